/*
 * Wraps the app's personal-account server calls: login and verification codes, profile edits,
 * addresses, orders, complaints, withdrawals and accounts, messages, membership, coupons and the
 * home feed. Each method builds a fresh string-keyed map of form fields from its arguments, often
 * adding the current user's "uid" read from PreferenceHelper at call time, and picks an endpoint
 * from ConfigServerInterface.getIntances(). It then hands the map, the endpoint and a response
 * class to VolleyUtil.getInstance().post, together with the caller's callback. Most methods pass
 * the map through RequestUtil.getParams first, while a few send it unchanged. No method returns a
 * result; replies arrive only through the VolleyCallBack, and the single shared instance holds no
 * per-request state.
 */
package com.milevex.juyan.module.self.factory;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.util.ArrayMap;

import com.milevex.juyan.Wxlog.WxLogBean;
import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.base.BaseResponse2;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.home.bean.BannerData;
import com.milevex.juyan.module.home.bean.GetUserNameReulst;
import com.milevex.juyan.module.home.bean.StytemMsgDetailReulst;
import com.milevex.juyan.module.home.bean.StytemMsgListReulst;
import com.milevex.juyan.module.home.bean.StytemMsgReulst;
import com.milevex.juyan.module.home.bean.TListDetailResult;
import com.milevex.juyan.module.home.bean.TListResult;
import com.milevex.juyan.module.home.bean.TokenReulst;
import com.milevex.juyan.module.self.model.AboutUsBean;
import com.milevex.juyan.module.self.model.AccountResult;
import com.milevex.juyan.module.self.model.AddressListResult;
import com.milevex.juyan.module.self.model.AgreementBean;
import com.milevex.juyan.module.self.model.CapitResult;
import com.milevex.juyan.module.self.model.CityfromBean;
import com.milevex.juyan.module.self.model.CommentResult;
import com.milevex.juyan.module.self.model.ComplaintResonResult;
import com.milevex.juyan.module.self.model.CouponListBean;
import com.milevex.juyan.module.self.model.IsVIPResult;
import com.milevex.juyan.module.self.model.LabelResult;
import com.milevex.juyan.module.self.model.MoneyResult;
import com.milevex.juyan.module.self.model.MyOrderListResult;
import com.milevex.juyan.module.self.model.NewUserCouponBean;
import com.milevex.juyan.module.self.model.OrderDetailResult;
import com.milevex.juyan.module.self.model.OrderDtailInfoResult;
import com.milevex.juyan.module.self.model.OrderResult;
import com.milevex.juyan.module.self.model.PayFeeResult;
import com.milevex.juyan.module.self.model.PayResult;
import com.milevex.juyan.module.self.model.PuushTopResult;
import com.milevex.juyan.module.self.model.RecommendedBean;
import com.milevex.juyan.module.self.model.RegisterResult;
import com.milevex.juyan.module.self.model.ResonResult;
import com.milevex.juyan.module.self.model.ServiceCentreResult;
import com.milevex.juyan.module.self.model.ServiceOrderResult;
import com.milevex.juyan.module.self.model.UpOrderResult;
import com.milevex.juyan.module.self.model.UserResult;
import com.milevex.juyan.module.self.model.YOrderDetailResult;
import com.milevex.juyan.module.technician.model.FileUpLoadBean;
import com.milevex.juyan.module.technician.model.TechInfo;
import com.milevex.juyan.net.RequestUtil;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.net.VolleyUtil;
import com.milevex.juyan.utils.AccountUtil;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.Rom;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人模块数据接口
 */
public class SelfDataTool {
    /**
     * The only instance, created on first use by getInstance and then reused by every caller;
     * since the methods keep all request data in local maps, sharing it carries no state between
     * calls.
     */
    private static SelfDataTool instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private SelfDataTool() {
    }

    public static SelfDataTool getInstance() {
        // The unlocked check lets every call after the first return at once without taking the
        // class lock.
        if (instance == null) {
            synchronized (SelfDataTool.class) {
                // Checked again while holding the lock, so a thread that waited on the lock while
                // another built the object does not construct a second one.
                if (instance == null) {
                    instance = new SelfDataTool();
                }
            }
        }
        return instance;
    }

    //短信验证码类型
    //注册 logon_account
    //重置密码 reset_password
    // ,绑定手机号 binding_mobile
    public static String smsType_Login = "logon_account";
    public static String smsType_reset = "reset_password";
    public static String smsType_binding_mobile = "binding_mobile";


    /**
     * 手机号登录
     *
     * @param showDialog
     * @param ctx
     * @param mobile
     * @param verify_code
     * @param device_token
     * @param callBack
     */

    public void loginByPhone(boolean showDialog, Context ctx, String mobile, String verify_code, String device_token, VolleyCallBack<UserResult> callBack) {
        // Field names here are snake_case ("device_token"), while login, register and getWxLog
        // send the device token under camelCase "deviceToken"; each endpoint expects its own
        // spelling.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify_code", verify_code);
        params.put("device_token", device_token);

        // Fixed on every call, so callers cannot choose another device or login type through this
        // method.
        params.put("device", "android");
        params.put("login_type", "client");


        // The reply is parsed as UserResult and delivered only to callBack; the method itself
        // returns straight away.
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().LOGIN_BY_PHONE, RequestUtil.getParams(params), UserResult.class, callBack);
    }


    public void getAgreement(boolean showDialog, Context ctx, VolleyCallBack<AgreementBean> callBack) {

        // No fields of its own are added; the empty map still goes through RequestUtil.getParams,
        // as in the other wrapped calls.
        Map<String, String> params = new HashMap<>();
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().NEW_REGISTERAGREEMENT, RequestUtil.getParams(params), AgreementBean.class, callBack);


    }

    /**
     * 验证图片验证码
     * @param showDialog
     * @param ctx
     * @param mobile
     */
    public void CHECK_VERIFY_IMG(boolean showDialog, Context ctx, String mobile, String verify_img_code, VolleyCallBack<BaseResponse2> callBack) {

        Map<String, String> params = new HashMap<>();
        // The image code travels under "verify_code", the same key loginByPhone uses for the SMS
        // code; only the endpoint, CHECK_VERIFY_IMG, sets the two requests apart.
        params.put("mobile", mobile);
        params.put("verify_code", verify_img_code);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().CHECK_VERIFY_IMG, RequestUtil.getParams(params), BaseResponse2.class, callBack);


    }


    /**
     * 获取验证码 新
     *
     * @param showDialog
     * @param ctx
     * @param mobile
     * @param type
     * @param app_verify
     */

    public void getCodeNew(boolean showDialog, Context ctx, String mobile, String type, String app_verify, VolleyCallBack<BaseResponse2> callBack) {

        // An ArrayMap is used here, a HashMap in loginByPhone; both are handed on only as a Map,
        // so the choice does not change what is sent.
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        // type is sent verbatim; the smsType_ strings declared above are the values written for
        // it, such as smsType_reset for a password reset.
        params.put("type", type);
        params.put("app_verify", app_verify);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().GETCODE_NEW, RequestUtil.getParams(params), BaseResponse2.class, callBack);
    }


    /**
     * 获取验证码
     *
     * @param showDialog 是否显示提示框
     * @param ctx        上下文
     * @param mobile     手机号
     * @param type       验证码类型
     */
    public void getCode(boolean showDialog, Context ctx, String mobile, String type, VolleyCallBack<BaseResponse> callBack) {

        // Same request as getCodeNew without the "app_verify" field, sent to GETCODE and parsed as
        // BaseResponse rather than BaseResponse2.
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("type", type);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().GETCODE, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 获取微信登录数据
     *
     * @param showDialog
     * @param ctx
     * @param deviceToken
     * @param unionid
     */
    public void getWxLog(boolean showDialog, Context ctx, String deviceToken, String unionid, VolleyCallBack<WxLogBean> callBack) {

        Map<String, String> params = new ArrayMap<>();
        // Both values are sent as given under camelCase keys; the reply is parsed as WxLogBean.
        params.put("deviceToken", deviceToken);
        params.put("unionid", unionid);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().GETCODE, RequestUtil.getParams(params), WxLogBean.class, callBack);
    }


    /**
     * 找回密码
     *
     * @param showDialog
     * @param ctx
     * @param mobile          手机号
     * @param code            验证码
     * @param newPassword     新密码
     * @param confirmPassword 确认密码
     */
    public void getFoundPwd(boolean showDialog, Context ctx, String mobile, String code, String newPassword, String confirmPassword, VolleyCallBack<BaseResponse> callBack) {

        // Nothing here compares newPassword with confirmPassword; both go out, as "n_password" and
        // "s_password", so any match check must happen before this call or on the server.
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("n_password", newPassword);
        params.put("s_password", confirmPassword);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().FOUNDPWD, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 根据老密码修改密码
     *
     * @param showDialog
     * @param ctx
     * @param oldPassword     老密码
     * @param newPassword     新密码
     * @param confirmPassword 确认密码
     */
    public void modifyPwd(boolean showDialog, Context ctx, String oldPassword, String newPassword, String confirmPassword, VolleyCallBack<BaseResponse> callBack) {

        Map<String, String> params = new ArrayMap<>();
        // uid is read from preferences at call time with "" as the default, so a call made with no
        // stored uid still goes out, carrying an empty uid instead of failing locally.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        params.put("confirm_password", confirmPassword);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().MODIFYPWD, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 登录
     *
     * @param showDialog
     * @param ctx
     * @param deviceToken
     * @param username    用户名
     * @param password    密码
     */
    public void login(boolean showDialog, Context ctx, String deviceToken, String username, String password, VolleyCallBack<UserResult> callBack) {

        // Username and password are sent exactly as given, next to the device token under
        // "deviceToken".
        Map<String, String> params = new ArrayMap<>();
        params.put("deviceToken", deviceToken);
        params.put("username", username);
        params.put("password", password);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().LOGIN, RequestUtil.getParams(params), UserResult.class, callBack);
    }

    /**
     * 登录
     *
     * @param showDialog
     * @param ctx
     * @param deviceToken
     * @param username    用户名
     * @param password    密码
     */
    public void loginNew(boolean showDialog, Context ctx, String deviceToken, String username, String password, VolleyCallBack<UserResult> callBack) {

        // Sends the same three fields to the same LOGIN endpoint and parses the same UserResult as
        // login, so the two methods produce identical requests.
        Map<String, String> params = new ArrayMap<>();
        params.put("deviceToken", deviceToken);
        params.put("username", username);
        params.put("password", password);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().LOGIN, RequestUtil.getParams(params), UserResult.class, callBack);
    }

    /**
     * 注册
     *
     * @param showDialog
     * @param ctx
     * @param deviceToken
     * @param mobile      手机号
     * @param code        验证码
     * @param password    密码
     */
    public void register(boolean showDialog, Context ctx, String deviceToken, String mobile, String code, String password, VolleyCallBack<RegisterResult> callBack) {

        // Registration sends the mobile, the SMS code under "code", the password and the device
        // token; the reply type RegisterResult is also the one getUserInfo uses.
        Map<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        params.put("deviceToken", deviceToken);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().REGISTER, RequestUtil.getParams(params), RegisterResult.class, callBack);
    }

    /**
     * 获取个人信息
     *
     * @param showDialog
     * @param ctx
     */
    public void getUserInfo(boolean showDialog, Context ctx, VolleyCallBack<RegisterResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // On USERINFO, op "1" reads the profile, while modifyName, modifySex and modifyAddress
        // send op "2" with only the fields they change; for example getUserInfo sends {uid, op=1}
        // and modifyName("Amy") sends {uid, op=2, nick=Amy}.
        params.put("op", "1");

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().USERINFO, RequestUtil.getParams(params), RegisterResult.class, callBack);
    }

    /**
     * 修改名称
     *
     * @param showDialog
     * @param ctx
     * @param nick
     * @param callBack
     */
    public void modifyName(boolean showDialog, Context ctx, String nick, VolleyCallBack<BaseResponse> callBack) {
        // Only "nick" is changed; other profile fields are left out of the request rather than
        // sent with their old values.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("op", "2");
        params.put("nick", nick);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().USERINFO, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 修改性别
     *
     * @param showDialog 显示进度框
     * @param ctx
     * @param sex
     * @param callBack
     */

    public void modifySex(boolean showDialog, Context ctx, String sex, VolleyCallBack<BaseResponse> callBack) {
        // The sex value goes out as the caller's string, with no conversion or range check here.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("op", "2");
        params.put("sex", sex);


        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().USERINFO, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }


    /**
     * 修改地址
     *
     * @param showDialog
     * @param ctx
     * @param province   省份
     * @param city       城市
     * @param area       区县
     */
    public void modifyAddress(boolean showDialog, Context ctx, String province, String city, String area, VolleyCallBack<BaseResponse> callBack) {

        // Province, city and area are sent together in one op "2" update, so a caller changing one
        // of them must still supply the other two.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("op", "2");
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().USERINFO, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 获取地址列表
     *
     * @param showDialog
     * @param ctx
     * @param page       页数
     * @param size       数量
     */
    public void getAddressList(boolean showDialog, Context ctx, String page, String size, VolleyCallBack<AddressListResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // size goes under "per" and page under "n"; for page "2" and size "10" the request carries
        // per=10 and n=2.
        params.put("per", size);
        params.put("n", page);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().ADDRESSLIST, RequestUtil.getParams(params), AddressListResult.class, callBack);
    }

    /**
     * 新建地址
     *
     * @param showDialog
     * @param ctx
     * @param location   pop 弹窗
     * @param province   省
     * @param city       市
     * @param area       区县
     * @param address    地址
     * @param lon        经度
     * @param lat        纬度
     * @param uname      联系人
     * @param phone      联系方式
     * @param is_default 是否默认
     * @param w_id
     */
    public void addAddress(boolean showDialog, Context ctx, String location,
                           String province, String city, String area, String address,
                           String lon, String lat, String uname, String phone,
                           String is_default, String w_id,
                           VolleyCallBack<BaseResponse> callBack) {

        // Every argument is put as given, including location; ArrayMap accepts null values, so a
        // null argument reaches RequestUtil.getParams as a null entry rather than being dropped
        // here.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", address);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("uname", uname);
        params.put("phone", phone);
        params.put("is_default", is_default);
        params.put("w_id", w_id);
        params.put("location", location);


        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().ADDMYADDRESS, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 删除地址
     *
     * @param showDialog
     * @param ctx
     * @param id         条目id
     */
    public void delAddress(boolean showDialog, Context ctx, String id, VolleyCallBack<BaseResponse> callBack) {

        // Deletion names the entry by "id" and also sends the stored uid.
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("id", id);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().DELETEADDRESS, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 获取我发的订单列表
     *
     * @param showDialog
     * @param ctx
     * @param page       页数
     * @param size       数量
     */
    public void getSorderList(boolean showDialog, Context ctx, String page, String size, String con, VolleyCallBack<OrderResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("per", page);
        params.put("n", size);
        // The filter value con is forwarded unchanged under "con" next to the paging fields and
        // the stored uid.
        params.put("con", con);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().SORDERLIST, RequestUtil.getParams(params), OrderResult.class, callBack);
    }


    /**
     * 获取我接的订单列表
     *
     * @param showDialog
     * @param ctx
     * @param page
     * @param size
     */
    public void getMyorderList(boolean showDialog, Context ctx, String page, String size, String con, VolleyCallBack<MyOrderListResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("per", page);
        params.put("n", size);
        // Same fields as getSorderList, sent to MYORDERLIST and parsed as MyOrderListResult
        // instead of OrderResult.
        params.put("con", con);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().MYORDERLIST, RequestUtil.getParams(params), MyOrderListResult.class, callBack);
    }

    /**
     * 获取订单详情
     * @param showDialog
     * @param ctx
     * @param uid
     * @param id
     * @param tp
     * @param callBack
     */

    public void getOrderInfo2(boolean showDialog, Context ctx, String uid, String id, String tp, VolleyCallBack<OrderDtailInfoResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        // Only "order_id" is sent to ORDERINFONEW; the reply is parsed as OrderDtailInfoResult.
        params.put("order_id", id);



        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().ORDERINFONEW, RequestUtil.getParams(params), OrderDtailInfoResult.class, callBack);
    }



    /**
     * 获取订单详情
     *
     * @param showDialog
     * @param ctx
     * @param uid
     * @param id
     * @param tp
     */
    public void getOrderInfo(boolean showDialog, Context ctx, String uid, String id, String tp, VolleyCallBack<OrderDetailResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        // uid comes from the argument here rather than from stored preferences, and "tp" is sent
        // alongside the order id.
        params.put("uid", uid);
        params.put("id", id);
        params.put("tp", tp);



        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().ORDERINFO, RequestUtil.getParams(params), OrderDetailResult.class, callBack);
    }

    /**
     * 提交投诉
     *
     * @param showDialog
     * @param ctx
     * @param order_sn   订单编号
     * @param content    投诉理由
     * @param comp       其他理由编号
     * @param refund     是否操作有效退款
     * @param tp         发单／接单
     */

    public void sendComplaints(boolean showDialog, Context ctx, String order_sn, String content, String comp, String refund, String tp, VolleyCallBack<OrderDetailResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Posts to COMPLAINTS, the same endpoint getComplaints uses; this call adds the order
        // number, content, comp and refund fields and the caller's tp.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("tp", tp);
        params.put("order_sn", order_sn);
        params.put("content", content);
        params.put("comp", comp);
        params.put("refund", refund);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().COMPLAINTS, RequestUtil.getParams(params), OrderDetailResult.class, callBack);
    }

    /**
     * 提交投诉
     *
     * @param showDialog
     * @param ctx
     * @param orderId        订单编号
     * @param uid            投诉人Id
     * @param shopUid        被投诉人ID
     * @param type           投诉类型
     * @param content        投诉理由
     * @param complaintImage 投诉图片json 字符串
     */
    public void sendComplaintsNew(boolean showDialog, Context ctx, String orderId, String uid, String shopUid, String type, String content, String complaintImage, VolleyCallBack<BaseResponse> callBack) {
        // Both uid and the shop uid come from arguments, and complaint_img carries whatever JSON
        // string the caller built, often from the uploadImage result.
        Map<String, String> params = new ArrayMap<>();
        params.put("order_id", orderId);
        params.put("uid", uid);
        params.put("shop_uid", shopUid);
        params.put("complaint_img", complaintImage);
        params.put("type", type);
        params.put("content", content);
        // Always sends "1", so callers of this method cannot choose the refund flag.
        params.put("refund", "1");

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().USERCOMPLAINTS, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 投诉图片 上传
     *
     * @param showDialog
     * @param ctx
     * @param file_data  图片String
     */

    public void uploadImage(boolean showDialog, Context ctx, String file_data, VolleyCallBack<FileUpLoadBean> callBack) {
        Map<String, String> params = new ArrayMap<>();

        // The image data string is sent under "file_data" exactly as passed in.
        params.put("file_data", file_data);

        // Unlike most calls here, the map goes to post directly, without RequestUtil.getParams.
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().UPLOAD_IMAGE, params, FileUpLoadBean.class, callBack);
    }


    /**
     * 获取商铺信息
     *
     * @param ctx
     * @param city
     * @param lat
     * @param lng
     * @param shopUid
     * @param uid
     * @param page
     * @param shopAddressId
     * @param callBack
     */
    public void getShopInfo(Context ctx, String city, String lat, String lng, String shopUid, String uid, String page, String shopAddressId, VolleyCallBack<TechInfo> callBack) {
        // There is no showDialog argument; post is called with true, so the dialog flag is always
        // set, and the map is sent without RequestUtil.getParams.
        Map<String, String> params = new ArrayMap<>();
        params.put("city", city);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("shop_uid", shopUid);
        params.put("uid", uid);
        params.put("page", page);
        params.put("shop_address_id", shopAddressId);
        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().GET_SHOP_INFO, params, TechInfo.class, callBack);
    }

    /**
     * 确认到达
     *
     * @param showDialog 是否显示提示框
     * @param ctx        上下文
     * @param orderId    订单id
     */
    public void sendConfirmArrive(boolean showDialog, Context ctx, String orderId, VolleyCallBack<BaseResponse2> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Only the order id is sent; the stored uid is not added.
        params.put("order_id", orderId);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().confirm_arrive, RequestUtil.getParams(params), BaseResponse2.class, callBack);
    }

    /**
     * 提醒商户接单
     *
     * @param ctx
     * @param orderId
     * @param callBack
     */
    public void sendReminderPost(Context ctx, String orderId, VolleyCallBack<BaseResponse2> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // The dialog flag is fixed to true because this method takes no showDialog argument.
        params.put("order_id", orderId);
        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().reminderPath, RequestUtil.getParams(params), BaseResponse2.class, callBack);
    }


    /**
     * 获取印象标签
     *
     * @param showDialog
     * @param ctx
     * @param orderId    订单ID
     */


    public void getLable(boolean showDialog, Context ctx, String orderId, VolleyCallBack<LabelResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sends the order id together with the stored uid, and the reply is parsed as LabelResult.
        params.put("order_id", orderId);
        params.put("uid", PreferenceHelper.getString("uid", ""));
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().GETLABLE, RequestUtil.getParams(params), LabelResult.class, callBack);


    }


    /**
     * 获取投诉原因
     *
     * @param showDialog
     * @param ctx
     */
    public void getComplaints(boolean showDialog, Context ctx, VolleyCallBack<ComplaintResonResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // tp is fixed to "0" and no order fields are sent, which is what separates this read from
        // the sendComplaints post on the same COMPLAINTS endpoint.
        params.put("tp", "0");
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().COMPLAINTS, RequestUtil.getParams(params), ComplaintResonResult.class, callBack);
    }

    /**
     * 获取预约单详情
     *
     * @param showDialog
     * @param ctx
     * @param id         订单id
     */


    public void getYOrderInfo(boolean showDialog, Context ctx, String id, VolleyCallBack<YOrderDetailResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sends the stored uid and the order id under "id" to YORDERINFO.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("id", id);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().YORDERINFO, RequestUtil.getParams(params), YOrderDetailResult.class, callBack);

    }

    /**
     * 付费置顶
     *
     * @param showDialog
     * @param ctx
     * @param id         订单id
     * @param zType      置顶类型  1 金额 2 钻石
     */

    public void pushTop(boolean showDialog, Context ctx, String id, String zType, String cutfee, String cen, VolleyCallBack<PuushTopResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // z_type takes the caller's zType as a string; cutfee and cen are forwarded unchanged next
        // to it.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("id", id);
        params.put("z_type", zType);
        params.put("cutfee", cutfee);
        params.put("cen", cen);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().PUSH_TOP, RequestUtil.getParams(params), PuushTopResult.class, callBack);
    }


    /**
     * 付费置顶 支付状态查询
     *
     * @param showDialog
     * @param ctx
     * @param id
     */

    public void payFee(boolean showDialog, Context ctx, String id, VolleyCallBack<PayFeeResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sends the stored uid and the id under "id", and the reply is parsed as PayFeeResult.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("id", id);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().PAY_FEE, RequestUtil.getParams(params), PayFeeResult.class, callBack);
    }


    /**
     * 获取资金明细 ，提现明细
     *
     * @param showDialog
     * @param ctx
     * @param page
     * @param size
     */
    public void getCapitalList(boolean showDialog, Context ctx, String page, String size, VolleyCallBack<MoneyResult> callBack) {


        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // size goes under "per" and page under "n", the same mapping as getAddressList.
        params.put("per", size);
        params.put("n", page);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().CAPITALLIST, RequestUtil.getParams(params), MoneyResult.class, callBack);
    }

    /**
     * 现金钻石明细列表
     *
     * @param showDialog
     * @param ctx
     * @param page
     * @param size
     * @param callBack
     */


    public void getCenList(boolean showDialog, Context ctx, String page, String size, VolleyCallBack<CapitResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // Same fields and mapping as getCapitalList, sent to CENLIST and parsed as CapitResult.
        params.put("per", size);
        params.put("n", page);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().CENLIST, RequestUtil.getParams(params), CapitResult.class, callBack);
    }


    /**
     * 获取提现条目
     *
     * @param showDialog
     * @param ctx
     * @param page
     * @param size
     */
    public void getTList(boolean showDialog, Context ctx, String page, String size, VolleyCallBack<TListResult> callBack) {


        Map<String, String> params = new ArrayMap<>();
        // Unlike the other money lists, no uid is added; only paging fields go to TLIST.
        params.put("per", size);
        params.put("n", page);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().TLIST, RequestUtil.getParams(params), TListResult.class, callBack);
    }

    /**
     * 获取提现详情
     *
     * @param showDialog
     * @param ctx
     * @param id         条目id
     */

    public void getTListDetail(boolean showDialog, Context ctx, String id, VolleyCallBack<TListDetailResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        // Only the entry id is sent; no uid is added.
        params.put("id", id);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().TLISTINFO, RequestUtil.getParams(params), TListDetailResult.class, callBack);
    }


    /**
     * 申请提现
     *
     * @param showDialog
     * @param ctx
     * @param aid        提现账号id
     * @param fee        提现金额
     */
    public void withDrawals(boolean showDialog, Context ctx, String aid, String fee, VolleyCallBack<BaseResponse> callBack) {


        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("aid", aid);
        // fee is sent as the caller's string with no formatting or checking here, so "100.00" and
        // "100" reach the server exactly as written.
        params.put("fee", fee);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().WITHDRAWALS, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 获取提现账号列表
     *
     * @param showDialog
     * @param ctx
     * @param page
     * @param size
     * @param callBack
     */


    public void getAccountList(boolean showDialog, Context ctx, String page, String size, VolleyCallBack<AccountResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // Sends the stored uid with the two paging values to ACCOUNTLIST, and the reply is parsed
        // as AccountResult.
        params.put("per", page);
        params.put("n", size);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().ACCOUNTLIST, RequestUtil.getParams(params), AccountResult.class, callBack);
    }

    /**
     * 请求指定地址的推荐图片数据
     *
     * @param showDialog
     * @param ctx
     * @param url
     * @param callBack
     */
    public void getImagePath(boolean showDialog, Context ctx, String url, VolleyCallBack<RecommendedBean> callBack) {
        // The caller's url is used directly as the endpoint instead of a ConfigServerInterface
        // entry, and the empty map is sent without RequestUtil.getParams.
        ArrayMap<String, String> params = new ArrayMap<>();
        VolleyUtil.getInstance().post(showDialog, ctx, url, params, RecommendedBean.class, callBack);
    }

    /**
     * 添加或修改提现账号
     * 没有id 就是新建账号
     *
     * @param showDialog
     * @param ctx
     * @param id         账号id （修改时用）
     * @param bank       银行卡类型
     * @param account    账号
     * @param name       账号提供人
     * @param isDefault  是否默认
     * @param bankAddress 开户行
     */

    public void addOrModifyAccount(boolean showDialog, Context ctx, String id, String bank, String account, String name, String isDefault, String bankAddress, VolleyCallBack<BaseResponse> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // account_id is always put, so a new account still sends the key, with a null or empty
        // value, and the server decides between create and update.
        params.put("account_id", id); //账号id
        params.put("account_bank", bank); // 银行卡类型
        params.put("make_accounts", account); // 账户号码
        params.put("accounts_uname", name);// 姓名
        params.put("is_default", isDefault);// 是否默认
        params.put("bank", bankAddress);// 开户行
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().ADDORMODIFYACCOUNT, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }


    /**
     * 删除账号
     *
     * @param showDialog
     * @param ctx
     * @param id         账号id
     */

    public void delAccount(boolean showDialog, Context ctx, String id, VolleyCallBack<BaseResponse> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Deletion sends the stored uid with the account id under "id".
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("id", id);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().DELACCOUNT, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }


    /**
     * 绑定手机号
     *
     * @param showDialog
     * @param ctx
     * @param mobile     手机号
     * @param code       验证码
     */

    public void bindPhone(boolean showDialog, Context ctx, String mobile, String code, VolleyCallBack<ResonResult> callBack) {

        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("mobile", mobile);
        // The SMS code goes under "mcode", not "code" as in register and getFoundPwd.
        params.put("mcode", code);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().BINDPHONE, RequestUtil.getParams(params), ResonResult.class, callBack);
    }

    /**
     * 获取我的评价列表
     *
     * @param showDialog
     * @param ctx
     * @param page       页数
     * @param size       数量
     */
    public void getCommentList(boolean showDialog, Context ctx, String page, String size, VolleyCallBack<CommentResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sends the stored uid and the two paging values to MYCOMMENT; the reply is parsed as
        // CommentResult.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("per", page);
        params.put("n", size);

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().MYCOMMENT, RequestUtil.getParams(params), CommentResult.class, callBack);
    }


    /**
     * 删除评级
     *
     * @param showDialog
     * @param ctx
     * @param id         id
     */

    public void delComment(boolean showDialog, Context ctx, String id, VolleyCallBack<BaseResponse> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Only the comment id is sent; no uid is added.
        params.put("id", id);
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().DELCOMMENT, RequestUtil.getParams(params), BaseResponse.class, callBack);
    }

    /**
     * 获取Token
     *
     * @param showDialog
     * @param ctx
     */

    public void reToken(boolean showDialog, Context ctx, VolleyCallBack<TokenReulst> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // The nickname field is filled from the "username" preference, and all three values fall
        // back to "" when nothing is stored.
        params.put("nickname", PreferenceHelper.getString("username", ""));
        params.put("head", PreferenceHelper.getString("head", ""));


        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().RONG_GET_INFO, RequestUtil.getParams(params), TokenReulst.class, callBack);

    }

    /**
     * 消息列表
     *
     * @param showDialog
     * @param ctx
     * @param callBack
     */
    public void systemMsg(boolean showDialog, Context ctx, VolleyCallBack<StytemMsgReulst> callBack) {

        Map<String, String> params = new ArrayMap<>();
        // Only the stored uid is sent; the reply is parsed as StytemMsgReulst.
        params.put("uid", PreferenceHelper.getString("uid", ""));

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().SYSTEMMSG, RequestUtil.getParams(params), StytemMsgReulst.class, callBack);
    }

    public void getUserName(boolean showDialog, Context ctx, String uid, VolleyCallBack<GetUserNameReulst> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Takes uid as an argument rather than from preferences, so it can look up any user's
        // name, not only the current one.
        params.put("uid", uid);


        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().GETUSERNAME, RequestUtil.getParams(params), GetUserNameReulst.class, callBack);
    }


    /**
     * 系统消息 点击列表条目进去的列表
     *
     * @param showDialog
     * @param ctx
     * @param op
     * @param callBack
     */
    public void msgDetailsList(boolean showDialog, Context ctx, String op, String page, String size, VolleyCallBack<StytemMsgListReulst> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", PreferenceHelper.getString("uid", ""));
        // op selects which message list is opened; page goes under "n" and size under "per".
        params.put("op", op);
        params.put("n", page);
        params.put("per", size);


        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().MSGDETAILLIST, RequestUtil.getParams(params), StytemMsgListReulst.class, callBack);
    }

    /**
     * 获取系统信息详情
     *
     * @param showDialog
     * @param ctx
     * @param id
     * @param callBack
     */
    public void msgDetail(boolean showDialog, Context ctx, String id, VolleyCallBack<StytemMsgDetailReulst> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Only the message id is sent; no uid is added.
        params.put("id", id);


        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().SYSTEMINFODETAILS, RequestUtil.getParams(params), StytemMsgDetailReulst.class, callBack);
    }

    /**
     * 服务中心
     *
     * @param showDialog
     * @param ctx
     * @param callBack
     */
    public void serviceCentre(boolean showDialog, Context ctx, VolleyCallBack<ServiceCentreResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Only the stored uid is sent to SERVICECENTRE.
        params.put("uid", PreferenceHelper.getString("uid", ""));


        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().SERVICECENTRE, RequestUtil.getParams(params), ServiceCentreResult.class, callBack);
    }

    /**
     * @param showDialog
     * @param ctx
     * @param last_time  时间
     * @param price      未使用
     * @param remark     未使用，备注由用户名和电话生成
     * @param fee        （VIP：300，青铜：1000，铂金：3000）
     * @param type       (VIP：2，青铜：3，铂金：4)
     * @param callBack
     */
    public void saveServiceOrder(boolean showDialog, Context ctx, String last_time, String price, String remark, String fee, String type, VolleyCallBack<ServiceOrderResult> callBack) {
        Map params = new ArrayMap();

        params.put("uid", PreferenceHelper.getString("uid", ""));
        // uid, last_time, fee and type are sent; the price and remark arguments are not put into
        // the map.
        params.put("last_time", last_time);
        params.put("fee", fee);
        params.put("type", type);
        // Built from getAppVersion, so it reads "Android " plus the version name, or just "Android
        // " with its trailing space when no version name is found.
        params.put(" source ", "Android " + getAppVersion(ctx));
        // Built from the stored "username" and "phone" preferences, each wrapped in literal
        // braces; when either is missing its braces go out empty, as in "{}".
        params.put("remark", "用户{" + PreferenceHelper.getString("username", "") + "}购买会员,联系电话为{" + PreferenceHelper.getString("phone", "") + "}");
        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().SAVESERVICEORDER, RequestUtil.getParams(params), ServiceOrderResult.class, callBack);
    }

    /**
     * 是否是VIP
     *
     * @param showDialog
     * @param ctx
     * @param callBack
     */
    public void isVIP(boolean showDialog, Context ctx, VolleyCallBack<IsVIPResult> callBack) {
        Map<String, String> params = new ArrayMap<>();

        // Only the stored uid is sent, and the reply is parsed as IsVIPResult.
        params.put("uid", PreferenceHelper.getString("uid", ""));

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().ISVIP, RequestUtil.getParams(params), IsVIPResult.class, callBack);
    }

    /**
     * 更新微信支付订单状态
     *
     * @param showDialog
     * @param ctx
     * @param order_number
     * @param callBack
     */
    public void upOrderNumber(boolean showDialog, Context ctx, String order_number, VolleyCallBack<UpOrderResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sends the payment order number together with the stored uid to UPORDERNUMBER.
        params.put("order_number", order_number);
        params.put("uid", PreferenceHelper.getString("uid", ""));

        VolleyUtil.getInstance().post(showDialog, ctx, ConfigServerInterface.getIntances().UPORDERNUMBER, RequestUtil.getParams(params), UpOrderResult.class, callBack);
    }

    /**
     * 获取微信预支付订单
     *
     * @param b
     * @param currentMineFragment
     * @param order_id
     * @param shop_id
     * @param monery              打赏额度
     * @param label_id            标签ID
     * @param callBack
     */
    public void createRewardOrder(boolean b, Context currentMineFragment, String order_id, String shop_id, String monery, String label_id, VolleyCallBack<PayResult> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // monery is sent under "amount"; b and currentMineFragment fill the same first two slots
        // of post that showDialog and ctx fill in the other methods.
        params.put("order_id", order_id);
        params.put("shop_id", shop_id);
        params.put("amount", monery);
        params.put("label_id", label_id);
        VolleyUtil.getInstance().post(b, currentMineFragment, ConfigServerInterface.getIntances().CREATE_REWARD_ORDER, RequestUtil.getParams(params), PayResult.class, callBack);
    }

    public String getAppVersion(Context mContext) {
        // Returns the versionName from the package manager, or "" when it is null, empty or cannot
        // be read.
        PackageManager manager = mContext.getPackageManager();
        String name = "";
        try {
            // Flags 0 ask for basic package info only, which is enough to read versionName.
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            name = info.versionName;
            // A null or zero-length name returns "" at once, so callers never get null from this
            // method.
            if (name == null || name.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // When NameNotFoundException is caught, name still holds its initial "", so that is what
        // comes back.
        return name;
    }

    public void getAboutUs(Context ctx, VolleyCallBack<AboutUsBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // The route is sent as the "s" field to aboutus_path, the dialog flag is fixed to true,
        // and the map is not wrapped by RequestUtil.getParams.
        params.put("s", "/Home/NewUser/aboutusJson");
        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().aboutus_path, params, AboutUsBean.class, callBack);
    }

    public void getCouponList(Context ctx, String con, String type, VolleyCallBack<CouponListBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sent without a dialog and without RequestUtil.getParams, along with the stored uid.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("type", con);
        params.put("gid", type);
        VolleyUtil.getInstance().post(false, ctx, ConfigServerInterface.getIntances().get_coupon_path, params, CouponListBean.class, callBack);
    }

    /**
     * 新人卡券列表
     *
     * @param ctx
     * @param callBack
     */

    public void getNewUserCouponList(Context ctx, VolleyCallBack<NewUserCouponBean> callBack) {
        // No fields are sent; the empty map goes straight to post with the dialog flag set.
        Map<String, String> params = new ArrayMap<>();

        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().get_new_user_coupon_path, params, NewUserCouponBean.class, callBack);
    }

    /**
     * 新版 home
     *
     * @param ctx
     */
    public void getNewHome2020(Context ctx, String city, VolleyCallBack<BannerData> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // The stored uid and the caller's city are sent, with no dialog, to whichever home
        // endpoint the branch below selects.
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("city", city);


        // When Rom.isEmui() returns true the request goes to home_hy, otherwise to home; both
        // branches send the same map and parse BannerData.
        if (Rom.isEmui()) {
            VolleyUtil.getInstance().post(false, ctx, ConfigServerInterface.getIntances().home_hy, params, BannerData.class, callBack);
        } else {
            VolleyUtil.getInstance().post(false, ctx, ConfigServerInterface.getIntances().home, params, BannerData.class, callBack);

        }

    }


    /**
     * 卡券判断是否显示
     *
     * @param ctx
     */

    public void getCouponEvn(Context ctx, VolleyCallBack<NewUserCouponBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Only the stored uid is sent, with the dialog flag set, and the reply is parsed as
        // NewUserCouponBean.
        params.put("uid", PreferenceHelper.getString("uid", ""));

        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().coupon_evn, params, NewUserCouponBean.class, callBack);
    }

    /**
     * 领取新人卡券
     *
     * @param ctx
     */
    public void receiveNewUser(Context ctx, VolleyCallBack<BaseResponse2> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Only the stored uid is sent; the map is not wrapped by RequestUtil.getParams.
        params.put("uid", PreferenceHelper.getString("uid", ""));

        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().receive_new_user, params, BaseResponse2.class, callBack);
    }

    /**
     * 领取卡券
     *
     * @param ctx
     */

    public void receiveCoupon(Context ctx, String cid, VolleyCallBack<BaseResponse2> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sends the stored uid and the coupon id under "cid".
        params.put("uid", PreferenceHelper.getString("uid", ""));
        params.put("cid", cid);

        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().coupon_receive, params, BaseResponse2.class, callBack);
    }

    /**
     * 获取推广来源
     */
    public void getcityfrom(Context ctx, VolleyCallBack<CityfromBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        // Sends the numeric version code from AccountUtil, turned into a string, rather than the
        // versionName that getAppVersion returns.
        params.put("version", String.valueOf(AccountUtil.getInstance().getVersionCode(ctx)));
        VolleyUtil.getInstance().post(true, ctx, ConfigServerInterface.getIntances().getcityfrom, params, CityfromBean.class, callBack);
    }
}
