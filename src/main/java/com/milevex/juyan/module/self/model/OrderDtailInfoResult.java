/*
 * Holds one order as the ORDERINFONEW reply gives it, for the detail and pay screen. Every field
 * is a String with only a getter and no setter or logic. Prices, counts and go_time come through
 * unparsed, and status and order_status are separate values that callers read apart.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

/**
 * ORDERINFONEW: one order as the detail and pay screen shows it.
 */
public class OrderDtailInfoResult extends BaseResponse {
    private String order_sn;
    private String name;
    private String total_count;
    private String go_time;
    private String r_name;
    private String phone;
    private String address;
    private String remark;
    private String shop_name;
    /**
     * price and total_cny are both money strings; nothing here checks that one follows from the
     * other.
     */
    private String price;
    private String total_cny;
    private String shop_cover;
    /**
     * status and order_status are two distinct strings; code reading one gets nothing from the
     * other.
     */
    private String status;
    private String order_status;
    private String reason;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getName() {
        return name;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getGo_time() {
        return go_time;
    }

    public String getR_name() {
        return r_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_cny() {
        return total_cny;
    }

    public String getShop_cover() {
        return shop_cover;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getReason() {
        return reason;
    }
}
