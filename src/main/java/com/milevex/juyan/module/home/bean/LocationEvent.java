package com.milevex.juyan.module.home.bean;

/**
 * Event carrying the located city name.
 */
public class LocationEvent {

    private String msg;

    public LocationEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
