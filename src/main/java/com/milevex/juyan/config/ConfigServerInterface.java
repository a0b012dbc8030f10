/*
 * Keeps one shared instance holding the server base address and every endpoint URL derived from
 * it, plus a few shared settings and filter fields. getIntances is synchronized and recomputes the
 * base address on every call, comparing it with the cached instance's, so callers always get URLs
 * for the current address. Because a changed address produces a fresh object, instance fields such
 * as the filters and page count return to their defaults then, while the static flags and city
 * live on the class and keep their values.
 */
package com.milevex.juyan.config;

import android.content.Context;

import com.milevex.juyan.R;
import com.milevex.juyan.app.App;
import com.milevex.juyan.utils.PreferenceHelper;

/**
 * 服务器地址与公共配置。
 * Every URL is built from BASE_COM_URL: the "url" preference (written by MainActivity) or, while
 * that is unset, the base_url string resource. A new instance is made when "url" changes.
 */
public class ConfigServerInterface {

    public static final String NUMVALIDATION = "numValidation";
    public static final String PhotoVALIDATION = "photoValidation";
    /**
     * Static, so these values survive when getIntances replaces the instance.
     */
    public static boolean isOrder = true;
    public static boolean isExce = false;
    public static boolean isServiceFirst = true;
    public static boolean isyuyue = false;
    public static boolean isyuyueVip = false;
    public static String city = "";

    /**
     * The cached instance; getIntances replaces it whenever the base address changes.
     */
    private static ConfigServerInterface intances;

    /**
     * Instance fields, reset to these defaults each time a new instance is built.
     */
    public int PAGECOUNT = 10;
    public boolean isDebug = false;
    public String appKey = "YOUR_APP_KEY";
    // 服务列表筛选条件
    public String pid = "", state = "", sort = "", auth = "", label = "";

    /**
     * baseUrl always ends in "/", so each path below is appended without a separator.
     */
    public String BASE_COM_URL;
    public String ABOUTUS, ACCOUNTLIST, ADDMYADDRESS, ADDORMODIFYACCOUNT, ADDRESSLIST, ADDSHOP, APPOINTOP,
            APPORDER, BINDPHONE, CALLORDERPHONE, CANCELCOMPLAINT, CAPITALLIST, CENLIST,
            CHECKUPDATE, CHECK_VERIFY_IMG, CITYS, CITYS_HY, COMMENTINFO, COMPLAINTS,
            CREATE_REWARD_ORDER, DELACCOUNT, DELCOMMENT, DELETEADDRESS, DELORDER,
            DEMANDDETAILS, EVALUTE, FAQ, FOUNDPWD, GETCODE, GETCODE_NEW, GETLABLE,
            GETORDERLOG, GETUSERNAME, GET_SHOP_INFO, HIDEORDER, HOMELISTDATA, ISVIP,
            LOGIN, LOGIN_BY_PHONE, MODIFYPWD, MSGDETAILLIST, MYAPPOINTLIST, MYCOMMENT,
            MYORDERLIST, NEWCOMMENTDETAIL, NEWHOME, NEW_REGISTERAGREEMENT, ORDERINFO,
            ORDERINFONEW, ORDERLIST, PAYMENT, PAY_FEE, PHOTO_VALIDATION, PLACEORDER,
            PUSH_TOP, Problem, REFUNDINSTRUCTION, REGISTER, RONG_GET_INFO,
            SAVESERVICEORDER, SERVICE, SERVICECENTRE, SERVICEDETAIL, SERVICE_FILTRATE,
            SERVICE_HY, SHOP, SHOPMAPINFO, SORDERLIST, SYSTEMINFODETAILS, SYSTEMMSG,
            ShopPhoto, TECHNICIANINFO, TECHNICIANSETTING, TIMESELECTOR, TLIST, TLISTINFO,
            UPLOAD_IMAGE, UPORDERNUMBER, USERCOMPLAINTS, USERINFO, UpLoadHead, VIP_LEVEL,
            WITHDRAWALS, YORDERINFO, aboutus_path, change_add, confirm_arrive, coupon_evn,
            coupon_receive, dongtaizan, get_coupon_path, get_new_user_coupon_path,
            getcityfrom, home, home_hot, home_hy, receive_new_user, reminderPath,
            serviceEvaluate, serviceGoodsDetail;

    /**
     * Only getIntances calls this; every URL is fixed at construction, so a later address change
     * needs a new object.
     */
    private ConfigServerInterface(String base) {
        BASE_COM_URL = base;
        // ABOUTUS and FAQ carry a page query, and ShopPhoto ends in an open sid= parameter that a
        // value is appended to.
        ABOUTUS = BASE_COM_URL + "api/ABOUTUS?page=about";
        ACCOUNTLIST = BASE_COM_URL + "api/ACCOUNTLIST";
        ADDMYADDRESS = BASE_COM_URL + "api/ADDMYADDRESS";
        ADDORMODIFYACCOUNT = BASE_COM_URL + "api/ADDORMODIFYACCOUNT";
        ADDRESSLIST = BASE_COM_URL + "api/ADDRESSLIST";
        ADDSHOP = BASE_COM_URL + "api/ADDSHOP";
        APPOINTOP = BASE_COM_URL + "api/APPOINTOP";
        APPORDER = BASE_COM_URL + "api/APPORDER";
        BINDPHONE = BASE_COM_URL + "api/BINDPHONE";
        CALLORDERPHONE = BASE_COM_URL + "api/CALLORDERPHONE";
        CANCELCOMPLAINT = BASE_COM_URL + "api/CANCELCOMPLAINT";
        CAPITALLIST = BASE_COM_URL + "api/CAPITALLIST";
        CENLIST = BASE_COM_URL + "api/CENLIST";
        CHECKUPDATE = BASE_COM_URL + "api/CHECKUPDATE";
        CHECK_VERIFY_IMG = BASE_COM_URL + "api/CHECK_VERIFY_IMG";
        CITYS = BASE_COM_URL + "api/CITYS";
        // CITYS_HY, SERVICE_HY and home_hy use the same paths as CITYS, SERVICE and home.
        CITYS_HY = BASE_COM_URL + "api/CITYS";
        COMMENTINFO = BASE_COM_URL + "api/COMMENTINFO";
        COMPLAINTS = BASE_COM_URL + "api/COMPLAINTS";
        CREATE_REWARD_ORDER = BASE_COM_URL + "api/CREATE_REWARD_ORDER";
        DELACCOUNT = BASE_COM_URL + "api/DELACCOUNT";
        DELCOMMENT = BASE_COM_URL + "api/DELCOMMENT";
        DELETEADDRESS = BASE_COM_URL + "api/DELETEADDRESS";
        DELORDER = BASE_COM_URL + "api/DELORDER";
        DEMANDDETAILS = BASE_COM_URL + "api/DEMANDDETAILS";
        EVALUTE = BASE_COM_URL + "api/EVALUTE";
        FAQ = BASE_COM_URL + "api/FAQ?page=faq";
        FOUNDPWD = BASE_COM_URL + "api/FOUNDPWD";
        // GETCODE and GETCODE_NEW point at the sendmsg and sendmsg_new paths rather than paths
        // named after the fields.
        GETCODE = BASE_COM_URL + "api/sendmsg";
        GETCODE_NEW = BASE_COM_URL + "api/sendmsg_new";
        GETLABLE = BASE_COM_URL + "api/GETLABLE";
        GETORDERLOG = BASE_COM_URL + "api/GETORDERLOG";
        GETUSERNAME = BASE_COM_URL + "api/GETUSERNAME";
        GET_SHOP_INFO = BASE_COM_URL + "api/GET_SHOP_INFO";
        HIDEORDER = BASE_COM_URL + "api/HIDEORDER";
        HOMELISTDATA = BASE_COM_URL + "api/HOMELISTDATA";
        ISVIP = BASE_COM_URL + "api/ISVIP";
        LOGIN = BASE_COM_URL + "api/LOGIN";
        LOGIN_BY_PHONE = BASE_COM_URL + "api/LOGIN_BY_PHONE";
        MODIFYPWD = BASE_COM_URL + "api/MODIFYPWD";
        MSGDETAILLIST = BASE_COM_URL + "api/MSGDETAILLIST";
        MYAPPOINTLIST = BASE_COM_URL + "api/MYAPPOINTLIST";
        MYCOMMENT = BASE_COM_URL + "api/MYCOMMENT";
        MYORDERLIST = BASE_COM_URL + "api/MYORDERLIST";
        NEWCOMMENTDETAIL = BASE_COM_URL + "api/NEWCOMMENTDETAIL";
        NEWHOME = BASE_COM_URL + "api/NEWHOME";
        NEW_REGISTERAGREEMENT = BASE_COM_URL + "api/NEW_REGISTERAGREEMENT";
        ORDERINFO = BASE_COM_URL + "api/ORDERINFO";
        ORDERINFONEW = BASE_COM_URL + "api/ORDERINFONEW";
        ORDERLIST = BASE_COM_URL + "api/ORDERLIST";
        PAYMENT = BASE_COM_URL + "api/PAYMENT";
        PAY_FEE = BASE_COM_URL + "api/PAY_FEE";
        PHOTO_VALIDATION = BASE_COM_URL + "api/PHOTO_VALIDATION";
        PLACEORDER = BASE_COM_URL + "api/PLACEORDER";
        PUSH_TOP = BASE_COM_URL + "api/PUSH_TOP";
        Problem = BASE_COM_URL + "api/Problem";
        REFUNDINSTRUCTION = BASE_COM_URL + "api/REFUNDINSTRUCTION";
        REGISTER = BASE_COM_URL + "api/REGISTER";
        RONG_GET_INFO = BASE_COM_URL + "api/RONG_GET_INFO";
        SAVESERVICEORDER = BASE_COM_URL + "api/SAVESERVICEORDER";
        SERVICE = BASE_COM_URL + "api/SERVICE";
        SERVICECENTRE = BASE_COM_URL + "api/SERVICECENTRE";
        SERVICEDETAIL = BASE_COM_URL + "api/SERVICEDETAIL";
        SERVICE_FILTRATE = BASE_COM_URL + "api/SERVICE_FILTRATE";
        SERVICE_HY = BASE_COM_URL + "api/SERVICE";
        SHOP = BASE_COM_URL + "api/SHOP";
        SHOPMAPINFO = BASE_COM_URL + "api/SHOPMAPINFO";
        SORDERLIST = BASE_COM_URL + "api/SORDERLIST";
        SYSTEMINFODETAILS = BASE_COM_URL + "api/SYSTEMINFODETAILS";
        SYSTEMMSG = BASE_COM_URL + "api/SYSTEMMSG";
        ShopPhoto = BASE_COM_URL + "api/ShopPhoto?sid=";
        TECHNICIANINFO = BASE_COM_URL + "api/TECHNICIANINFO";
        TECHNICIANSETTING = BASE_COM_URL + "api/TECHNICIANSETTING";
        TIMESELECTOR = BASE_COM_URL + "api/TIMESELECTOR";
        TLIST = BASE_COM_URL + "api/TLIST";
        TLISTINFO = BASE_COM_URL + "api/TLISTINFO";
        UPLOAD_IMAGE = BASE_COM_URL + "api/UPLOAD_IMAGE";
        UPORDERNUMBER = BASE_COM_URL + "api/UPORDERNUMBER";
        USERCOMPLAINTS = BASE_COM_URL + "api/USERCOMPLAINTS";
        USERINFO = BASE_COM_URL + "api/USERINFO";
        UpLoadHead = BASE_COM_URL + "api/UpLoadHead";
        VIP_LEVEL = BASE_COM_URL + "api/VIP_LEVEL";
        WITHDRAWALS = BASE_COM_URL + "api/WITHDRAWALS";
        YORDERINFO = BASE_COM_URL + "api/YORDERINFO";
        aboutus_path = BASE_COM_URL + "api/aboutus_path";
        change_add = BASE_COM_URL + "api/change_add";
        confirm_arrive = BASE_COM_URL + "api/confirm_arrive";
        coupon_evn = BASE_COM_URL + "api/coupon_evn";
        coupon_receive = BASE_COM_URL + "api/coupon_receive";
        dongtaizan = BASE_COM_URL + "api/dongtaizan";
        get_coupon_path = BASE_COM_URL + "api/get_coupon_path";
        get_new_user_coupon_path = BASE_COM_URL + "api/get_new_user_coupon_path";
        getcityfrom = BASE_COM_URL + "api/getcityfrom";
        home = BASE_COM_URL + "api/home";
        home_hot = BASE_COM_URL + "api/home_hot";
        home_hy = BASE_COM_URL + "api/home";
        receive_new_user = BASE_COM_URL + "api/receive_new_user";
        reminderPath = BASE_COM_URL + "api/reminderPath";
        serviceEvaluate = BASE_COM_URL + "api/serviceEvaluate";
        serviceGoodsDetail = BASE_COM_URL + "api/serviceGoodsDetail";
    }

    /**
     * Example: with "url" stored as "abc", the base is "abc/"; if the cached instance was built
     * for another base, a new one is made and LOGIN becomes "abc/api/LOGIN".
     */
    public static synchronized ConfigServerInterface getIntances() {
        String base = baseUrl();
        // The string comparison decides reuse, so an unchanged address returns the same object and
        // keeps its instance fields.
        if (intances == null || !intances.BASE_COM_URL.equals(base)) {
            intances = new ConfigServerInterface(base);
        }
        return intances;
    }

    private static String baseUrl() {
        Context context = App.getContext();
        // Before the Application exists the address is empty, giving the base "/"; once a context
        // is available the base differs, so the next call rebuilds.
        String url = context == null ? "" : PreferenceHelper.getString("url", context.getString(R.string.base_url));
        // Adds the trailing slash only when missing: "abc" becomes "abc/" while "abc/" stays as it
        // is.
        return url.endsWith("/") ? url : url + "/";
    }
}
