package com.milevex.juyan.module.home.bean;

/**
 * A City built with an empty string and the fixed text 热门城市 as its third and fourth constructor
 * arguments.
 */
public class HotCity extends City {

    public HotCity(String cityId, String cityName, String pinyin) {
        super(cityId, cityName, "", "热门城市", pinyin);
    }
}
