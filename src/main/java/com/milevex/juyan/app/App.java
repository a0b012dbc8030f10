/*
 * Stores the Application in a static field and starts Fresco when the process creates it;
 * initOther builds the LocationService later, and repeated calls keep the first one instead of
 * replacing it.
 */
package com.milevex.juyan.app;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.milevex.juyan.service.LocationService;

/**
 * 应用入口。隐私协议同意之后才调用 initOther 初始化定位等其他服务。
 */
public class App extends Application {

    private static App instance;
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Null before onCreate has run, so callers such as ConfigServerInterface must cope with a
        // missing context.
        return instance == null ? null : instance.getApplicationContext();
    }

    /** 用户同意协议后调用 */
    public void initOther() {
        if (locationService == null) {
            locationService = new LocationService(getApplicationContext());
        }
    }
}
