/*
 * Wraps a LocationClient created in the constructor with a lazily built default option set.
 * Callers register listeners, may replace the options, and then call start and stop.
 * setLocationCallBack adds a listener that forwards only successful fixes as latitude, longitude
 * and city strings. start, stop and construction share objLock so they do not interleave, while
 * setLocationOption stops a running client and leaves it stopped.
 */
package com.milevex.juyan.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：封装百度 LocationClient。
 */
public class LocationService {

    private final Object objLock = new Object();
    private final LocationClient client;
    /**
     * mOption caches the defaults once built; DIYoption holds the last options passed to
     * setLocationOption and stays null until then.
     */
    private LocationClientOption mOption, DIYoption;

    public LocationService(Context context) {
        synchronized (objLock) {
            client = new LocationClient(context);
            // getDefaultLocationClientOption fills mOption here, so every new client begins with
            // the default options.
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    /**
     * Returns false for a null listener instead of passing it to the client.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unregisterLocationListener(listener);
        }
    }

    /** 定位结果回调：纬度、经度、城市名 */
    public void setLocationCallBack(LocationCallBack callBack) {
        // The anonymous listener is not stored, so unregisterListener cannot remove it, and each
        // call adds one more listener.
        registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only the GPS, network, offline and cache result types count as a fix; any other
                // type, or a null location, is dropped without calling the callback.
                if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation
                        || location.getLocType() == BDLocation.TypeCacheLocation)) {
                    // Coordinates are passed as their String.valueOf decimal text, and a missing
                    // city becomes an empty string.
                    callBack.success(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                            location.getCity() == null ? "" : location.getCity());
                }
            }
        });
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // A running client is stopped before the change and is not restarted here, so the caller
        // must call start again.
        if (client.isStarted()) {
            client.stop();
        }
        DIYoption = option;
        client.setLocOption(option);
        return true;
    }

    /** 默认参数：高精度、bd09ll、需要地址 */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built on the first call and then reused, so edits to the returned object change the
        // cached defaults.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType(Utils.CoorType_BD09LL);
            // A scan span of 0 requests a single fix per start rather than periodic updates.
            mOption.setScanSpan(0);
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
            mOption.setLocationNotify(false);
            mOption.setIsNeedLocationPoiList(false);
            mOption.SetIgnoreCacheException(false);
            mOption.setEnableSimulateGps(false);
        }
        return mOption;
    }

    /** 自定义参数，未设置时为默认参数 */
    public LocationClientOption getOption() {
        // Reports DIYoption when set, otherwise the cached defaults; it does not read the options
        // back from the client.
        return DIYoption == null ? getDefaultLocationClientOption() : DIYoption;
    }

    public void start() {
        synchronized (objLock) {
            // The isStarted check makes repeated start calls do nothing extra.
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
