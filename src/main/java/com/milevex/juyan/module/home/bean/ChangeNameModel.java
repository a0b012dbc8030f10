package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * change_add reply: data is the new base URL.
 */
public class ChangeNameModel extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
