/*
 * Reply of ADDSHOP with op 1: what a technician or merchant already entered on the sign-up form
 * (head the cover picture, reverse/positive the ID card sides, bus_img the licence; ids the
 * chosen service kinds as a comma list out of idss; province, city, area as database ids).
 * IdssBean.selected is the local choice.
 */
package com.milevex.juyan.module.technician.model;

import com.milevex.juyan.base.BaseResponse;

import java.util.List;

public class ServiceReqult extends BaseResponse {

    private HeadBean head;
    private String reverse;
    private String positive;
    private String bus_img;
    private List<IdssBean> idss;
    private String ids;
    private String address;
    private String phone;
    private String name;
    private String f_id;
    private String province;
    private String city;
    private String area;
    private String sex;
    private String age;

    public HeadBean getHead() {
        return head;
    }

    public String getReverse() {
        return reverse;
    }

    public String getPositive() {
        return positive;
    }

    public String getBus_img() {
        return bus_img;
    }

    public List<IdssBean> getIdss() {
        return idss;
    }

    public String getIds() {
        return ids;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getF_id() {
        return f_id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public static class HeadBean {

        private String id;
        private String path;

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }

    public static class IdssBean {

        private String id;
        private String title;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
