/*
 * Reply bean exposing message rows. Each row keeps its flags as raw strings, so callers interpret
 * isdetails and examine. The list is null if the reply has none.
 */
package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * MSGDETAILLIST reply: one page of system or order messages.
 */
public class StytemMsgListReulst extends BaseResponse {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isdetails "1" opens the detail page; examine "0" none, "1" passed, "2" refused.
     */
    public static class ListBean {
        private String id;
        /**
         * The timestamp text as received; it is not parsed into a date here.
         */
        private String create_time;
        private String isdetails;
        private String title;
        private String content;
        /**
         * A raw review-state code. Values other than those in the class comment are passed on
         * unchanged.
         */
        private String examine;

        public String getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIsdetails() {
            return isdetails;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getExamine() {
            return examine;
        }
    }
}
