/*
 * Declares a listener with success and fail callbacks; makeVertify calls success synchronously on
 * the caller's thread before returning and never calls fail.
 */
package com.milevex.juyan.utils;

import android.app.Activity;

/**
 * 图形验证（易盾）的替身：不连接任何验证服务，也不做真正的校验，直接回调 success，
 * 后续的短信请求照常发出。
 */
public class YidunUtil {

    public interface YidunListener {
        void success();

        void fail();
    }

    public static void makeVertify(Activity activity, YidunListener listener) {
        listener.success();
    }
}
