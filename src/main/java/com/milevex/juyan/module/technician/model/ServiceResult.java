/*
 * Reply of SERVICE and SHOP in the older list form: the user's service address and one page of
 * technicians or shops (jd_status 1 = taking orders).
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * address sits at the top level beside sers. TechnicianAdapter reads name, cen, orders, distance
 * and head from each entry.
 */
public class ServiceResult extends BaseResponse {

    private String address;
    private List<SersBean> sers;

    public String getAddress() {
        return address;
    }

    public List<SersBean> getSers() {
        return sers;
    }

    /**
     * A narrower entry than NewServiceBean.SersBean. It has count and jd_status, which that type
     * lacks, and none of its tag, label or certificate fields.
     */
    public static class SersBean {

        private String sid;
        private String province;
        private String city;
        private String area;
        private String address;
        private String name;
        /**
         * count and orders are separate strings; TechnicianAdapter shows only orders.
         */
        private String count;
        private String orders;
        private String cen;
        private String distance;
        private String head;
        /**
         * jd_status is an int in this type, so compare it with 1 directly.
         */
        private int jd_status;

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

        public String getCount() {
            return count;
        }

        public String getOrders() {
            return orders;
        }

        public String getCen() {
            return cen;
        }

        public String getDistance() {
            return distance;
        }

        public String getHead() {
            return head;
        }

        public int getJd_status() {
            return jd_status;
        }
    }
}
