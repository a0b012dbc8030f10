/*
 * Reply of TECHNICIANINFO with tp 3 for the technician's photo page.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class TechnicianImageResult extends BaseResponse {

    private List<Photos> photos;

    public List<Photos> getPhotos() {
        return photos;
    }

    public static class Photos {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
