/*
 * Draws a thin horizontal line below the items of a vertical RecyclerView. getItemOffsets reserves
 * dividerHeight pixels under every item, and onDraw fills that gap with a rectangle spanning the
 * parent's width inside its left and right padding, skipping the last attached child.
 */
package com.milevex.juyan.module.home.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    // 条目的分割线的高度
    private float dividerHeight ;
    /**
     * Anti-aliased Paint with no colour set, so dividers draw in Paint's default black.
     */
    private Paint mPaint ;



    public DividerItemDecoration(Context context){

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One dip converted to pixels for the current screen, for example 2.0 at density 2 or 1.5
        // at density 1.5; the offset truncates 1.5 to 1, while the rectangle is still drawn 1.5
        // pixels tall.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 设置在条目下方的偏移量空出来的位置用来绘制条目分隔线
        outRect.bottom = (int) dividerHeight ;
    }


    /**
     * Runs before the children are drawn and paints into the space getItemOffsets left under each
     * child, from the child's bottom edge down by dividerHeight.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {


        //绘制分割线
        int childCount = parent.getChildCount();
        //左侧的内边距
        int left = parent.getPaddingLeft();
        //右侧的内边距
        int right = parent.getWidth() - parent.getPaddingRight();
        //布局管理器:LinearLayoutManager，在竖直方向上看做一行，childCount就决定了我现在在屏幕中有多少行

        for (int i = 0; i < childCount - 1; i++) {
            //每一行的view，这里他最后一行的item不去画分割线
            View child = parent.getChildAt(i);

            //上边线的Y坐标，为当前view底部Y轴坐标
            int top = child.getBottom();
            //下边线的Y坐标，两个Y坐标确定上下两条线
            float bottom = top + dividerHeight;


            //绘制
            c.drawRect(left, top, right, bottom, mPaint);

        }
    }
}
