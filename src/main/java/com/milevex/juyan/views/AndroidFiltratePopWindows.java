package com.milevex.juyan.views;

import android.content.Context;

/**
 * 筛选弹窗: the service tab's filter popup, dropped below the filter bar like the sort popup.
 */
public class AndroidFiltratePopWindows extends AndroidNougatPopWindows {
    public AndroidFiltratePopWindows(Context context) {
        super(context);
    }
}
