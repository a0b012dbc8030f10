// Stand-in for the Baidu map SDK's BaiduMap (not served by any registry): only the members this app calls.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * The map's state: moving it (animateMapStatus) reports start, change and finish to the status
 * listener on the main thread, as a finished gesture would.
 */
public class BaiduMap {
    private static final int REASON_API_ANIMATION = 2;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection();
    private OnMapStatusChangeListener statusListener;
    private MapStatus status = new MapStatus(null, 12f);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    boolean destroyed;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    /**
     * Stored only, and nothing is drawn. The real map shows a location marker built from
     * setMyLocationData.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        handler.post(() -> {
            if (!destroyed && callback != null) {
                callback.onMapLoaded();
            }
        });
    }

    /**
     * durationMs is ignored. The new status applies in one step on the next main-loop turn, with a
     * single onMapStatusChange. The real map animates over the duration and reports changes along
     * the way.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        final MapStatus next = update.status;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            OnMapStatusChangeListener l = statusListener;
            if (l != null) {
                l.onMapStatusChangeStart(status, REASON_API_ANIMATION);
            }
            status = next;
            if (l != null) {
                l.onMapStatusChange(status);
                l.onMapStatusChangeFinish(status);
            }
        });
    }

    public Projection getProjection() {
        return projection;
    }

    /** Web-Mercator-like pixels around the view's centre. */
    public class Projection {
        public Point toScreenLocation(LatLng latLng) {
            int cx = view.getWidth() / 2;
            int cy = view.getHeight() / 2;
            if (status.target == null || latLng == null) {
                return new Point(cx, cy);
            }
            double pxPerDegree = 256 * Math.pow(2, status.zoom) / 360.0;
            int x = cx + (int) Math.round((latLng.longitude - status.target.longitude) * pxPerDegree);
            int y = cy - (int) Math.round((latLng.latitude - status.target.latitude) * pxPerDegree);
            return new Point(x, y);
        }
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
