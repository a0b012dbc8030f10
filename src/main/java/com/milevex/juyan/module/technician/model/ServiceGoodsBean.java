/*
 * Reply of serviceGoodsDetail: the service page (prices as text, go_time the nearest free slot,
 * is_coupon 0 = no coupons else coupon_name lists up to three coupon values; details, xuzhi and
 * agreement_bx are html; photos feed the banner).
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * Flat like ServiceDetailResult, but it adds dis_price, go_time, coupon data and two more html
 * texts.
 */
public class ServiceGoodsBean extends BaseResponse {

    private String id;
    private String sid;
    private String title;
    /**
     * price and dis_price are strings, so parse both before comparing them; as text, "100" sorts
     * before "98".
     */
    private String price;
    private String dis_price;
    private String unit;
    private String volume;
    private String go_time;
    /**
     * Check is_coupon before reading coupon_name, and index coupon_name only up to its size.
     */
    private int is_coupon;
    private List<String> coupon_name;
    private String coupon;
    /**
     * details, xuzhi and agreement_bx need a view that renders html; a plain TextView would show
     * the tags as text.
     */
    private String details;
    private String xuzhi;
    private String agreement_bx;
    /**
     * The banner reads paths from this class's own PhotosBean list.
     */
    private List<PhotosBean> photos;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDis_price() {
        return dis_price;
    }

    public String getUnit() {
        return unit;
    }

    public String getVolume() {
        return volume;
    }

    public String getGo_time() {
        return go_time;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public List<String> getCoupon_name() {
        return coupon_name;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDetails() {
        return details;
    }

    public String getXuzhi() {
        return xuzhi;
    }

    public String getAgreement_bx() {
        return agreement_bx;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public static class PhotosBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
