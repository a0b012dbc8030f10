/*
 * Reply of TECHNICIANINFO for a shop (tp 1): its header, opening hours, rating cen (a number as
 * text), position and address.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

/**
 * A flat reply with no nested types. Every field is a string, the rating and the coordinates
 * included.
 */
public class ShopInfoResult extends BaseResponse {

    private String business_hours;
    private String cover_img;
    private String name;
    private String phone;
    private String ocount;
    private String cen;
    /**
     * lng and lat are text, so parse each with Double.parseDouble before building a map position.
     * Watch the order: many map APIs take latitude first, while lng is declared first here.
     */
    private String lng;
    private String lat;
    /**
     * A caller showing a full address joins province, city, area and address itself.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    public String getBusiness_hours() {
        return business_hours;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getOcount() {
        return ocount;
    }

    public String getCen() {
        return cen;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
