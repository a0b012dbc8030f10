/*
 * Reply of NEWCOMMENTDETAIL: one review with the technician or shop it is about and the service
 * booked (sex 1 = male; fraction and star are ratings).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

/**
 * Only sex, fraction and star are numbers; price, o_price, age and ocount stay strings and need
 * parsing before any arithmetic.
 */
public class CommentDetailResult extends BaseResponse {

    private String head;
    private String sname;
    private String age;
    private int sex;
    /**
     * fraction and star are both floats and read separately, so a view may show two different
     * ratings.
     */
    private float fraction;
    private float star;
    private String ocount;
    private String f_name;
    /**
     * price goes with unit, and o_price is a second price string kept beside it; none is converted
     * here.
     */
    private String price;
    private String unit;
    private String o_price;
    private String address;
    /**
     * s_type is a string, so it is compared with equals, not ==.
     */
    private String s_type;
    private String phone;
    private String content;
    /**
     * The timestamp comes as sent and is not parsed here.
     */
    private String create_time;

    public String getHead() {
        return head;
    }

    public String getSname() {
        return sname;
    }

    public String getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public float getFraction() {
        return fraction;
    }

    public float getStar() {
        return star;
    }

    public String getOcount() {
        return ocount;
    }

    public String getF_name() {
        return f_name;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getO_price() {
        return o_price;
    }

    public String getAddress() {
        return address;
    }

    public String getS_type() {
        return s_type;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
