/*
 * Converts coordinates from the BD-09 system to GCJ-02. bdToGaoDe applies the closed-form reverse
 * offset and returns doubles. bdToGaoDe2 does the same arithmetic but returns strings cut down by
 * subStringL. baidu2AMap instead refines a guess iteratively, using sinOffset, cosOffset and
 * roundCoordinate as helpers.
 */
package com.milevex.juyan.utils;

import java.math.BigDecimal;

public class AddressUtil {

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     *
     * @param bd_lon
     * @param bd_lat
     */
    public static double[] baidu2AMap(double bd_lon, double bd_lat) {
        // A zero in either coordinate skips conversion and returns the inputs as given, in [lon,
        // lat] order.
        if (bd_lon == 0 || bd_lat == 0) {
            return new double[]{bd_lon, bd_lat};
        }
        double[] gps = null;
        // Starting guess for the gap between the input point and its converted counterpart; each
        // pass replaces it with the gap just computed.
        double lonOffset = 0.0060424805;
        double latOffset = 0.006401062;
        // 迭代两次，逐步逼近反算结果
        for (int xx = 0; xx < 2; xx++) {
            try {
                gps = new double[2];
                // Here x holds the guessed latitude and y the guessed longitude, the reverse of
                // the naming in bdToGaoDe.
                double x = bd_lat - latOffset;
                double y = bd_lon - lonOffset;
                double[] bd = new double[2];
                double z = Math.sqrt(x * x + y * y) + sinOffset(y);
                double theta = Math.atan2(y, x) + cosOffset(x);
                bd[1] = roundCoordinate(z * Math.cos(theta) + 0.0065);
                bd[0] = roundCoordinate(z * Math.sin(theta) + 0.006);
                // Each new estimate is the input plus the guess minus the guess's forward image,
                // which moves the guess by however far its forward image missed the input.
                gps[1] = roundCoordinate(bd_lat + x - bd[1]);
                gps[0] = roundCoordinate(bd_lon + y - bd[0]);
                latOffset = bd_lat - gps[1];
                lonOffset = bd_lon - gps[0];
            } catch (Throwable e) {
                // Any throwable, such as BigDecimal rejecting a NaN or infinite value, returns the
                // input unchanged.
                return new double[]{bd_lon, bd_lat};
            }
        }
        return gps;
    }

    private static double PI = 3.1415926535897932384626;

    private static double sinOffset(double y) {
        return 2.0E-5D * Math.sin(y * 3000.0D * (PI / 180.0D));
    }

    private static double cosOffset(double x) {
        return 3.0E-6D * Math.cos(x * 3000.0D * (PI / 180.0D));
    }

    /**
     * new BigDecimal(double) takes the exact binary value, which is then rounded HALF_UP to 8
     * decimals; for example 116.404123456789 becomes 116.40412346.
     */
    private static double roundCoordinate(double bd_lat) {
        BigDecimal bd = new BigDecimal(bd_lat);
        bd = bd.setScale(8, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }


    public static double[] bdToGaoDe(double bd_lon, double bd_lat)   //百度转高德
    {
        double[] gd_lon_lat = new double[2];
        double xPi = Math.PI * 3000.0 / 180.0;
        // Removes the fixed 0.0065/0.006 shift, then corrects the radius and the angle by small
        // sine and cosine terms; the result is in [lon, lat] order.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        gd_lon_lat[0] = z * Math.cos(theta);
        gd_lon_lat[1] = z * Math.sin(theta);
        return gd_lon_lat;
    }


    public static String[] bdToGaoDe2(double bd_lon, double bd_lat) {
        double gg_lat;
        double gg_lon;
        double x_pi = 3.14159265358979 * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        // This method returns [lat, lon], the reverse of the order bdToGaoDe uses.
        gg_lat = z * Math.sin(theta);
        gg_lon = z * Math.cos(theta);
        return new String[]{subStringL(String.valueOf(gg_lat)), subStringL((String.valueOf(gg_lon)))};
    }

    /**
     * Keeps at most six digits after the first dot by cutting, not rounding: "116.40412389"
     * becomes "116.404123", and "39.9" is unchanged. A string with no dot, such as "NaN", gives
     * "".
     */
    public static String subStringL(String s) {
        if (s.contains(".")) {
            String pre = null;
            String end = null;
            int point = s.indexOf(".");
            pre = s.substring(0, point);
            end = s.substring(point + 1);

            if (end.length() > 6) {
                end = end.substring(0, 6);
                s = pre + "." + end;
            } else {
                s = pre + "." + end;
            }
            return s;
        } else {
            return "";
        }
    }


}
