/*
 * Builds a row of round dots, one per page, and recolours them whenever the pager reports a new
 * page. It must be registered as the pager's page-change listener to follow swipes.
 */
package com.milevex.juyan.module.technician.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 圆点指示器: fills the given row with one dot per page and lights the dot of the current page.
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private final LinearLayout dotLayout;

    public PageIndicator(Context context, LinearLayout dotLayout, int size) {
        this.dotLayout = dotLayout;
        dotLayout.removeAllViews();
        // Converts six density-independent pixels to screen pixels: at density 2.0 each dot is 12
        // px wide, with 6 px margins on either side.
        int d = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(d, d);
            lp.setMargins(d / 2, 0, d / 2, 0);
            dotLayout.addView(dot, lp);
        }
        // Lights dot 0 at once, so the row is correct before any swipe; with size 0 it does
        // nothing.
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.GRAY);
            dotLayout.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
