// Stand-in for the Baidu map SDK's GeoCoder (not served by any registry): only the members this app calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse lookups answer from the places file (Places), on the main thread: the province, city,
 * district and address of the place nearest the point, and as POIs that city's places, nearest
 * first. No point answers RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location != null) {
            List<Places.Place> near = Places.nearest(option.location);
            Places.Place first = near.get(0);
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.province = first.province;
            result.addressDetail.city = first.city;
            result.addressDetail.district = first.district;
            result.address = first.province + first.city + first.district + first.address;
            result.poiList = new ArrayList<>();
            for (Places.Place p : near) {
                if (p.city.equals(first.city)) {
                    PoiInfo poi = new PoiInfo();
                    poi.name = p.name;
                    poi.address = p.address;
                    poi.location = p.pt;
                    result.poiList.add(poi);
                }
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
