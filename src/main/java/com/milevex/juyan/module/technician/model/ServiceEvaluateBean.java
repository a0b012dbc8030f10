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
        private List<TechnicianinfoResult.CommBean> comm;

        public String getComm_count() {
            return comm_count;
        }

        public List<TechnicianinfoResult.CommBean> getComm() {
            return comm;
        }
    }
}
