/*
 * Wraps the app's server calls for services, shops, technicians, orders and a few home-page lists
 * behind one lazily created singleton. Each method builds a fresh ArrayMap of request parameters,
 * usually passes it through RequestUtil.getParams, and hands it to VolleyUtil with an endpoint
 * from ConfigServerInterface and the bean class the reply should be parsed into. The result
 * reaches the caller only through the supplied VolleyCallBack, so none of these methods return
 * data. The only state held here is the singleton itself; user id, city and coordinates are read
 * from PreferenceHelper on each call rather than cached.
 */
package com.milevex.juyan.module.technician.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.bean.ServiceFiltrateBean;
import com.milevex.juyan.module.home.bean.ShopItemBean;
import com.milevex.juyan.module.home.bean.StartPhotoValidationBean;
import com.milevex.juyan.module.home.bean.ZanBean;
import com.milevex.juyan.module.shop.model.PlaceOrderResult;
import com.milevex.juyan.module.technician.model.HomeHotBean;
import com.milevex.juyan.module.technician.model.ImgTextResult;
import com.milevex.juyan.module.technician.model.NewServiceBean;
import com.milevex.juyan.module.technician.model.ServiceDetailResult;
import com.milevex.juyan.module.technician.model.ServiceEvaluateBean;
import com.milevex.juyan.module.technician.model.ServiceGoodsBean;
import com.milevex.juyan.module.technician.model.ServiceInfoResult;
import com.milevex.juyan.module.technician.model.ServiceReqult;
import com.milevex.juyan.module.technician.model.ServiceResult;
import com.milevex.juyan.module.technician.model.ShopInfoResult;
import com.milevex.juyan.module.technician.model.TechnicianImageResult;
import com.milevex.juyan.module.technician.model.TechnicianinfoResult;
import com.milevex.juyan.module.technician.model.VipLevelResult;
import com.milevex.juyan.net.RequestUtil;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.net.VolleyUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Rom;
import com.socks.library.KLog;

import java.util.Map;

//预约模块Model
public class TechnicianDataTool
{
    /**
     * Holds the single shared instance; it stays null until the first getInstance call creates it.
     */
    private static TechnicianDataTool instance = null;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private TechnicianDataTool() {
    }

    /**
     * 单例方式
     */
    public static TechnicianDataTool getInstance() {
        // The first null check skips the lock once the instance exists, so later calls do not
        // synchronize.
        if (instance == null) {
            synchronized (TechnicianDataTool.class) {
                // Checked again inside the lock so that two threads that both passed the outer
                // check cannot each create an instance.
                if (instance == null) {
                    instance = new TechnicianDataTool();
                }
            }
        }
        return instance;
    }
    /**
     *获取服务项目数据
     * tpye 1:附近服务 2：附近技师
     * @param showLoading
     * @param context
     * @param type
     * @param pid
     * @param lon
     * @param lat
     * @param state
     * @param mCallBack
     */
    public void getServiceList(boolean showLoading, Context context,  String type, String pid, String lon, String lat, String state, final VolleyCallBack<ServiceResult> mCallBack) {
        // A new map per call keeps requests independent; the uid comes from preferences and falls
        // back to an empty string, so the request is still sent when no user id is stored.
        Map<String,String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid",""));
        map.put("tp", type);
        map.put("pid",pid);
        map.put("lon",lon);
        map.put("lat", lat);
        map.put("state", state);

        // The device ROM chooses the endpoint: on EMUI the same parameters go to SERVICE_HY, on
        // any other ROM to SERVICE.
        if (Rom.isEmui()){
            VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SERVICE_HY, RequestUtil.getParams(map), ServiceResult.class , mCallBack);
        }else {
            VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SERVICE, RequestUtil.getParams(map), ServiceResult.class , mCallBack);

        }
    }
    /**
     * 新版本获取附近服务信息
     * @param context
     * @param type
     * @param mCallBack
     */
    public void getNewServiceList(Context context, String type,String pid,String state,String per,String s,String n,String searchName,String fwtype,String xzzt,String plzt, final VolleyCallBack<NewServiceBean> mCallBack) {
        Map map = new ArrayMap<>();
        // Unlike the older getServiceList, the city and coordinates are read from preferences here
        // instead of being passed in; the city falls back to a fixed default and latitude and
        // longitude fall back to empty strings.
        map.put("uid", PreferenceHelper.getString("uid",""));
        map.put("city", PreferenceHelper.getString("city", "南京市"));
        map.put("lat",PreferenceHelper.getString("latitude", ""));
        map.put("lon", PreferenceHelper.getString("longitude", ""));
        map.put("per",per);
        map.put("state",state);
        // Several arguments are sent under different server keys: s becomes sort, searchName
        // becomes keywords, fwtype becomes s_type, xzzt becomes shop_auth and plzt becomes
        // shop_label.
        map.put("sort",s);
        map.put("pid",pid);
        map.put("n",n);
        map.put("tp", type);
        map.put("keywords",searchName);
        map.put("s_type",fwtype);
        map.put("shop_auth",xzzt);
        map.put("shop_label",plzt);
        // Logs the assembled parameters at debug level before the request is sent.
        KLog.d("数据组装  "+map.toString());


        // The loading indicator is always requested here, because there is no showLoading
        // parameter; the endpoint choice works as in getServiceList.
        if (Rom.isEmui()){
            VolleyUtil.getInstance().post(true, context, ConfigServerInterface.getIntances().SERVICE_HY, RequestUtil.getParams(map), NewServiceBean.class , mCallBack);
        }else {
            VolleyUtil.getInstance().post(true, context, ConfigServerInterface.getIntances().SERVICE, RequestUtil.getParams(map), NewServiceBean.class , mCallBack);
        }


    }
    /*
    app 首页 附近和本地热门列表
     */
    public void getHot(Context context, VolleyCallBack<HomeHotBean> mCallBack){
        // Sends only the stored uid and city, with the city using the same fallback as the list
        // methods.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid",PreferenceHelper.getString("uid",""));
        params.put("city",PreferenceHelper.getString("city", "南京市"));
        VolleyUtil.getInstance().post(true,context,ConfigServerInterface.getIntances().home_hot, RequestUtil.getParams(params), HomeHotBean.class,mCallBack);

    }

    public void Zan(Context context,String dt_id, VolleyCallBack<ZanBean> mCallBack){
        // Sends the stored uid together with the dt_id of the item; the reply is parsed into
        // ZanBean.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid",PreferenceHelper.getString("uid",""));
        params.put("dt_id",dt_id);
        VolleyUtil.getInstance().post(true,context,ConfigServerInterface.getIntances().dongtaizan, RequestUtil.getParams(params), ZanBean.class,mCallBack);


    }
    /**
     *获取附近门店数据
     * tpye 1:附近门店 2：附近技师
     */
    public void getNewShopList(Context context,String type,String pid,String state,String per,String s,String n,String searchName,String fwtype,final VolleyCallBack<ShopItemBean> mCallBack) {
        // Builds the same keys as getNewServiceList except shop_auth and shop_label, and the reply
        // is parsed into ShopItemBean rather than NewServiceBean.
        Map<String,String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid",""));
        map.put("city", PreferenceHelper.getString("city", "南京市"));
        map.put("lat",PreferenceHelper.getString("latitude", ""));
        map.put("lon", PreferenceHelper.getString("longitude", ""));
        map.put("per",per);
        map.put("state",state);
        map.put("sort",s);
        map.put("pid",pid);
        map.put("n",n);
        map.put("tp", type);
        map.put("keywords",searchName);
        map.put("s_type",fwtype);
        // Uses the same EMUI-based endpoint choice as the other list calls, so both service lists
        // and shop lists go to SERVICE or SERVICE_HY and differ only in parameters and result
        // class.
        if (Rom.isEmui()){
            VolleyUtil.getInstance().post(true, context, ConfigServerInterface.getIntances().SERVICE_HY, RequestUtil.getParams(map), ShopItemBean.class , mCallBack);
        }else {
            VolleyUtil.getInstance().post(true, context, ConfigServerInterface.getIntances().SERVICE, RequestUtil.getParams(map), ShopItemBean.class , mCallBack);

        }
    }
    /**
     *获取门店数据
     * tpye 1:附近服务 2：附近技师
     */
    public void getServiceList(boolean showLoading, Context context, String cyt,String type,String n,String per,String pid, String lon, String lat, String state,String name, final VolleyCallBack<ServiceResult> mCallBack) {
        // This overload takes the city, coordinates, paging-style n and per values and a name from
        // the caller; only the uid still comes from preferences.
        Map<String,String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid",""));
        map.put("city",cyt);
        map.put("tp", type);
        map.put("n", n);
        map.put("per",per);
        map.put("pid",pid);
        map.put("lon",lon);
        map.put("lat", lat);
        map.put("state", state);
        map.put("name",name);

        if (Rom.isEmui()){
            VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SERVICE_HY, RequestUtil.getParams(map), ServiceResult.class , mCallBack);
        }else {
            VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SERVICE, RequestUtil.getParams(map), ServiceResult.class , mCallBack);

        }

    }

    /**
     * 门店添加状态
     **/
    public void getState(boolean showLoading, Context context, String op,String s_type, final VolleyCallBack<ServiceReqult> mCallBack) {
        // Posts the stored uid together with op and s_type to ADDSHOP, and the reply is parsed
        // into ServiceReqult.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("op", op);
        params.put("s_type", s_type);
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().ADDSHOP, RequestUtil.getParams(params), ServiceReqult.class, mCallBack);
    }
    /**
     * 获取技师店铺信息
     * @param context
     * @param sid
     * @param type 1:认证商家 2：技师
     * @param mCallBack
     */
    public void gettTechnicianinfo(boolean showLoading, Context context, String sid, String type, String per, String n, String shop_address_id, VolleyCallBack<TechnicianinfoResult> mCallBack) {
        // No uid is sent; the request is identified only by sid, tp and the shop_address_id.
        Map<String,String> map = new ArrayMap<>();
        map.put("sid", sid);
        map.put("tp", type);
        map.put("per",per);
        map.put("n",n);
        map.put("shop_address_id",shop_address_id);


        // TECHNICIANINFO is shared by gettTechnicianinfo, getTechnicianImageinfo, gettImgTextInfo
        // and getShopInfo; each sends its own parameter set and the reply is parsed into the class
        // it passes.
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().TECHNICIANINFO, RequestUtil.getParams(map), TechnicianinfoResult.class , mCallBack);
    }

    /**
     * 获取技师图片信息
     * @param context
     * @param sid
     * @param type 1:认证商家 2：技师
     * @param mCallBack
     */
    public void getTechnicianImageinfo(boolean showLoading, Context context, String sid, String type, String per, String n, String shop_address_id, VolleyCallBack<TechnicianImageResult> mCallBack) {
        // Sends exactly the same keys and endpoint as gettTechnicianinfo; only the target class
        // TechnicianImageResult differs.
        Map<String,String> map = new ArrayMap<>();
        map.put("sid", sid);
        map.put("tp", type);
        map.put("per",per);
        map.put("n",n);
        map.put("shop_address_id",shop_address_id);

        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().TECHNICIANINFO, RequestUtil.getParams(map), TechnicianImageResult.class , mCallBack);
    }

    /**
     * 获取VIP信息
     * @param context
     * @param uid
     * @param mCallBack
     */
    public void getVipLevel(boolean showLoading, Context context, String uid, VolleyCallBack<VipLevelResult> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        // The uid is taken from the argument, not from preferences, so the caller can query any
        // user id.
        map.put("uid", uid);
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().VIP_LEVEL, RequestUtil.getParams(map), VipLevelResult.class , mCallBack);

    }

    /**
     * 获取服务项目详情
     * @param context
     * @param id
     * @param mCallBack
     */
    public void getServiceDetail(boolean showLoading, Context context, String id, VolleyCallBack<ServiceDetailResult> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        // Only the item id is sent; no user id goes with this request.
        map.put("id", id);
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SERVICEDETAIL, RequestUtil.getParams(map), ServiceDetailResult.class , mCallBack);

    }

    /**
     * 获取预约专用服务项目商品详情
     * @param context
     * @param sid
     * @param mCallBack
     */
    public void getServiceGoodsDetail(boolean showLoading, Context context, String uid, String sid, VolleyCallBack<ServiceGoodsBean> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        // The sid argument is sent under the key id, while uid comes from the argument.
        map.put("id", sid);
        map.put("uid",uid);
        // Sent as a GET, and the raw map is handed over directly without RequestUtil.getParams.
        VolleyUtil.getInstance().get(showLoading, context, ConfigServerInterface.getIntances().serviceGoodsDetail, map, ServiceGoodsBean.class , mCallBack);

    }

    /**
     * 技师/门店评论
     */
    public void getServiceEvaluate(boolean showLoading, Context context, String sid,String per, String shop_address_id, VolleyCallBack<ServiceEvaluateBean> mCallBack){
        Map<String,String> params = new ArrayMap<>();
        params.put("sid",sid);
        params.put("per",per);
        params.put("shop_address_id",shop_address_id);
        // Also a GET with the raw map; sid, per and shop_address_id are forwarded unchanged.
        VolleyUtil.getInstance().get(showLoading,context, ConfigServerInterface.getIntances().serviceEvaluate,params,ServiceEvaluateBean.class,mCallBack);
    }

    /**
     * 隐藏订单
     * @param context
     * @param mCallBack
     */
    public void hideOrder(boolean showLoading,Context context,String orderId,VolleyCallBack<BaseResponse> mCallBack){
        Map<String,String> map = new ArrayMap<>();
        // The stored uid is sent with the order id so the order is tied to the current user.
        map.put("uid",PreferenceHelper.getString("uid",""));
        map.put("order_id", orderId);
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().HIDEORDER, RequestUtil.getParams(map), BaseResponse.class , mCallBack);

    }
    /**
     * 获取技师图文信息
     * @param context
     * @param sid
     * @param type 1:认证商家 2：技师
     * @param mCallBack
     */
    public void gettImgTextInfo(boolean showLoading, Context context, String sid, String type, String per, String n, VolleyCallBack<ImgTextResult> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        map.put("sid", sid);
        map.put("tp", type);
        map.put("per",per);
        map.put("n",n);
        // Same endpoint and keys as gettTechnicianinfo except that shop_address_id is left out.
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().TECHNICIANINFO, RequestUtil.getParams(map), ImgTextResult.class , mCallBack);
    }
    /**
     * 获取技师/商家服务信息
     * @param context
     * @param sid
     * @param type 1:认证商家 2：技师
     * @param mCallBack
     */
    public void setTechnicianSetting(boolean showLoading, Context context, String sid, String type, VolleyCallBack<ServiceInfoResult> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        // Only sid and tp are sent to TECHNICIANSETTING; the reply is parsed into
        // ServiceInfoResult.
        map.put("sid", sid);
        map.put("tp", type);

        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().TECHNICIANSETTING, RequestUtil.getParams(map), ServiceInfoResult.class , mCallBack);
    }
    /**
     * 生成订单接口
     * @param context
     * @param sid
     * @param fid
     * @param mCallBack
     */
    public void placeOrder(boolean showLoading,Context context, String sid, String fid, String shop_address_id, VolleyCallBack<PlaceOrderResult> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        // The order is placed for the uid stored in preferences; sid, fid and shop_address_id are
        // passed through unchanged.
        map.put("uid", PreferenceHelper.getString("uid",""));
        map.put("sid", sid);
        map.put("fid", fid);
        map.put("shop_address_id", shop_address_id);
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().APPORDER, RequestUtil.getParams(map), PlaceOrderResult.class , mCallBack);
    }

    /**
     * 获取认证门店详情
     * @param context
     * @param sid
     * @param type 1:认证商家 2：技师
     * @param mCallBack
     */
    public void getShopInfo(boolean showLoading, Context context, String sid, String type, VolleyCallBack<ShopInfoResult> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        // Sends the smallest parameter set of the TECHNICIANINFO calls, just sid and tp.
        map.put("sid", sid);
        map.put("tp", type);
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().TECHNICIANINFO, RequestUtil.getParams(map), ShopInfoResult.class , mCallBack);
    }

    /**
     * 医美机构地图页
     * @param context
     * @param mCallBack
     */
    public void getShopMapInfo(boolean showLoading, Context context, String lng, String lat, VolleyCallBack<String> mCallBack) {
        Map<String,String> map = new ArrayMap<>();
        // This endpoint takes the longitude under lng, while the other location calls here use
        // lon.
        map.put("lng", lng);
        map.put("lat", lat);
        // String.class as the target type means the callback gets the reply as text and the caller
        // has to parse it.
        VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SHOPMAPINFO, RequestUtil.getParams(map), String.class , mCallBack);
    }
    /**
     *上门接单页面的  服务项目数据
     * tpye 1:附近服务 2：附近技师
     */
    public void getGotoHomeList(boolean showLoading, Context context, String cyt, String type,String n,String per ,String pid, String lon, String lat, String state,String name, final VolleyCallBack<ServiceResult> mCallBack) {
        // Builds the same keys from the same arguments as the eleven-argument getServiceList and
        // chooses the endpoint the same way; only the method name differs.
        Map<String,String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid",""));
        map.put("city", cyt);
        map.put("tp", type);
        map.put("n", n);
        map.put("per",per);
        map.put("pid",pid);
        map.put("lon",lon);
        map.put("lat", lat);
        map.put("state", state);
        map.put("name",name);

        if (Rom.isEmui()){
            VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SERVICE_HY, RequestUtil.getParams(map), ServiceResult.class , mCallBack);
        }else {
            VolleyUtil.getInstance().post(showLoading, context, ConfigServerInterface.getIntances().SERVICE, RequestUtil.getParams(map), ServiceResult.class , mCallBack);

        }
    }
    /**
     * 获取开屏广告页是否显示人自画像
     * @param context
     * @param mCallBack
     */
    public void isStartImageValidation(Context context, final VolleyCallBack<StartPhotoValidationBean> mCallBack) {
        // No parameters are added, and the empty map is posted directly without
        // RequestUtil.getParams.
        ArrayMap<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(true, context, ConfigServerInterface.getIntances().PHOTO_VALIDATION, map, StartPhotoValidationBean.class, mCallBack);
    }


    /**
     * app 热门服务筛选
     * @param context
     * @param callBack
     */
    public void getServiceFiltrate(Context context,VolleyCallBack<ServiceFiltrateBean> callBack){

        // As with isStartImageValidation, an empty map is posted as it is; the reply is parsed
        // into ServiceFiltrateBean.
        ArrayMap<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(true, context, ConfigServerInterface.getIntances().SERVICE_FILTRATE, map, ServiceFiltrateBean.class, callBack);
    }

    /**
     * 技师的服务项目三级列表
     * @param context
     * @param type_id
     * @param callBack
     */
    public void getProblem(Context context,String type_id, VolleyCallBack<String> callBack){
        Map<String, String> map = new ArrayMap<>();
        // Only type_id is sent, the map skips RequestUtil.getParams, and the reply comes back as a
        // raw String.
        map.put("type_id",type_id);
        VolleyUtil.getInstance().post(true, context, ConfigServerInterface.getIntances().Problem, map, String.class, callBack);
    }
}
