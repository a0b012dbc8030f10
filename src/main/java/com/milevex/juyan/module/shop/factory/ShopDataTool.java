/*
 * Provides one shared helper that sends shop list requests. Each method packs the caller's
 * filters, position and paging values, together with the stored uid, into an ArrayMap. It posts
 * that map through VolleyUtil to the SHOP endpoint with the given callback. The two methods differ
 * only in the longitude key (lon or lng) and in the result class handed to VolleyUtil
 * (ServiceResult or GoToShopResult).
 */
package com.milevex.juyan.module.shop.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.shop.model.GoToShopResult;
import com.milevex.juyan.module.technician.model.ServiceResult;
import com.milevex.juyan.net.RequestUtil;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.net.VolleyUtil;
import com.milevex.juyan.utils.PreferenceHelper;

import java.util.Map;

public class ShopDataTool {

    private static ShopDataTool instance;

    private ShopDataTool() {
    }

    /**
     * Creates the instance lazily. The lock is taken only while it is still null, and the second
     * null check stops two threads that both passed the first from each building one.
     */
    public static ShopDataTool getInstance() {
        if (instance == null) {
            synchronized (ShopDataTool.class) {
                if (instance == null)
                    instance = new ShopDataTool();
            }
        }
        return instance;
    }

    public void getShopList(boolean showDialog, Context context, String city, String n, String per, String pid, String lon, String lat, String state, String name,
                             VolleyCallBack<ServiceResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // uid is read from preferences on every call and falls back to an empty string when none
        // is stored.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("city", city);
        params.put("n", n);
        params.put("per", per);
        params.put("pid", pid);
        params.put("lon", lon);    //经度
        params.put("lat", lat);   //纬度
        params.put("state", state);
        params.put("name", name);
        VolleyUtil.getInstance().post(showDialog, context, ConfigServerInterface.getIntances().SHOP, RequestUtil.getParams(params), ServiceResult.class, callBack);
    }

    public void getGoToShopList(boolean showDialog, Context context, String city, String n, String per, String pid, String lng, String lat, String state, String name,
                             VolleyCallBack<GoToShopResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("city", city);
        params.put("n", n);
        params.put("per", per);
        params.put("pid", pid);
        // This variant sends longitude under lng, where getShopList uses lon; everything else
        // matches.
        params.put("lng", lng);    //经度
        params.put("lat", lat);   //纬度
        params.put("state", state);
        params.put("name", name);
        VolleyUtil.getInstance().post(showDialog, context, ConfigServerInterface.getIntances().SHOP, RequestUtil.getParams(params), GoToShopResult.class, callBack);
    }
}
