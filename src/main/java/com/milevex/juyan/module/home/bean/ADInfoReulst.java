/*
 * Holds the advertiser data of an ad reply on top of the shared BaseResponse fields: where the
 * advertiser is, its name, picture path, link, click total and s_type. Every field is a String
 * with only a getter, so values are read as they come, and s_type is told apart by comparing
 * strings.
 */
package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * DEMANDDETAILS reply: the advertiser behind an ad video; s_type "0" is a technician.
 */
public class ADInfoReulst extends BaseResponse {

    /**
     * There are no setters, so these fields are filled only by whatever builds the reply, such as
     * the JSON parsing.
     */
    private String link;
    private String shop_id;
    private String province;
    private String city;
    private String area;
    private String address;
    private String path;
    private String name;
    private String total_click;
    /**
     * Compared as a string, for example "0"; any number-like value has to be parsed by the reader.
     */
    private String s_type;

    public String getLink() {
        return link;
    }

    public String getShop_id() {
        return shop_id;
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

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getTotal_click() {
        return total_click;
    }

    public String getS_type() {
        return s_type;
    }
}
