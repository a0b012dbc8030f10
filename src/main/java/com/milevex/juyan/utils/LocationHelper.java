/*
 * Wraps one location client configured for high-accuracy positioning with address details and a
 * repeated request every 10 seconds. Each result the client reports goes to the current listener,
 * if any, and is then cached. getBdLocation therefore returns the latest fix, or null before the
 * first one. startClient starts the client only when coarse location permission is granted and
 * nothing is cached yet; stopClient stops it.
 */
package com.milevex.juyan.utils;

import android.Manifest;
import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private LocationClient mLocClient;
    /**
     * Shared instance; the context passed on the first getInstance call is kept for every later
     * caller.
     */
    private  static LocationHelper helper;
    private  onGetLoc mListener;
    private  Context mContext;
    private BDLocation mBdLocation;
    public static LocationHelper getInstance(Context context){
        if(helper==null){
            helper=new LocationHelper(context);
        }
        return  helper;
    }

    public LocationHelper(Context mContext) {
        initLocation(mContext);
        this.mContext=mContext;
    }
    private void initLocation(Context context){
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Milliseconds between requests, so 10000 means a new request every 10 seconds.
        int span = 10000;
        option.setScanSpan(span);//设置发起连续定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置当gps有效时输出GPS结果
        BDLocationListener myLocationListener=new BDLocationListener() {
               @Override
            public void onReceiveLocation(BDLocation location) {
                   // The listener sees the new location before it is cached, so calling
                   // getBdLocation inside the callback still returns the previous fix.
                   if(mListener!=null){
                       mListener.handleLocData(location);
                   }
                mBdLocation=location;
            }

        };
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myLocationListener);
        mLocClient.setLocOption(option);
    }
    public BDLocation getBdLocation(){
        return mBdLocation;
    }
    public void startClient(){
        // 0 is PackageManager.PERMISSION_GRANTED; only the coarse permission is checked.
        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) ==0){

            // Once any fix has been cached, later calls never start the client again, even after
            // stopClient.
            if( mBdLocation==null){
                mLocClient.start();
            }

        }
    }
    public void setListener(onGetLoc listener){
        mListener=listener;
    }
    public void stopClient(){
        if( mLocClient!=null){
            mLocClient.stop();
        }
    }
    public  interface onGetLoc{
        void handleLocData(BDLocation location);
    }
}
