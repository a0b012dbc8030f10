/*
 * Carries one page of an order list together with the total count. Each row mixes the order's
 * state codes, shop details, buyer name and phone, amounts and time, all as text. The codes listed
 * in the row comment are matched as strings, and count lets a pager tell whether more pages
 * remain.
 */
package com.milevex.juyan.module.shop.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * ORDERLIST reply: the total count and one page of orders.
 */
public class OrderResult extends BaseResponse {

    /**
     * This is the total across all pages, while data holds one page; with count 23 and 10 rows a
     * page, a pager stops after the third page because 30 ≥ 23.
     */
    private int count;
    private List<OrderBean> data;

    public int getCount() {
        return count;
    }

    public List<OrderBean> getData() {
        return data;
    }

    /**
     * status "1" pending, "2" unpaid, "3" in service, "4" done, "5" after-sale, "-1" cancelled;
     * status_code "comment_no" / "complaint" / "complaint_success"; shop_type "0" technician.
     */
    public static class OrderBean {
        private String id;
        private String order_id;
        private String order_sn;
        /**
         * Text, unlike the int status of the self-side OrderResult, so test it with
         * "4".equals(getStatus()); a null status matches no case.
         */
        private String status;
        private String order_status;
        /**
         * Kept separate from status, so a row's state is the pair of the two; a null status_code
         * equals none of the listed codes.
         */
        private String status_code;
        private String confirm_arrive;
        private String shop_name;
        private String shop_cover;
        private String src;
        private String name;
        private String total_cny;
        private String create_time;
        private String total_count;
        private String shop_uid;
        private String r_name;
        private String phone;
        private String shop_type;
        private String shop_address_id;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getStatus() {
            return status;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getConfirm_arrive() {
            return confirm_arrive;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_cover() {
            return shop_cover;
        }

        public String getSrc() {
            return src;
        }

        public String getName() {
            return name;
        }

        public String getTotal_cny() {
            return total_cny;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getShop_uid() {
            return shop_uid;
        }

        public String getR_name() {
            return r_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getShop_address_id() {
            return shop_address_id;
        }
    }
}
