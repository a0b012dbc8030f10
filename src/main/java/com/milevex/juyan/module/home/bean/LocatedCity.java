package com.milevex.juyan.module.home.bean;

/**
 * A City built with the fixed text 定位城市 as its fourth constructor argument, passing the province
 * through.
 */
public class LocatedCity extends City {
    public LocatedCity(String cityId, String cityName, String province, String pinyin) {
        super(cityId, cityName, province, "定位城市", pinyin);
    }
}
