package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * CITYS reply: all cities and the hot ones.
 */
public class CityResult extends BaseResponse {

    private List<CityBean> list;
    private List<CityBean> hot;

    public List<CityBean> getList() {
        return list;
    }

    public List<CityBean> getHot() {
        return hot;
    }
}
