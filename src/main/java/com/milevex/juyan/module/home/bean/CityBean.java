package com.milevex.juyan.module.home.bean;

import java.io.Serializable;

/**
 * City of the CITYS list; firstpy is its index letter. Saved with PreferenceHelper.saveObject.
 */
public class CityBean implements Serializable {

    private String city;
    private String firstpy;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFirstpy() {
        return firstpy;
    }
}
