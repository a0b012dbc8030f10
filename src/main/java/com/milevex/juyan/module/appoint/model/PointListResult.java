/*
 * Holds one page of appointments as a list of records whose fields are all strings, amounts and
 * status codes included; getAppoints returns the list as held, so callers see null when the reply
 * set none.
 */
package com.milevex.juyan.module.appoint.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * MYAPPOINTLIST reply: one page of appointments.
 */
public class PointListResult extends BaseResponse {

    private List<AppointsBean> appoints;

    public List<AppointsBean> getAppoints() {
        return appoints;
    }

    /**
     * stype "-1", "1" or "2" picks the status text.
     */
    public static class AppointsBean {
        private String id;
        /**
         * Kept as text, so callers compare it with string values such as "1" rather than numbers.
         */
        private String stype;
        private String order_number;
        private String display;
        private String r_pos;
        /**
         * The total is a string, so it is shown as given and must be parsed before any arithmetic.
         */
        private String total_cny;

        public String getId() {
            return id;
        }

        public String getStype() {
            return stype;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getDisplay() {
            return display;
        }

        public String getR_pos() {
            return r_pos;
        }

        public String getTotal_cny() {
            return total_cny;
        }
    }
}
