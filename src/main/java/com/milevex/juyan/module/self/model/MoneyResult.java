/*
 * Reply of CAPITALLIST: the balance, this month's reward jl (shown when js is 1) and one page of
 * balance records.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class MoneyResult extends BaseResponse {

    private String total;
    private int js;
    private String jl;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public int getJs() {
        return js;
    }

    public String getJl() {
        return jl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String create_time;
        private String fee;

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getFee() {
            return fee;
        }
    }
}
