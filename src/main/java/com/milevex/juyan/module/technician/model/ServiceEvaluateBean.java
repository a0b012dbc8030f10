/*
 * Reply of serviceEvaluate: the number of reviews of a service and the first of them.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class ServiceEvaluateBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String comm_count;
        private List<CommBean> comm;

        public String getComm_count() {
            return comm_count;
        }

        public List<CommBean> getComm() {
            return comm;
        }
    }

    /**
     * One review: the reviewer's avatar and name, the text, the time and the stars given.
     */
    public static class CommBean {

        private String head;
        private String nickname;
        private String content;
        private String create_time;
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
