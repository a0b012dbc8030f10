/*
 * Gathers the confirm-order screen's data in one reply: the shop, the goods price and first
 * payment, extra money fields, coupon and points figures, the saved default address and six text
 * blocks such as the agreements. Each nested bean may be null when the reply leaves it out, so
 * callers check shop, good and address before reading them. All money values are text and must be
 * parsed before any total is worked out.
 */
package com.milevex.juyan.module.shop.model;

import com.milevex.juyan.base.BaseResponse;

/**
 * APPORDER reply: the order preview (shop, goods, fees, coupons, points, default address and the
 * agreement texts). vip "0" means not a member; an empty address.address means no default.
 */
public class PlaceOrderResult extends BaseResponse {

    private String shop_desc;
    private String shop_service;
    private String agreement;
    private String agreement_bx;
    private String agreement_bz;
    private String agreement_fare;
    private ShopBean shop;
    private GoodBean good;
    /**
     * Amounts are text: Float.parseFloat("12.5") gives 12.5, but an empty or null value throws, so
     * guard before adding them to a total.
     */
    private String dd_money;
    private String taxi_money;
    /**
     * An int flag beside coupon_count, which is text; a missing is_coupon reads as 0.
     */
    private int is_coupon;
    private String coupon_count;
    private String vip;
    /**
     * score is an int while score_use and points_prompt are text, so combining them needs a parse.
     */
    private int score;
    private String score_use;
    private String points_prompt;
    /**
     * Null unless the reply fills it, so check it before testing address.address for the
     * no-default case.
     */
    private AddressBean address;

    public String getShop_desc() {
        return shop_desc;
    }

    public String getShop_service() {
        return shop_service;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getAgreement_bx() {
        return agreement_bx;
    }

    public String getAgreement_bz() {
        return agreement_bz;
    }

    public String getAgreement_fare() {
        return agreement_fare;
    }

    public ShopBean getShop() {
        return shop;
    }

    public GoodBean getGood() {
        return good;
    }

    public String getDd_money() {
        return dd_money;
    }

    public String getTaxi_money() {
        return taxi_money;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public String getVip() {
        return vip;
    }

    public int getScore() {
        return score;
    }

    public String getScore_use() {
        return score_use;
    }

    public String getPoints_prompt() {
        return points_prompt;
    }

    public AddressBean getAddress() {
        return address;
    }

    /**
     * The shop header fields are all text, including fraction and ocount, which must be parsed
     * before use as numbers.
     */
    public static class ShopBean {
        private String cover_img;
        private String name;
        private String f_name;
        private String head;
        private String fraction;
        private String ocount;
        private String s_type;

        public String getCover_img() {
            return cover_img;
        }

        public String getName() {
            return name;
        }

        public String getF_name() {
            return f_name;
        }

        public String getHead() {
            return head;
        }

        public String getFraction() {
            return fraction;
        }

        public String getOcount() {
            return ocount;
        }

        public String getS_type() {
            return s_type;
        }
    }

    /**
     * price and first_money are text amounts, like the top-level money fields.
     */
    public static class GoodBean {
        private String price;
        private String first_money;
        private String label;
        private String unit;

        public String getPrice() {
            return price;
        }

        public String getFirst_money() {
            return first_money;
        }

        public String getLabel() {
            return label;
        }

        public String getUnit() {
            return unit;
        }
    }

    /**
     * A saved address split into parts, all text; location is one string, not separate
     * coordinates.
     */
    public static class AddressBean {
        private String id;
        private String address;
        private String area;
        private String city;
        private String province;
        private String ssq;
        private String u_name;
        private String phone;
        private String location;

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getSsq() {
            return ssq;
        }

        public String getU_name() {
            return u_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getLocation() {
            return location;
        }
    }
}
