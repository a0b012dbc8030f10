// Stand-in for the Baidu map SDK's MapViewLayoutParams (not served by any registry): only the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

/** Places a child of MapView at a screen point (its bottom centre on the point). */
public class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public enum ELayoutMode { absoluteMode, mapMode }

    final ELayoutMode mode;
    final Point point;

    MapViewLayoutParams(int width, int height, ELayoutMode mode, Point point) {
        super(width, height);
        this.mode = mode;
        this.point = point;
    }

    public static class Builder {
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private ELayoutMode mode = ELayoutMode.absoluteMode;
        private Point point;

        public Builder layoutMode(ELayoutMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, mode, point);
        }
    }
}
