package com.milevex.juyan.views;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose full-height drop-down stays below its anchor on Android 7 and later (there a
 * MATCH_PARENT popup shown as a drop-down would cover the whole screen).
 * <p>
 * Hosts build it as a field initialiser, while their fragment is not attached yet and the context
 * passed in is still null; so the popup takes its context from the content view set before it is
 * shown.
 */
public class AndroidNougatPopWindows extends PopupWindow {
    public AndroidNougatPopWindows(Context context) {
        super((View) null, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
