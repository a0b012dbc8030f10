/*
 * Reply bean exposing one token string, null when the reply has none; nothing here caches or
 * refreshes it.
 */
package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * RONG_GET_INFO reply: the RongYun token.
 */
public class TokenReulst extends BaseResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
