/*
 * Draws starCount stars from a path and fills each according to star, a value clamped to
 * 0..starCount. Sizes come from styled attributes, with 16 dp stars and 4 dp gaps by default.
 * onMeasure asks for the stars plus gaps and padding, while onDraw splits the width inside the
 * padding into equal cells. A touch maps x to a whole star through starAt, updates star and calls
 * the listener, but only when a listener is set.
 */
package com.milevex.juyan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.milevex.juyan.R;

/**
 * 星级评分: a row of stars, drawn filled up to the current score (half stars show as half
 * filled). Once a rating listener is set, a touch picks the star under the finger and reports it.
 */
public class RatingBar extends View {
    private int starCount = 5;
    private float starSize;
    private float starPadding;
    /**
     * Current score; fractional values are allowed and drawn as partly filled stars.
     */
    private float star;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public interface OnRatingChangeListener {
        void onRatingChange(float stars);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starCount = a.getInt(R.styleable.RatingBar_starCount, 5);
        starSize = a.getDimension(R.styleable.RatingBar_starImageSize, 16 * density);
        starPadding = a.getDimension(R.styleable.RatingBar_starPadding, 4 * density);
        a.recycle();
    }

    public void setStar(float star) {
        // Clamps to 0..starCount: with five stars, -1 becomes 0 and 7 becomes 5.
        this.star = Math.max(0, Math.min(starCount, star));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /** The star (1..starCount) under x, each star owning an equal share of the width. */
    float starAt(float x) {
        // Uses the full view width, padding included, unlike onDraw: with width 200 and five
        // stars, x = 90 gives 90 * 5 / 200 = 2.25, cast to 2, plus 1, so star 3. Math.max(1,
        // width) keeps a zero width from giving an infinite result.
        int n = (int) (x * starCount / Math.max(1, getWidth())) + 1;
        // An x at or past the right edge clamps to starCount, and a negative x clamps to 1.
        return Math.max(1, Math.min(starCount, n));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            float s = starAt(event.getX());
            // DOWN and MOVE notify only when the star changes, but UP always notifies, so tapping
            // the current star still reports it.
            if (s != star || event.getAction() == MotionEvent.ACTION_UP) {
                setStar(s);
                onRatingChangeListener.onRatingChange(s);
            }
        }
        // Consuming the whole gesture keeps MOVE and UP events arriving after DOWN.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five 16 px stars with 4 px gaps need 5 * 16 + 4 * 4 = 96 px, plus the horizontal
        // padding.
        int w = (int) (starCount * starSize + (starCount - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
        // A star never grows beyond its cell width or the view height, so a squeezed view shrinks
        // the stars instead of overlapping them.
        float size = Math.min(starSize, Math.min(cell, getHeight()));
        for (int i = 0; i < starCount; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2;
            starPath(cx, getHeight() / 2f, size / 2);
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
            // With star 3.5, stars 0 to 2 get fill 1, star 3 gets 0.5 and star 4 gets -0.5, so
            // star 4 keeps only the base color.
            float fill = Math.min(1, star - i);
            if (fill > 0) {
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.save();
                // Clipping to the left fill fraction of the star's bounding width paints the
                // second color over the base star drawn just before.
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * fill, getHeight());
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float cx, float cy, float r) {
        path.reset();
        // Ten points alternate between radius r and 0.45r, 36 degrees apart, starting at -90
        // degrees so the first tip points straight up.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float rr = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (rr * Math.cos(angle));
            float y = cy + (float) (rr * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
