package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * A BaseResponse subclass adding two string fields, auth and num, each with a plain getter and
 * setter.
 */
public class StartPhotoValidationBean extends BaseResponse {
    private String auth;
    private String num;

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
