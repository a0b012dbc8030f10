/*
 * A province with its cities and their areas, the first level of the three-level address picker
 * (LocationDao.getAddressList). The picker shows toString(), the province name.
 */
package com.milevex.juyan.module.self.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One province node: its cities hang below it, and each city keeps its area names as plain
 * strings.
 */
public class AddressPickerBean {

    private String name;
    private String provinceId;
    /**
     * Starts empty rather than null, so a province with no cities still gives an empty list.
     */
    private List<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Returns the live list, so a caller's changes alter this province.
     */
    public List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Appends in call order with no duplicate check, so the picker shows cities as they were
     * added.
     */
    public void addCity(CityBean city) {
        cityList.add(city);
    }

    @Override
    public String toString() {
        // The picker text; null if setName was never called.
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        /**
         * Swaps in the caller's list itself, so later addArea calls append to that list.
         */
        public void setArea(List<String> area) {
            this.area = area;
        }

        public void addArea(String areaName) {
            area.add(areaName);
        }
    }
}
