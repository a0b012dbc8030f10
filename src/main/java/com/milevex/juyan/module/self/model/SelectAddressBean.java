/*
 * Event posted when a place is picked on the map (AddressSelectedInMapActivity): the province,
 * city and area names, the street address, the place name and its coordinates.
 */
package com.milevex.juyan.module.self.model;

public class SelectAddressBean {

    private String province;
    private String city;
    private String area;
    private String address;
    private String name;
    private String lng;
    private String lat;

    public SelectAddressBean(String province, String city, String area, String address, String name, String lng, String lat) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.name = name;
        this.lng = lng;
        this.lat = lat;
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

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
