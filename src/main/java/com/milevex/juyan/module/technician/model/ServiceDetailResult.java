/*
 * Reply of SERVICEDETAIL: one service (price a number as text, details html, attention the notes
 * shown under it) with its photos.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * The fields sit directly on the reply, with no data wrapper, so callers read getTitle() and the
 * rest straight from it.
 */
public class ServiceDetailResult extends BaseResponse {

    private String id;
    private String sid;
    private String title;
    private String details;
    private String attention;
    private String price;
    /**
     * unit comes apart from price, so a caller showing a price per unit joins the two itself.
     */
    private String unit;
    private String volume;
    /**
     * This PhotosBean is a type of its own with one path field. It can't be used in place of the
     * same-shaped PhotosBean of other replies.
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

    public String getDetails() {
        return details;
    }

    public String getAttention() {
        return attention;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getVolume() {
        return volume;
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
