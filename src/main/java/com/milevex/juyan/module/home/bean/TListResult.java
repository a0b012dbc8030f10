package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * A BaseResponse subclass holding a list of TListBean; getList returns null until setList is
 * called.
 */
public class TListResult extends BaseResponse {
    private List<TListBean> list;

    public List<TListBean> getList() {
        return list;
    }

    public void setList(List<TListBean> list) {
        this.list = list;
    }
}
