/*
 * Reply of GETORDERLOG: the steps of an order, newest first, each with up to three pictures
 * (json_cover; a lone BASE_COM_URL entry means none).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class OrderTracking extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String subtitle;
        private String content;
        private String cdate;
        private List<String> json_cover;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getContent() {
            return content;
        }

        public String getCdate() {
            return cdate;
        }

        public List<String> getJson_cover() {
            return json_cover;
        }
    }
}
