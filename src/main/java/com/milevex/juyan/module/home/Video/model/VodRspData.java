/*
 * Public-field holder for one video's title, url, cover image and duration.
 */
package com.milevex.juyan.module.home.Video.model;

public class VodRspData {

    public String title;
    public String url;
    public String cover;
    public int duration;
}
