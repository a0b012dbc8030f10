// Stand-in for the Baidu map SDK's MapView (not served by any registry): only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * No map tiles here: a plain grey area (child 0) with a small caption (child 1, as the real view
 * has its logo there). Children added with MapViewLayoutParams sit at their screen point.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE1));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView caption = new TextView(context);
        caption.setText("地图");
        caption.setTextColor(Color.GRAY);
        addView(caption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroyed = true;
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (params instanceof MapViewLayoutParams && ((MapViewLayoutParams) params).point != null) {
            MapViewLayoutParams mp = (MapViewLayoutParams) params;
            LayoutParams lp = new LayoutParams(mp.width, mp.height);
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            lp.leftMargin = mp.point.x - child.getMeasuredWidth() / 2;
            lp.topMargin = mp.point.y - child.getMeasuredHeight();
            params = lp;
        }
        super.addView(child, params);
    }
}
