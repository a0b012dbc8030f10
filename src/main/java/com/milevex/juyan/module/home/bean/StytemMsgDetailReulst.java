package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * SYSTEMINFODETAILS reply: a message title and its HTML content.
 */
public class StytemMsgDetailReulst extends BaseResponse {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
