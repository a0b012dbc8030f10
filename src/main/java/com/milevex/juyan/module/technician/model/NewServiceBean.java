/*
 * Reply of SERVICE (the service list): the category tabs tps (tps[0] is "all"; each with its
 * second-level subclass tabs) and one page of sers, the technicians/shops offering a service
 * (cen the rating, far 1 = far away, category up to three tags, shop_label "0" none, "1" new,
 * "2" quality, "3" featured, is_success_service 0 = in service, shop_auth the certificates).
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * Both lists arrive in one reply, so one request can build the tab bar and the list under it.
 */
public class NewServiceBean extends BaseResponse {

    private List<TpsBean> tps;
    private List<SersBean> sers;

    public List<TpsBean> getTps() {
        return tps;
    }

    public List<SersBean> getSers() {
        return sers;
    }

    /**
     * Tab ids arrive as strings, so compare them with equals rather than ==.
     */
    public static class TpsBean {

        private String id;
        private String title;
        private List<SubClass> subclass;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<SubClass> getSubclass() {
            return subclass;
        }

        /**
         * Holds the same id-and-title pair one level down, with no list of its own, so tabs nest
         * at most two levels deep.
         */
        public static class SubClass {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Not the same type as ServiceResult.SersBean despite the name. It adds shop_address_id,
     * good_name, price, far, category, shop_label, is_success_service and shop_auth, and it lacks
     * count and jd_status.
     */
    public static class SersBean {

        private String sid;
        private String shop_address_id;
        private String province;
        private String city;
        private String area;
        private String address;
        private String name;
        /**
         * cen, orders, distance and price are text, so convert them before sums or sorting; as
         * strings, "10" sorts before "9".
         */
        private String cen;
        private String orders;
        private String good_name;
        private String distance;
        private String price;
        private String head;
        /**
         * far and is_success_service are ints, while shop_label is a string. So test far == 1, but
         * test the label with "1".equals(shop_label).
         */
        private int far;
        /**
         * Read category by its size, since it can hold fewer than three tags.
         */
        private List<String> category;
        private String shop_label;
        private int is_success_service;
        /**
         * Holds one string per certificate; read it by its size too.
         */
        private List<String> shop_auth;

        public String getSid() {
            return sid;
        }

        public String getShop_address_id() {
            return shop_address_id;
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

        public int getFar() {
            return far;
        }

        public List<String> getCategory() {
            return category;
        }

        public String getShop_label() {
            return shop_label;
        }

        public int getIs_success_service() {
            return is_success_service;
        }

        public List<String> getShop_auth() {
            return shop_auth;
        }
    }
}
