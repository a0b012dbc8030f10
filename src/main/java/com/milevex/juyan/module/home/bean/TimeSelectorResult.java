package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * A BaseResponse subclass holding a list of TimeSelectorBean; getTimeSelector returns null until
 * setTimeSelector is called.
 */
public class TimeSelectorResult extends BaseResponse {

    private List<TimeSelectorBean> timeSelector;

    public List<TimeSelectorBean> getTimeSelector() {
        return timeSelector;
    }

    public void setTimeSelector(List<TimeSelectorBean> timeSelector) {
        this.timeSelector = timeSelector;
    }

}
