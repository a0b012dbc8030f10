package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * dongtaizan reply: is_Zan tells whether the post is liked after the toggle.
 */
public class ZanBean extends BaseResponse {

    private boolean is_Zan;

    public boolean is_Zan() {
        return is_Zan;
    }
}
