package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * A BaseResponse subclass carrying two parallel groups of string fields, one for system messages
 * and one for order messages, each with a count, a title and a time.
 */
public class StytemMsgReulst extends BaseResponse {

    /**
     * Counts are stored as strings, so code that needs a number must parse them first.
     */
    private String systemCount;
    private String systemTitle;
    private String systemTime;
    /**
     * Same count, title and time layout as the system fields above, for orders.
     */
    private String orderCount;
    private String orderTitle;
    private String orderTime;

    public String getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(String systemCount) {
        this.systemCount = systemCount;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
