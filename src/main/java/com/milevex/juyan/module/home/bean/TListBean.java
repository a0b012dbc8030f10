package com.milevex.juyan.module.home.bean;

/**
 * One health-column article of the TLIST reply.
 */
public class TListBean {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
