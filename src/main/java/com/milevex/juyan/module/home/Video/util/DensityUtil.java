/*
 * Converts dip to pixels with the display density and reads the screen width and height in pixels
 * from the same display metrics.
 */
package com.milevex.juyan.module.home.Video.util;

import android.content.Context;

/**
 * Screen sizes and dip conversion for the video player's page.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
