/*
 * Reply of LOGIN_BY_PHONE and LOGIN: the logged-in user (baichuan_id must be non-empty for
 * AccountUtil.isLogin(); token is the chat token).
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

public class UserResult extends BaseResponse {

    /**
     * Null unless the reply fills it, so check it before reading any user field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String nickname;
        private String head_img;
        /**
         * Every field here is text, including type and is_new, so flags must be compared as
         * strings, e.g. "1".equals(getType()), not as numbers.
         */
        private String type;
        private String baichuan_id;
        private String baichuan_pwd;
        private String password;
        /**
         * The chat token sits beside baichuan_id and baichuan_pwd, and each getter returns its
         * value as received with no trimming or empty check, so callers must catch an empty
         * baichuan_id themselves.
         */
        private String token;
        private String is_new;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getType() {
            return type;
        }

        public String getBaichuan_id() {
            return baichuan_id;
        }

        public String getBaichuan_pwd() {
            return baichuan_pwd;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }

        public String getIs_new() {
            return is_new;
        }
    }
}
