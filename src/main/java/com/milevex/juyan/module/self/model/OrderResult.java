/*
 * Reply of SORDERLIST: one page of the orders a technician or shop received (status 1 booked ...
 * 5 complained, -1 refused).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * Only getters exist, so each value here is whatever the reply supplied; app code never sets them.
 */
public class OrderResult extends BaseResponse {

    /**
     * Stays null unless the reply fills it, so check it before iterating the page.
     */
    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    public static class OrderBean {

        private String id;
        /**
         * An int, unlike the shop-side order status, which is text; a missing value reads as 0,
         * which matches none of the listed codes.
         */
        private int status;
        private String order_sn;
        private String type;
        private String create_time;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
