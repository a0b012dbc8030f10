package com.milevex.juyan.Wxlog;

/**
 * Failed bind_mobile_login reply: only the message.
 */
public class LinkBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
