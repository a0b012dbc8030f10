/*
 * Posts the home module's requests to the server through one shared instance. Each method copies
 * its arguments into a string-keyed map and passes the map through RequestUtil.getParams. It then
 * hands the result to VolleyUtil's post, along with an endpoint from ConfigServerInterface and the
 * class the reply is parsed into. The isDialog flag and the Context are forwarded unchanged. Each
 * method returns void, so results reach the caller only through the VolleyCallBack it passes in.
 */
package com.milevex.juyan.module.home.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.milevex.juyan.appupdate.UpdateResult;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.bean.ADInfoReulst;
import com.milevex.juyan.module.home.bean.AddBellReulst;
import com.milevex.juyan.module.home.bean.ChangeNameModel;
import com.milevex.juyan.module.home.bean.CityResult;
import com.milevex.juyan.module.home.bean.HomeRsult;
import com.milevex.juyan.module.home.bean.NewHomeData;
import com.milevex.juyan.module.home.bean.TimeSelectorResult;
import com.milevex.juyan.module.technician.model.FrontResult;
import com.milevex.juyan.net.RequestUtil;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.net.VolleyUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Rom;
import com.milevex.juyan.utils.StringUtils;

import java.util.Map;

/**
 * 首页，模块
 */
public class HomeDataTool {
    /**
     * Created lazily by getInstance on first use and kept for the life of the class.
     */
    private static HomeDataTool instance;

    private HomeDataTool() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The second check inside the
     * lock stops a thread that waited on the lock from creating a second instance.
     */
    public static HomeDataTool getInstance() {
        if (instance == null) {
            synchronized (HomeDataTool.class) {
                if (instance == null) {
                    instance = new HomeDataTool();
                }
            }
        }
        return instance;
    }

    /**
     * 首页轮播图和banner数据
     */
    public void getHomeListData(boolean isDialog, Context context,
                                String tp, String n, String pid, VolleyCallBack<HomeRsult> callBack) {
        // The three values are sent under the keys tp, n and pid exactly as given.
        Map<String, String> map = new ArrayMap<>();
        map.put("tp", tp);
        map.put("n", n);
        map.put("pid", pid);
        VolleyUtil.getInstance().post(isDialog, context,
                ConfigServerInterface.getIntances().HOMELISTDATA,
                RequestUtil.getParams(map), HomeRsult.class,
                callBack);

    }

    /**
     * 下单
     */
    public void placeOrder(boolean isDialog, Context context,
                           String id, String sid, String price, String count, String addressId
            , String goTime, String remark, String rName, String phone, String ddMoney, String taxiMoney
            , String cutFee, String province, String city, String area, String address
            , String cid, boolean isScore, String shopAddressId, VolleyCallBack<FrontResult> callBack) {
        Map<String, String> map = new ArrayMap<>();
        // The user id is not a parameter; it is read from PreferenceHelper under the key uid, with
        // an empty string passed as the second argument.
        map.put("uid", PreferenceHelper.getString("uid", ""));
        map.put("id", id);
        map.put("sid", sid);
        map.put("price", price);
        map.put("count", count);
        map.put("address_id", addressId);
        map.put("go_time", goTime);
        map.put("remark", remark);
        map.put("r_name", rName);
        map.put("phone", phone);
        map.put("dd_money", ddMoney);
        map.put("taxi_money", taxiMoney);
        // The cutFee argument is sent as cutfee.
        map.put("cutfee", cutFee);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        // The boolean becomes a string flag, so true is sent as "1" and false as "0".
        map.put("is_score", isScore ? "1" : "0");
        map.put("address", address);
        map.put("cid", cid);
        map.put("shop_address_id", shopAddressId);
        VolleyUtil.getInstance().post(isDialog, context,
                ConfigServerInterface.getIntances().PLACEORDER,
                RequestUtil.getParams(map), FrontResult.class,
                callBack);

    }

    /**
     * 城市列表
     */
    public void getCityList(boolean isDialog, Context context, VolleyCallBack<CityResult> callBack) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Only the endpoint differs. When Rom.isEmui() is true the request goes to CITYS_HY,
        // otherwise to CITYS; both send an empty map and parse into CityResult.
        if (Rom.isEmui()) {
            VolleyUtil.getInstance().post(isDialog, context,
                    ConfigServerInterface.getIntances().CITYS_HY,
                    RequestUtil.getParams(map), CityResult.class,
                    callBack);
        } else {
            VolleyUtil.getInstance().post(isDialog, context,
                    ConfigServerInterface.getIntances().CITYS,
                    RequestUtil.getParams(map), CityResult.class,
                    callBack);
        }
    }

    /**
     * 添加服务
     */
    public void addBell(boolean isDialog, Context context,
                        String id, String name, String phone, String remark, VolleyCallBack<AddBellReulst> callBack) {
    }

    /**
     * Sends only the order number, under the key order_sn, and parses the reply into
     * AddBellReulst.
     */
    public void payMent(boolean isDialog, Context context, String orderSn, VolleyCallBack<AddBellReulst> callBack) {
        Map<String, String> addBellMap = new ArrayMap<>();
        addBellMap.put("order_sn", orderSn);
        VolleyUtil.getInstance().post(isDialog, context,
                ConfigServerInterface.getIntances().PAYMENT,
                RequestUtil.getParams(addBellMap), AddBellReulst.class,
                callBack);

    }

    /**
     * 时间选择器
     */
    public void getTimeSelctor(boolean isDialog, Context context, String uid, String type, VolleyCallBack<TimeSelectorResult> callBack) {
        Map<String, String> map = new ArrayMap<>();
        // The uid argument is sent under the key s_uid, not uid.
        map.put("s_uid", uid);
        map.put("type", type);
        VolleyUtil.getInstance().post(isDialog, context,
                ConfigServerInterface.getIntances().TIMESELECTOR,
                RequestUtil.getParams(map), TimeSelectorResult.class,
                callBack);
    }

    /**
     * 首页用到的数据接口
     */
    public void getHomeData(boolean isDialog, Context context, String recommend, String title, String city, VolleyCallBack<NewHomeData> callBack) {

        Map<String, String> map = new ArrayMap<>();
        map.put("recommend", recommend);
        map.put("title", title);
        // An empty or null city ends the method before any request is posted. The callback is then
        // never called, and the recommend and title entries already put in the map are discarded.
        if (StringUtils.isEmptyOrNull(city)) {
            return;
        }
        map.put("city", city);
        // Longitude and latitude are not parameters; they are read from PreferenceHelper under the
        // keys longitude and latitude.
        map.put("lng", PreferenceHelper.getString("longitude", ""));
        map.put("lat", PreferenceHelper.getString("latitude", ""));
        VolleyUtil.getInstance().post(isDialog, context,
                ConfigServerInterface.getIntances().NEWHOME,
                RequestUtil.getParams(map), NewHomeData.class,
                callBack);

    }

    /**
     * 常用地址
     */
    public void ChangeName(boolean isDialog, Context context, VolleyCallBack<ChangeNameModel> callBack) {
        // No parameters are added, so only what RequestUtil.getParams puts into an empty map is
        // sent to change_add.
        ArrayMap<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(isDialog, context,
                ConfigServerInterface.getIntances().change_add,
                RequestUtil.getParams(map), ChangeNameModel.class,
                callBack);

    }

    /**
     * 检查更新
     */
    public void checkUpdate(boolean isDialog, Context context, VolleyCallBack<UpdateResult> callBack) {

        Map<String, String> map = new ArrayMap<>();
        // Concatenating with an empty string turns the local version into its string form before
        // it is put in the map.
        map.put("version", "" + StringUtils.getLocalVersion(context));
        VolleyUtil.getInstance().post(isDialog, context, ConfigServerInterface.getIntances().CHECKUPDATE,
                RequestUtil.getParams(map), UpdateResult.class,
                callBack);
    }


    public void demandDetails(boolean isDialog, Context context, String id, VolleyCallBack<ADInfoReulst> callBack) {

        Map<String, String> map = new ArrayMap<>();
        // Sends only the id and parses the reply into ADInfoReulst.
        map.put("id", id);
        VolleyUtil.getInstance().post(isDialog, context,
                ConfigServerInterface.getIntances().DEMANDDETAILS,
                RequestUtil.getParams(map), ADInfoReulst.class,
                callBack);

    }
}
