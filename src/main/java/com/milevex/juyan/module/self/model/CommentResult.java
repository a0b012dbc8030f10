/*
 * Reply of MYCOMMENT: one page of the user's reviews (reply_comment null = no reply yet).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

/**
 * The list has no initializer or setter, so a reply without it leaves getComment() null.
 */
public class CommentResult extends BaseResponse {

    private List<CommentBean> comment;

    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * One review in the user's own list, naming the product and the shop or technician it
     * concerns.
     */
    public static class CommentBean {

        private String id;
        private String content;
        private String create_time;
        private String good_name;
        private String nickname;
        /**
         * Null marks a review with no reply yet, so views must test for null before showing it.
         */
        private String reply_comment;
        private String s_name;
        /**
         * The only numeric field; id and create_time are strings.
         */
        private float star;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGood_name() {
            return good_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReply_comment() {
            return reply_comment;
        }

        public String getS_name() {
            return s_name;
        }

        public float getStar() {
            return star;
        }
    }
}
