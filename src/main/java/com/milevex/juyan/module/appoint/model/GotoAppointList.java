package com.milevex.juyan.module.appoint.model;

/**
 * Event asking MainActivity to show the orders tab when flag is set.
 */
public class GotoAppointList {

    private boolean flag;

    public GotoAppointList(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
