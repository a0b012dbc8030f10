/*
 * Reply of TECHNICIANINFO with tp 1 (services, shop; jd_status whether orders are taken) or tp 2
 * (reviews, comm).
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * One class serves both tp modes, so read only the fields that belong to the mode that was
 * requested.
 */
public class TechnicianinfoResult extends BaseResponse {

    private List<ShopBean> shop;
    private List<CommBean> comm;
    /**
     * An int here, but a string in ServiceInfoResult.
     */
    private int jd_status;

    public List<ShopBean> getShop() {
        return shop;
    }

    public List<CommBean> getComm() {
        return comm;
    }

    public int getJd_status() {
        return jd_status;
    }

    /**
     * One service offered: first_money is the first-order discount ("0" = none).
     */
    public static class ShopBean {

        private String id;
        private String img;
        private String title;
        private String first_money;
        /**
         * The price fields are strings, so parse them before computing: o_price "150" and price
         * "120" give a difference of 30.
         */
        private String price;
        private String unit;
        private String o_price;
        private String f_o_count;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getFirst_money() {
            return first_money;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public String getO_price() {
            return o_price;
        }

        public String getF_o_count() {
            return f_o_count;
        }
    }

    /**
     * One review: the reviewer's avatar and name, the text, the time and the stars given.
     */
    public static class CommBean {

        /**
         * The shared review type: TechInfo.CommentBean, ServiceEvaluateBean and both review
         * adapters all hold it.
         */
        private String head;
        private String nickname;
        private String content;
        /**
         * Both adapters show create_time unchanged, so any formatting must already be in the text.
         */
        private String create_time;
        /**
         * star is passed unchanged to RatingBar.setStar, so a half value such as 4.5 reaches the
         * view as it is.
         */
        private float star;

        public String getHead() {
            return head;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public float getStar() {
            return star;
        }
    }
}
