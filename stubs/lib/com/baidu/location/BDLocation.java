// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): only the members this app calls.
package com.baidu.location;

/** One location fix: coordinates, accuracy radius, city and a result type. */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final int locType;

    public BDLocation(double latitude, double longitude, float radius, String city, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public int getLocType() {
        return locType;
    }
}
