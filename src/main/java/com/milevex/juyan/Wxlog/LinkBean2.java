/*
 * Models a reply carrying a message and a nested result with nick, uid and head strings; every
 * field is private and read only through getters, and getResult stays null while result is unset.
 */
package com.milevex.juyan.Wxlog;

/**
 * bind_mobile_login reply: message plus the logged-in user.
 */
public class LinkBean2 {

    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String nick;
        private String uid;
        private String head;

        public String getNick() {
            return nick;
        }

        public String getUid() {
            return uid;
        }

        public String getHead() {
            return head;
        }
    }
}
