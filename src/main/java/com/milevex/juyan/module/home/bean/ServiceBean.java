/*
 * One service row. The id, title and price stay strings with no setters, so the price is neither
 * parsed nor checked here.
 */
package com.milevex.juyan.module.home.bean;

/**
 * A service row of HOMELISTDATA.
 */
public class ServiceBean {

    private String id;
    private String title;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
