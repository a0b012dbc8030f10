/*
 * Reply of TECHNICIANINFO with tp 3 for a shop's picture-and-text page: its introduction and one
 * page of photos.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class ImgTextResult extends BaseResponse {

    private String introduce;
    private List<PhotosBean> photos;

    public String getIntroduce() {
        return introduce;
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
