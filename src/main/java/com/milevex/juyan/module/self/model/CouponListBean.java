/*
 * Reply of get_coupon_path: the user's coupons (datas may be null). check and show are local
 * flags: the coupon picked on the order page and the one whose rules are unfolded.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class CouponListBean extends BaseResponse {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String cid;
        private String name;
        private String price_min;
        private String condition;
        private String desc;
        private String end_time;
        private String is_use;
        private boolean check;
        private boolean show;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getPrice_min() {
            return price_min;
        }

        public String getCondition() {
            return condition;
        }

        public String getDesc() {
            return desc;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getIs_use() {
            return is_use;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
