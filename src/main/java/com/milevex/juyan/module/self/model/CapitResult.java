/*
 * Reply of CENLIST: the user's points and one page of point records.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * The total points and each record's score are strings as sent, so any arithmetic needs parsing
 * first.
 */
public class CapitResult extends BaseResponse {

    private String scores;
    /**
     * No initializer or setter, so it is null unless the reply carries it.
     */
    private List<ListBean> list;

    public String getScores() {
        return scores;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String create_time;
        private String score;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getScore() {
            return score;
        }
    }
}
