package com.milevex.juyan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片: draws its image clipped to a rectangle with 6dp rounded corners.
 */
public class RoundedImagView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImagView(Context context) {
        super(context);
    }

    public RoundedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 6 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        drawInside(canvas);
        super.onDraw(canvas);
        canvas.restore();
    }

    /** Paints under the image, inside the rounded corners; nothing here. */
    protected void drawInside(Canvas canvas) {
    }
}
