/*
 * Spaces grid items evenly by giving each one left and right insets based on its column, plus a
 * top inset for every row after the first.
 */
package com.milevex.juyan.module.home.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpace;

    public GridItemDecoration(int spanCount, int space) {
        this.mSpanCount = spanCount;
        this.mSpace = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int pos = parent.getChildAdapterPosition(view);
        int column = pos % mSpanCount;
        // Splits mSpace so that the insets of adjacent columns sum to mSpace and the outer edges
        // get none; with 3 spans and a space of 12, columns 0, 1 and 2 get left 0, 4, 8 and right
        // 8, 4, 0.
        outRect.left = (mSpace * column) / mSpanCount;
        outRect.right = mSpace - ((column + 1) * mSpace) / mSpanCount;
        // Items in the first row get no top gap.
        if (pos >= mSpanCount) {
            outRect.top = mSpace;
        }


    }


}
