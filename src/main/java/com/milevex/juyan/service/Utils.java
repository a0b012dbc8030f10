/*
 * Holds location constants: an ascending five-step weight table and three coordinate-system
 * identifier strings.
 */
package com.milevex.juyan.service;

public class Utils {

    /**
     * The array is public and not final, so any code can reassign it or change its entries at
     * runtime.
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};  // 推算每秒距离权重


    public final static String CoorType_GCJ02 = "gcj02";        // 国测局经纬度坐标系 （目前谷歌提供了中国范围地图数据也是GCJ-02，所以我们可以使用mapabc和搜搜中国地图等）
    public final static String CoorType_BD09MC = "bd09";        // 百度米制的经纬度坐标 以米单位的坐标系统，该坐标用于百度地图1.1.0版本及更早版本的地图坐标定位（目前针对使用百度地图SDK产品的应用，若坐标系统指定错误，可能导致有偏差，30米以上）
    public final static String CoorType_BD09LL = "bd09ll";     // 百度经纬度坐标（百度为了加密而在GoogleMap等国测局坐标系上稍加偏移处理的产物）
}
