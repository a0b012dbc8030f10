package com.milevex.juyan.module.home.bean;

import com.milevex.juyan.base.BaseResponse;

/**
 * Old home reply; only its hot-business item type is used.
 */
public class HomeResponse extends BaseResponse {

    public static class ShopeBean {
        private String distinguish;
        private String head;

        public String getDistinguish() {
            return distinguish;
        }

        public String getHead() {
            return head;
        }
    }
}
