/*
 * Reply of coupon_evn and get_new_user_coupon_path: the coupons on offer, status "未领取" when
 * still to claim and "已领取" once claimed.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class NewUserCouponBean extends BaseResponse {

    /**
     * Null when the reply omits the list, since nothing here sets it.
     */
    private List<CouponBean> datas;

    public List<CouponBean> getDatas() {
        return datas;
    }

    public static class CouponBean {

        private String id;
        private String name;
        /**
         * price_min and fee are strings as sent and must be parsed before comparing amounts.
         */
        private String price_min;
        private String fee;
        private String cdate;
        private String end_time;
        private String condition;
        /**
         * Compare with equals against the exact status text; a value matching neither text counts
         * as neither state.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice_min() {
            return price_min;
        }

        public String getFee() {
            return fee;
        }

        public String getCdate() {
            return cdate;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCondition() {
            return condition;
        }

        public String getStatus() {
            return status;
        }
    }
}
