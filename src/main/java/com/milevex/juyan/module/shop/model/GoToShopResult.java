/*
 * Holds one page of shop rows, each with its place, name, picture, distance, order count and a
 * float cen, all read through plain getters.
 */
package com.milevex.juyan.module.shop.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * SHOP reply: one page of shops.
 */
public class GoToShopResult extends BaseResponse {

    /**
     * Null unless the reply fills it, so an empty or failed page must be checked before use.
     */
    private List<SersBean> sers;

    public List<SersBean> getSers() {
        return sers;
    }

    public static class SersBean {
        private String sid;
        private String province;
        private String city;
        private String area;
        private String address;
        private String name;
        private String head;
        private String good_name;
        /**
         * Distance and order count are text as sent, not numbers, so sorting or summing them needs
         * parsing first.
         */
        private String distance;
        private String orders;
        /**
         * The only numeric field; a missing value reads as 0.0.
         */
        private float cen;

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

        public String getHead() {
            return head;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getDistance() {
            return distance;
        }

        public String getOrders() {
            return orders;
        }

        public float getCen() {
            return cen;
        }
    }
}
