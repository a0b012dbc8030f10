package com.milevex.juyan.module.home.bean;

/**
 * A fixed entry of the old home category grid: icon resource and label.
 */
public class HomeCategoryBean {

    private int icon;
    private String name;

    public HomeCategoryBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
