/*
 * Draws the letters of indexsList centred in equal horizontal bands, top to bottom, and maps a
 * touch's y to the band under it through indexAt. current holds the last letter reported in a
 * gesture, so the listener hears only changes, and is cleared when the gesture ends.
 */
package com.milevex.juyan.views.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条: draws the index letters top to bottom, each in an equal share of the height; touching
 * or dragging reports the letter under the finger once each time it changes.
 */
public class IndexBar extends View {
    private List<String> indexsList = new ArrayList<>();
    private IndexChangeListener indexChangeListener;
    private String current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface IndexChangeListener {
        void indexChanged(String indexName);
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexsList(List<String> indexsList) {
        this.indexsList = indexsList;
        invalidate();
    }

    public void setIndexChangeListener(IndexChangeListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    /** The letter whose band holds y, or null when there are no letters. */
    String indexAt(float y) {
        if (indexsList.isEmpty()) {
            return null;
        }
        // The band is y times the count over the height: 26 letters on 260 px and y 25 give 2, the
        // third letter. max(1, ...) avoids dividing by zero before layout; the clamp maps a finger
        // above or below the bar to the first or last letter.
        int i = (int) (y * indexsList.size() / Math.max(1, getHeight()));
        return indexsList.get(Math.max(0, Math.min(indexsList.size() - 1, i)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                String index = indexAt(event.getY());
                if (index != null && !index.equals(current)) {
                    current = index;
                    if (indexChangeListener != null) {
                        indexChangeListener.indexChanged(index);
                    }
                }
                // Returning true for the down event keeps the gesture's move events coming to this
                // view.
                return true;
            default:
                // Up, cancel and any other action clear current, so the next touch reports its
                // letter even when it is the same one.
                current = null;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexsList.isEmpty()) {
            return;
        }
        float band = getHeight() / (float) indexsList.size();
        for (int i = 0; i < indexsList.size(); i++) {
            // The baseline sits a third of the text size below the band's middle, which puts the
            // glyphs roughly centred in the band.
            canvas.drawText(indexsList.get(i), getWidth() / 2f, band * i + band / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
