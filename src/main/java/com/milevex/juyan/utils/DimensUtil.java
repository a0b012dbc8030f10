/*
 * Converts dp to pixels and measures a view's natural height.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.view.View;

public class DimensUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5, giving 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 控件测量后的高度 */
    public static int getHeight(View view) {
        // UNSPECIFIED in both directions lets the view report its full content size; this runs a
        // measure pass outside the normal layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
