package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * HOMELISTDATA reply: the services of one category.
 */
public class HomeRsult extends BaseResponse {

    private List<ServiceBean> service;

    public List<ServiceBean> getService() {
        return service;
    }
}
