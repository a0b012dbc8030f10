/*
 * Receives the result of the location permission request started in
 * HomeNewFragment.getrxPermissions. When the permission is granted, it starts LocationService and,
 * on the callback, stores coordinates and city, updates the fragment's city label and reloads its
 * data. When it is denied, it stores fixed fallback coordinates and a fixed city and shows a
 * toast, without reloading. It reads the fragment's act and tv_home_city fields directly.
 */
package com.milevex.juyan.module.home.fragment;

import android.widget.Toast;

import com.milevex.juyan.R;
import com.milevex.juyan.service.LocationService;
import com.milevex.juyan.utils.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LocationPermissionObserver implements Observer<Boolean> {
    /**
     * Held for as long as the location callback can still fire.
     */
    final HomeNewFragment fragment;

    LocationPermissionObserver(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean aBoolean) {
        // true means the requested permission was granted.
        if (aBoolean) {
            LocationService locationService = new LocationService(fragment.act);
            locationService.start();//定位SDK
            // Stores the location, shows its city and reloads, then stops the service, so only
            // the first fix is used.
            locationService.setLocationCallBack((latitude, longitude, cityName) -> {

                PreferenceHelper.putString("longitude", longitude);
                PreferenceHelper.putString("latitude", latitude);
                PreferenceHelper.putString("city", cityName);
                fragment.tv_home_city.setText(cityName);

                fragment.GetData();

                locationService.stop();
            });


        } else {
            // Uses the same fallback values as the decline button in popDialog. Unlike that
            // button, no reload follows here.
            PreferenceHelper.putString("longitude", "119.572768");
            PreferenceHelper.putString("latitude", "32.449341");
            PreferenceHelper.putString("city", "扬州市");
            Toast.makeText(fragment.act, R.string.permission_request_denied,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
