package com.milevex.juyan.module.home.bean;

/**
 * Event asking the message screens to reload their counts.
 */
public class MsgEvent {

    private String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }
}
