/*
 * Reply of NEW_REGISTERAGREEMENT: the addresses of the user agreement and the privacy policy pages.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class AgreementBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user;
        private String pwd;

        public String getUser() {
            return user;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
