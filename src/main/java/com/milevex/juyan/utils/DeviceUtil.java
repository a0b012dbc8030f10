/*
 * Reports device and app facts: the app version code through AccountUtil for the application
 * context, the OS release string, and the ANDROID_ID setting, which getImei turns into an empty
 * string when it is null.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.milevex.juyan.app.App;

public class DeviceUtil {

    public static int getVersionCode() {
        return AccountUtil.getInstance().getVersionCode(App.getContext());
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 设备标识：不读 IMEI（需要电话权限），用 ANDROID_ID 代替 */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
