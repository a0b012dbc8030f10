/*
 * Reply of getcityfrom (read at the splash screen): one flag per phone brand plus status for the
 * others, and the position and city to store when the flag is 1 (lnt is the longitude).
 */
package com.milevex.juyan.module.self.model;

public class CityfromBean {

    private int xiaomi;
    private int meizu;
    private int oppo;
    private int huawei;
    private int vivo;
    private int status;
    private String lnt;
    private String lat;
    private String city;

    public int getXiaomi() {
        return xiaomi;
    }

    public int getMeizu() {
        return meizu;
    }

    public int getOppo() {
        return oppo;
    }

    public int getHuawei() {
        return huawei;
    }

    public int getVivo() {
        return vivo;
    }

    public int getStatus() {
        return status;
    }

    public String getLnt() {
        return lnt;
    }

    public String getLat() {
        return lat;
    }

    public String getCity() {
        return city;
    }
}
