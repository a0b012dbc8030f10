/*
 * One saved address of ADDRESSLIST (w_id is its id, di_zhi the province/city/area text, where the
 * street, location the house number, lon/lat its coordinates); passed between screens as a
 * Serializable extra. The order page also builds one from the default address of its preview.
 */
package com.milevex.juyan.module.self.model;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private String w_id;
    private int is_default;
    private String uname;
    private String contact_way;
    private String di_zhi;
    private String where;
    private String location;
    private String province;
    private String city;
    private String area;
    private String lon;
    private String lat;
    private boolean selected;

    public String getW_id() {
        return w_id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getContact_way() {
        return contact_way;
    }

    public void setContact_way(String contact_way) {
        this.contact_way = contact_way;
    }

    public String getDi_zhi() {
        return di_zhi;
    }

    public void setDi_zhi(String di_zhi) {
        this.di_zhi = di_zhi;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getLocation() {
        return location;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
