/*
 * Formats a Unix time in seconds as a date, multiplying by 1000 because Date expects milliseconds;
 * the result uses the device's default time zone.
 */
package com.milevex.juyan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    /** 秒级时间戳转 yyyy-MM-dd */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
