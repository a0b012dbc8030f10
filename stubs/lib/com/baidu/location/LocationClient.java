// Stand-in for the Baidu location SDK's LocationClient (not served by any registry): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Without Baidu's positioning service, start() and requestLocation() deliver one fix, on the main
 * thread, only when the platform LocationManager holds a last known location; asked for an address,
 * the fix carries the city of the nearest place in the places file (Places). Otherwise nothing is
 * delivered and callers keep their fallbacks.
 */
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unregisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation fix = lastKnown();
            if (fix == null) {
                return;
            }
            for (Object l : new ArrayList<>(listeners)) {
                if (l instanceof BDAbstractLocationListener) {
                    ((BDAbstractLocationListener) l).onReceiveLocation(fix);
                } else {
                    ((BDLocationListener) l).onReceiveLocation(fix);
                }
            }
        });
    }

    private BDLocation lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        String[] providers = option.openGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    String city = option.needAddress
                            ? Places.nearest(new LatLng(l.getLatitude(), l.getLongitude())).get(0).city : null;
                    return new BDLocation(l.getLatitude(), l.getLongitude(), l.getAccuracy(), city,
                            BDLocation.TypeGpsLocation);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: no fix
            }
        }
        return null;
    }
}
