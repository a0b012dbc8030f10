/*
 * One province/city/area row of the bundled city database, names and ids (LocationDao).
 */
package com.milevex.juyan.module.self.model;

public class AddressModel {

    /**
     * Each level keeps a name and an id as separate strings, province, city and area alike, with
     * no check that they match.
     */
    private String province;
    private String provinceId;
    private String cityName;
    private String cityId;
    private String areaName;
    private String areaId;

    /**
     * Plain accessors with no logic; any field never set stays null, so a row read partly from the
     * database keeps null in the rest.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
