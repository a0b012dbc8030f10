/*
 * A WebView that measures itself against a very large height limit, so it reports the full height
 * of its content instead of the height its parent offers. This lets it sit inside a scrolling
 * parent.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class NoticeWebView extends WebView {
    NoticeLoadFinish noticeLoadFinish;
    public NoticeWebView(Context context) {
        super(context);
    }

    public NoticeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoticeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits a measure spec, since its top two bits
     * hold the mode. AT_MOST then lets the view take as much height as its content needs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // let the height grow to fit the whole content
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
