package com.milevex.juyan.module.home.bean;

/**
 * Pairs a City with an int flag named isNeed; both are set once in the constructor and have no
 * setters.
 */
public class SelectCityData {

    private City cityBean;
    private int isNeed;

    public SelectCityData(City cityBean, int isNeed) {
        this.cityBean = cityBean;
        this.isNeed = isNeed;
    }

    public int getIsNeed() {
        return isNeed;
    }

    public City getCityBean() {
        return cityBean;
    }
}
