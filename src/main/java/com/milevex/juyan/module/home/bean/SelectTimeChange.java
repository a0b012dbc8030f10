package com.milevex.juyan.module.home.bean;

/**
 * Wraps one int go_time value, fixed at construction and read back through the getter.
 */
public class SelectTimeChange {
    private int go_time;

    public int getGo_time() {
        return go_time;
    }

    public SelectTimeChange(int go_time) {
        this.go_time = go_time;
    }
}
