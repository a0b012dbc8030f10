/*
 * Lets the user pick an address by moving a Baidu map: the first location fix centres the map and
 * creates the geocoder, suggestion and POI search objects, and each finished map move reverse
 * geocodes the map centre, storing its province, city, district and address and filling the
 * nearby-POI list. Tapping a listed POI posts a SelectAddressBean over EventBus and closes the
 * screen, but only when the city shown matches that stored result. Text typed in the search box
 * fetches suggestions limited to the shown city, and picking one moves the map, which starts the
 * same reverse geocode. A SelectCityData event changes the city, which Android's Geocoder resolves
 * off the main thread to recentre the map.
 */
package com.milevex.juyan.module.self.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.milevex.juyan.R;
import com.milevex.juyan.base.BaseActivity;
import com.milevex.juyan.module.home.act.SelectCityAct;
import com.milevex.juyan.module.home.bean.SelectCityData;
import com.milevex.juyan.module.self.adapter.AddressMapPOIAdapter;
import com.milevex.juyan.module.self.adapter.AddressMapSearchPOIAdapter;
import com.milevex.juyan.module.self.model.SelectAddressBean;
import com.milevex.juyan.utils.StringUtils;
import com.milevex.juyan.utils.Tips;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Describe:从地图选择地址
 */

public class AddressSelectedInMapActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener {
    /**从地图选择的地址*/
    public static final int FROM_MAP_ADDRESS = 1;
    private static String Tag = AddressSelectedInMapActivity.class.getSimpleName();
    /**
     * Backing list of addressMapPOIAdapter, so list row i is nearList.get(i); its contents are
     * replaced, never re-created, on each reverse geocode result that carries POIs.
     */
    private List<PoiInfo> nearList = new ArrayList<PoiInfo>();
    /**
     * Backing list of the suggestion adapter; it holds only suggestions that have a point, so the
     * item click can read getPt() directly.
     */
    private List<SuggestionResult.SuggestionInfo> searchList = new ArrayList<>();
    @BindView(R.id.location_iv)
    ImageView location_iv;
    @BindView(R.id.city_tv)
    TextView city_tv;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.tv_search)
    EditText tv_search;
    // 定位相关
    private LocationClient mLocationClient;
    private BDLocation mCurrentLocation;
    /**
     * Target used by centerToLocation; it is set by the first location fix and again when a chosen
     * city is geocoded.
     */
    private LatLng locationLatLng;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;

    // 是否首次定位
    private boolean isFirstLoc = true;

    private int radius = 0;
    /**
     * These four hold the last reverse geocode result for the map centre and are read by the POI
     * click check and copied into the posted bean.
     */
    private String mSelectProvince;
    private String mSelectCity;
    private String mSelectArea;
    private String mSelectAddress;
    private LatLng mSelectLatLng;
    private AddressMapPOIAdapter addressMapPOIAdapter;
    private GeoCoder geoCoder;
    private String[] keys = {"停车场", "学校", "大厦", "小区", "餐馆", "公交", "医院"};
    private PoiSearch mPoiSearch;
    private AddressMapSearchPOIAdapter addressMapSearchPOIAdapter;
    @BindView(R.id.reset_init)
    Button resetInit;
    @BindView(R.id.reset_hint)
    TextView resetHint;
    @BindView(R.id.search_ll)
    LinearLayout search_ll;
    @BindView(R.id.search_list_view)
    ListView search_list_view;
    @BindView(R.id.rc_tv_search_no_results)
    TextView rc_tv_search_no_results;
    /**
     * Stays null until the first location fix creates it; the search text watcher checks for that.
     */
    private SuggestionSearch mSuggestionSearch;

    @Override
    protected void initViews() {
        // Builds the whole screen; it is also re-entered from the no-results label, so every
        // listener here is set again on each call.
        setTitleMiddleText("选择地址");
        showTitleLeftBtn();
        // Both the reset button and location_iv recentre on locationLatLng rather than requesting
        // a new fix.
        resetInit.setOnClickListener(view -> centerToLocation());
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 地图状态改变，监听
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.removeViewAt(1);
        mMapView.showScaleControl(true);
        mMapView.showZoomControls(false);
        mBaiduMap.setOnMapLoadedCallback(() -> {

        });

        rc_tv_search_no_results.setOnClickListener(view -> initViews());
        // 定位初始化
        initLocationClient();
        location_iv.setOnClickListener(view -> centerToLocation());
        // This screen learns the chosen city only through onEventMainThread; no activity result is
        // read here.
        city_tv.setOnClickListener(view -> {
            Intent intent = new Intent(context, SelectCityAct.class);
            intent.putExtra("from", AddressSelectedInMapActivity.FROM_MAP_ADDRESS);
            startActivity(intent);
        });
        addressMapPOIAdapter = new AddressMapPOIAdapter(this, nearList);
        lv_content.setAdapter(addressMapPOIAdapter);
        // A tapped nearby POI is posted only when the chosen city name matches the last reverse
        // geocoded city or district, or appears in its address; otherwise a notice dialog is
        // shown. The city or district may be null; mSelectAddress must be non-null here, so this
        // relies on a reverse geocode result having arrived.
        lv_content.setOnItemClickListener((view, view1, i, l) -> {
            String cityName = city_tv.getText().toString();
            // Example: the city label reads "A市" and the last reverse geocode gave city "B市",
            // district "C" and an address without "A市"; no test matches, so the dialog shows and
            // nothing is posted.
            if (cityName.equals(mSelectCity) || mSelectAddress.contains(cityName) || cityName.equals(mSelectArea)) {
                // Province, city and area come from the map centre's reverse geocode, while the
                // address, name and coordinates come from the tapped POI; longitude is passed
                // before latitude, both as strings.
                EventBus.getDefault().post(new SelectAddressBean(mSelectProvince, mSelectCity, mSelectArea, nearList.get(i).address, nearList.get(i).getName(), String.valueOf(nearList.get(i).location.longitude), String.valueOf(nearList.get(i).location.latitude)));
                finish();
            } else
                showDialog();
        });
        // Hides the suggestion panel and animates to the picked point at zoom 17 over 200 ms; when
        // the move ends, onMapStatusChangeFinish reloads the nearby POIs for that spot.
        search_list_view.setOnItemClickListener((view, view1, i, l) -> {
            search_ll.setVisibility(View.GONE);
            LatLng latLng = searchList.get(i).getPt();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(latLng).zoom(17f).build()
            );
            mBaiduMap.animateMapStatus(mapStatusUpdate, 200);
        });

        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {// 当搜索为空的时候
                    search_ll.setVisibility(View.GONE);
                    return;
                }
                // Suggestions are limited to the city shown, so no query is sent until a city name
                // is present, nor before the first location fix creates mSuggestionSearch.
                if (StringUtils.isEmptyOrNull(city_tv.getText().toString().trim()) || mSuggestionSearch == null)
                    return;
                search_ll.setVisibility(View.VISIBLE);
                // citylimit(true) together with city(...) keeps suggestions inside the city
                // currently shown in city_tv.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).citylimit(true).keyword(s.toString()).city(city_tv.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs after initLocationClient, so mLocationClient already exists when a granted
        // permission restarts it.
        getrxPermissions();
    }

    /**
     * 显示Dialog
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.LocatonDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.city_select_dialog, null);
        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: on a display 1080 px wide, 1080 * 0.7 = 756.0, which the cast makes 756 px.
        p.width = (int) (display.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        dialog.getWindow().setAttributes(p);
        dialogLayout.findViewById(R.id.know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化定位客户端
     */
    private void initLocationClient() {
        // 初始化; a client left from an earlier setup is stopped before it is replaced
        if (mLocationClient != null)
            mLocationClient.stop();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.setLocOption(initLocationClientOption());
        mLocationClient.registerLocationListener(new MyLocationListener());
        mLocationClient.start();//调用这个方法实现定位
        // If start() has not taken effect, a fix is requested and start() is called once more.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.requestLocation();
            mLocationClient.start();
        }
    }

    private LocationClientOption initLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setOpenGps(true);// 使用gps
        option.setCoorType("bd09ll");// 返回的定位结果坐标系为bd09ll
        // Fixes keep arriving every 6 s; only the first one recentres the map, and later ones only
        // update the location layer.
        option.setScanSpan(6000);// 发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);// 需要地址信息
        option.setIsNeedLocationPoiList(true);// 需要POI结果，可以在BDLocation.getPoiList中获取
        option.setEnableSimulateGps(true);
        option.SetIgnoreCacheException(true);// 不收集CRASH信息

        return option;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    protected void onResume() {
        // The MapView lifecycle calls mirror the activity's, here and in onPause and onDestroy.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // The location listener returns early when mMapView is null, so fixes arriving after
        // destruction are dropped.
        mMapView = null;
        // The search objects and geoCoder stay null if no location fix ever arrived, hence these
        // checks.
        if (mPoiSearch != null)
            mPoiSearch.destroy();
        if (mSuggestionSearch != null)
            mSuggestionSearch.destroy();
        if (geoCoder != null)
            geoCoder.destroy();
        super.onDestroy();
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        LatLng ptCenter = status.target;
        // If the request throws, for example because geoCoder is still null before the first fix,
        // a new GeoCoder with this activity as listener is created and the request is retried.
        try {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        } catch (Exception e) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
        }
        if (mBaiduMap != null && mBaiduMap.getProjection() != null && ptCenter != null) {
            // 经纬度转化成像素
            Point point = mBaiduMap.getProjection().toScreenLocation(ptCenter);
            //设置 MapViewLayoutParams 参数，将点标注添加到 MapView 中
            MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                    .layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode)
                    .height(MapViewLayoutParams.WRAP_CONTENT)
                    .width(MapViewLayoutParams.WRAP_CONTENT)
                    .point(point)
                    .build();
            // With a usable projection the POI list is shown and the retry controls are hidden;
            // the reverse geocode result can still change this.
            resetInit.setVisibility(View.GONE);
            resetHint.setVisibility(View.GONE);
            lv_content.setVisibility(View.VISIBLE);
            //设置点标注的内容
            ImageView imageView = (ImageView) View.inflate(getApplicationContext(),
                    R.layout.mark_location, null);
            mMapView.addView(imageView, params);
            //刷新 MapView 以将点标注显示在最新的经纬度位置
            mMapView.refreshDrawableState();
        } else {
            // Without a projection or centre the reset button is shown and the list is hidden.
            resetInit.setVisibility(View.VISIBLE);
            resetHint.setVisibility(View.GONE);
            lv_content.setVisibility(View.GONE);
        }
    }

    /**
     * Each fix updates the my-location layer; only the first one also recentres the map and
     * creates the search and geocoding objects.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位结果或map为null直接返回
            if (location == null || mMapView == null) {
                return;
            }

            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                // locationLatLng must be set before centerToLocation, which uses it as the map
                // target.
                locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                centerToLocation();
                mSelectCity = location.getCity();
                // The city label is only filled when the reported city name ends with the 市
                // suffix; otherwise city_tv keeps its current text.
                if (mSelectCity != null && mSelectCity.endsWith("市"))
                    city_tv.setText(mSelectCity);
                // mPoiSearch, the suggestion adapter, mSuggestionSearch and geoCoder are all
                // created here, so searching and reverse geocoding wait for this first fix.
                mPoiSearch = PoiSearch.newInstance();
                mPoiSearch.setOnGetPoiSearchResultListener(listener);
                addressMapSearchPOIAdapter = new AddressMapSearchPOIAdapter(AddressSelectedInMapActivity.this, searchList);
                search_list_view.setAdapter(addressMapSearchPOIAdapter);
                //获取建议查询实例
                mSuggestionSearch = SuggestionSearch.newInstance();
                //给建议查询实例绑定监听器
                mSuggestionSearch.setOnGetSuggestionResultListener(suggestionResultListener);
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(AddressSelectedInMapActivity.this);
            }
        }
    }

    /**
     * A null result or null suggestion list shows the no-results label; otherwise searchList's
     * contents are replaced with the suggestions that have a point.
     */
    OnGetSuggestionResultListener suggestionResultListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            if (res == null || res.getAllSuggestions() == null) {
                rc_tv_search_no_results.setVisibility(View.VISIBLE);
                search_list_view.setVisibility(View.GONE);
                return;
            }
            rc_tv_search_no_results.setVisibility(View.GONE);
            search_list_view.setVisibility(View.VISIBLE);
            searchList.clear();
            List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
            if (allSuggestions != null) {
                for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                    if (info.pt != null) {
                        searchList.add(info);
                    }
                }
            }
            // addressMapSearchPOIAdapter is created in the same first-fix block as
            // mSuggestionSearch, so it exists before any result arrives.
            addressMapSearchPOIAdapter.notifyDataSetChanged();
        }
    };

    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        /**
         * 搜索地址详细信息
         * @param poiResult
         */
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Only a null or not-found result is reported, as a short toast; other results are not
            // shown.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Tips.instance.tipShort("未找到结果");
                return;
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
        }
    };

    /**
     * Asks for fine location access at runtime; onNext gets true when it is granted, and the
     * location client is then restarted to get a fix.
     */
    private void getrxPermissions() {
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean)
                            mLocationClient.restart();
                    }
                });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {
        //获取坐标信息
        Log.e("", "the textRes length is not equals count");
        // Moves the map to the forward geocoded point at zoom 16 over 200 ms.
        LatLng latLng = geocodeResult.getLocation();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(latLng).zoom(16f).build()
        );
        mBaiduMap.animateMapStatus(mapStatusUpdate, 200);

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // With address detail present, the four selection fields are replaced first, and only a
        // non-empty POI list then replaces the list and shows it.
        if (result.getAddressDetail() != null) {
            mSelectProvince = result.getAddressDetail().province;
            mSelectCity = result.getAddressDetail().city;
            mSelectArea = result.getAddressDetail().district;
            mSelectAddress = result.getAddress();
            List<PoiInfo> list = result.getPoiList();
            // On an empty POI list the fields already hold the new centre, while the list keeps
            // its earlier rows.
            if (list == null || list.size() == 0)
                return;
            lv_content.setVisibility(View.VISIBLE);
            resetInit.setVisibility(View.GONE);
            resetHint.setVisibility(View.GONE);
            nearList.clear();
            nearList.addAll(list);
            addressMapPOIAdapter.notifyDataSetChanged();
        } else {
            // Without address detail a long toast is shown and the reset button replaces the list.
            Tips.instance.tipLong("定位失败,重新加载");
            resetInit.setVisibility(View.VISIBLE);
            resetHint.setVisibility(View.GONE);
            lv_content.setVisibility(View.GONE);
        }
    }

    /**
     * 把最新一次的位置居中到地图中心
     */
    protected void centerToLocation() {
        // Zoom 16 over 200 ms, the same zoom the geocode results use.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(locationLatLng)
                        .zoom(16.0f).build()
        );
        mBaiduMap.animateMapStatus(mapStatusUpdate, 200);
    }

    @Override
    protected int getChildInflateLayout() {
        return R.layout.activity_address_selected_in_map;
    }

    /**
     * EventBus calls this on the main thread because of its method name; only a non-null city with
     * isNeed equal to 1 is handled.
     */
    public void onEventMainThread(final SelectCityData event) {
        if (event.getCityBean() != null && event.getIsNeed() == 1) {
            city_tv.setText(event.getCityBean().getName());
            new Thread() {
                @Override
                public void run() {
                    // Geocoder lookups block, so this one runs on a fresh worker thread.
                    getLatAndLng(event.getCityBean().getName());
                }
            }.start();
        }
    }

    public void getLatAndLng(String address) {
        Geocoder coder = new Geocoder(this, Locale.CHINA);
        List<Address> addressList = null;
        try {
            // Takes at most 5 matches and uses only the first; getFromLocationName may return
            // null when no geocoder backend is present.
            addressList = coder.getFromLocationName(address, 5);
            if (addressList != null && addressList.size() > 0) {
                Address address1 = (addressList.get(0));
                // Called from the worker thread, so the fields and the map animation are handed to
                // the main thread.
                runOnUiThread(() -> {
                    double lat = address1.getLatitude();
                    double lng = address1.getLongitude();
                    // Only the province and area are updated from the geocoder; mSelectCity is
                    // left as it was.
                    mSelectProvince = address1.getAdminArea();
                    mSelectArea = address1.getSubLocality();
                    locationLatLng = new LatLng(lat, lng);
                    centerToLocation();
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
