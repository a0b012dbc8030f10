/*
 * Immutable value for one city-picker row. The constructor sets all five strings and the getters
 * only read them. Nothing is checked for null, so any field is null if the caller passed null.
 */
package com.milevex.juyan.module.home.bean;

/**
 * A city row of the city picker; section is the group header drawn above it.
 */
public class City {

    private String cityId;
    private String name;
    private String province;
    private String section;
    private String pinyin;

    public City(String cityId, String name, String province, String section, String pinyin) {
        this.cityId = cityId;
        this.name = name;
        this.province = province;
        this.section = section;
        this.pinyin = pinyin;
    }

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getSection() {
        return section;
    }

    public String getPinyin() {
        return pinyin;
    }
}
