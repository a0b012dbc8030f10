/*
 * Reply of MYORDERLIST: one page of the user's orders (status 1 can be rated, ts 1 complained
 * about; stype is the order state).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class MyOrderListResult extends BaseResponse {

    private List<OrderBean> order;

    public List<OrderBean> getOrder() {
        return order;
    }

    public static class OrderBean {

        private String id;
        /**
         * status and ts are ints compared with ==, while stype and type are strings that need
         * equals.
         */
        private int status;
        private String stype;
        private int ts;
        private String type;
        /**
         * order_sn and id are separate strings; neither is derived from the other here.
         */
        private String order_sn;
        private String create_time;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStype() {
            return stype;
        }

        public int getTs() {
            return ts;
        }

        public String getType() {
            return type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
