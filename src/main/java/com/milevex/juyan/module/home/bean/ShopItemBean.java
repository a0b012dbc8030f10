/*
 * Reply bean holding one list of shop rows under sers. Every value, including numbers such as
 * distance, price and order count, stays a string, so callers must parse and format them.
 */
package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * SERVICE reply read as a shop list (s_type "1").
 */
public class ShopItemBean extends BaseResponse {

    /**
     * This stays null when the reply has no sers key, so callers must check it before iterating.
     */
    private List<SersBean> sers;

    public List<SersBean> getSers() {
        return sers;
    }

    /**
     * shop_label "0" new, "1" quality, "2" featured; jd_status "0" shows the state mark.
     */
    public static class SersBean {
        private String sid;
        private String province;
        private String city;
        private String area;
        private String address;
        private String name;
        private String cen;
        private String orders;
        private String good_name;
        /**
         * The distance as sent in the reply; no unit is attached or converted here.
         */
        private String distance;
        private String price;
        private String head;
        /**
         * Kept as the raw code string. Callers compare it with "0", "1" or "2", and any other
         * value passes through unchanged.
         */
        private String shop_label;
        private String jd_status;

        public String getSid() {
            return sid;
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

        public String getName() {
            return name;
        }

        public String getCen() {
            return cen;
        }

        public String getOrders() {
            return orders;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getDistance() {
            return distance;
        }

        public String getPrice() {
            return price;
        }

        public String getHead() {
            return head;
        }

        public String getShop_label() {
            return shop_label;
        }

        public String getJd_status() {
            return jd_status;
        }
    }
}
