/*
 * Identifies the device maker by comparing Build.MANUFACTURER, ignoring case, with two fixed
 * names.
 */
package com.milevex.juyan.utils;

import android.os.Build;

public class Rom {

    /** 华为 EMUI 系统 */
    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
