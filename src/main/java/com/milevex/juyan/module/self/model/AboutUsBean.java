/*
 * Response type built on BaseResponse2 that carries one DataBean. The DataBean holds four strings,
 * tel, work_date, complain and business, each with a plain getter and setter.
 */
package com.milevex.juyan.module.self.model;

import com.milevex.juyan.base.BaseResponse2;

public class AboutUsBean extends BaseResponse2 {

    /**
     * Stays null until set, so callers reading getData must allow for null.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder; every field is null until its setter runs.
     */
    public static class DataBean {
        private String tel;
        private String work_date;
        private String complain;
        private String business;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWork_date() {
            return work_date;
        }

        public void setWork_date(String work_date) {
            this.work_date = work_date;
        }

        public String getComplain() {
            return complain;
        }

        public void setComplain(String complain) {
            this.complain = complain;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }
    }
}
