package com.milevex.juyan;

import com.facebook.soloader.SoLoader;
import com.milevex.juyan.app.App;

/**
 * The host's part under Robolectric: it has no native library folder for Fresco's SoLoader, so the
 * loader runs in its test mode; then the app's own App starts as on a device.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
