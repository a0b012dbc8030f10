/*
 * Builds the displayed version label by putting "V " before the app's local version name.
 */
package com.milevex.juyan.module.self.action;

import android.content.Context;

import com.milevex.juyan.utils.StringUtils;

public class SettingAction {

    /**
     * 获取版本号
     */
    public static String getVerionVode(Context context) {
        return "V " + StringUtils.getLocalVersionName(context);
    }

}
