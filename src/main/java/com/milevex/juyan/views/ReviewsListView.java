package com.milevex.juyan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 评价列表: a ListView that shows all its rows inside a scrolling page.
 */
public class ReviewsListView extends ListView {
    public ReviewsListView(Context context) {
        super(context);
    }

    public ReviewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
