/*
 * setAdapter drops every current child and adds one view per adapter item, in order; later data
 * changes show only after setAdapter is called again.
 */
package com.milevex.juyan.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局: a {@link FlowLayout} filled from a {@link TagAdapter}.
 */
public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        fill(adapter);
    }

    /**
     * The type parameter binds the wildcard so that getItem's result fits getView.
     */
    private <T> void fill(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
