/*
 * Reply of TECHNICIANSETTING with tp 2: the technician's own settings (introduction, working
 * hours, jd_status "1" = taking orders, photos).
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class ServiceInfoResult extends BaseResponse {

    private String introduce;
    /**
     * stat_time and end_time are separate strings, so a caller comparing hours parses each one
     * first.
     */
    private String stat_time;
    private String end_time;
    /**
     * jd_status is a string here, but an int in ServiceResult and TechnicianinfoResult, so test it
     * with "1".equals(...) rather than ==.
     */
    private String jd_status;
    private List<PhotosBean> photos;

    public String getIntroduce() {
        return introduce;
    }

    public String getStat_time() {
        return stat_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getJd_status() {
        return jd_status;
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
