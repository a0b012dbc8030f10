/*
 * Reply bean with an article's title and content strings; either is null if the reply lacks it.
 */
package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * TLISTINFO reply: one article.
 */
public class TListDetailResult extends BaseResponse {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
