package com.milevex.juyan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Rounded image on a light grey ground, so a transparent or still-loading image shows as a card.
 */
public class RoundedImagViewOnColor extends RoundedImagView {
    public RoundedImagViewOnColor(Context context) {
        super(context);
    }

    public RoundedImagViewOnColor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawInside(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#F2F2F2"));
    }
}
