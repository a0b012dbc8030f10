package com.milevex.juyan.views.indexbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Holds an {@link IndexBar} along its right edge, vertically centred, over whatever list is laid
 * out inside it.
 */
public class IndexLayout extends FrameLayout {
    private final IndexBar indexBar;
    private float indexBarHeightRatio = 1f;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) (24 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    /** The bar's height as a share of this layout's height. */
    public void setIndexBarHeightRatio(float ratio) {
        indexBarHeightRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        indexBar.getLayoutParams().height = (int) (MeasureSpec.getSize(heightMeasureSpec) * indexBarHeightRatio);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
