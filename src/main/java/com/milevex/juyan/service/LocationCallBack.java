/*
 * A single callback that receives latitude, longitude and city code, all as strings.
 */
package com.milevex.juyan.service;

public interface LocationCallBack {
    void success(String lat, String lng, String cityCode);
}
