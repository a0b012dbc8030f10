package com.milevex.juyan.module.home.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Separates the sections of the filter popup (merchant filters, service filters) with a 10dp gap
 * below each.
 */
public class FiltrateDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public FiltrateDecoration(Context context) {
        space = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
