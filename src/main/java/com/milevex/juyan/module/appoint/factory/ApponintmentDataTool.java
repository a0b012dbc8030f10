/*
 * Wraps the appointment and order API calls. Each method puts its arguments into a string map,
 * often adding the "uid" preference (an empty string when none is stored), and posts the map
 * through VolleyUtil to an endpoint read from ConfigServerInterface. RequestUtil.getParams turns
 * the map into request parameters. The reply is parsed into the given class and handed to the
 * caller's VolleyCallBack, so no method returns a result. The only shared state is the lazily
 * created singleton.
 */
package com.milevex.juyan.module.appoint.factory;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.milevex.juyan.base.BaseResponse;
import com.milevex.juyan.base.BaseResponse2;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.module.appoint.model.CommentResult;
import com.milevex.juyan.module.appoint.model.PointListResult;
import com.milevex.juyan.module.appoint.model.TKResult;
import com.milevex.juyan.module.self.model.CommentDetailResult;
import com.milevex.juyan.module.self.model.OrderTracking;
import com.milevex.juyan.module.shop.model.OrderResult;
import com.milevex.juyan.net.RequestUtil;
import com.milevex.juyan.net.VolleyCallBack;
import com.milevex.juyan.net.VolleyUtil;
import com.milevex.juyan.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class ApponintmentDataTool {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static ApponintmentDataTool instance;

    private ApponintmentDataTool() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both passed the outer check from each building one.
     */
    public static ApponintmentDataTool getInstance() {

        if (instance == null) {
            synchronized (ApponintmentDataTool.class) {
                if (instance == null) {
                    instance = new ApponintmentDataTool();
                }
            }
        }
        return instance;
    }

    /**
     * The uid is read from preferences on every call, so a change of stored user applies to the
     * next request. per, n and con are sent as passed.
     */
    public void getMyPointList(boolean isLoading, Context context, String per, String n, String con, VolleyCallBack<PointListResult> volleyCallBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid", ""));
        map.put("per", per);
        map.put("n", n);
        map.put("con", con);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().MYAPPOINTLIST,
                RequestUtil.getParams(map), PointListResult.class, volleyCallBack);
    }

    /**
     * Each argument goes out under a key of its own name. AppointmentAdapter, for example, passes
     * op "2", qx_status "2" and an empty reason.
     */
    public void appointOp(boolean isLoading, Context context, String id, String op, String qx_status, String reason,
                          VolleyCallBack<BaseResponse> volleyCallBack) {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid", ""));
        map.put("id", id);
        map.put("op", op);
        map.put("qx_status", qx_status);
        map.put("reason", reason);

        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().APPOINTOP,
                RequestUtil.getParams(map), BaseResponse.class, volleyCallBack);

    }


    //服务进度记录
    public void getOrderLog(boolean isLoading, Context context, String order_id, VolleyCallBack<OrderTracking> volleyCallBack) {
        // Sends only order_id, with no uid.
        Map<String, String> map = new ArrayMap<>();
        map.put("order_id", order_id);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().GETORDERLOG,
                RequestUtil.getParams(map), OrderTracking.class, volleyCallBack);
    }

    public void callOrderPhone(boolean isLoading, Context context, String order_id, VolleyCallBack<BaseResponse2> volleyCallBack) {
        // Sends only order_id, like getOrderLog, but the reply is parsed as BaseResponse2 instead.
        Map<String, String> map = new ArrayMap<>();
        map.put("order_id", order_id);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().CALLORDERPHONE,
                RequestUtil.getParams(map), BaseResponse2.class, volleyCallBack);
    }

    //客户取消投诉
    public void cancelComplaint(boolean isLoading, Context context, String orderid, VolleyCallBack<BaseResponse2> volleyCallBack) {
        // Built as a HashMap where the other methods use ArrayMap; getParams receives it through
        // the same Map type either way.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderid);
        map.put("uid", PreferenceHelper.getString("uid", ""));
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().CANCELCOMPLAINT,
                RequestUtil.getParams(map), BaseResponse2.class, volleyCallBack);

    }

    public void evaulte(boolean isLoading, Context context, String order_sn, String content, String star, VolleyCallBack<BaseResponse> volleyCallBack) {
        // star and content are strings and go out exactly as passed, with no range check here.
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid", ""));
        map.put("order_sn", order_sn);
        map.put("content", content);
        map.put("star", star);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().EVALUTE,
                RequestUtil.getParams(map), BaseResponse.class, volleyCallBack);
    }

    public void getEvaulteDetail(boolean isLoading, Context context, String order_sn, VolleyCallBack<CommentResult> volleyCallBack) {
        // Sends the same uid and order_sn pair as getCommentDetail, but to a different endpoint
        // with a different result class.
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid", ""));
        map.put("order_sn", order_sn);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().COMMENTINFO,
                RequestUtil.getParams(map), CommentResult.class, volleyCallBack);
    }

    public void getCommentDetail(boolean isLoading, Context context, String order_sn, VolleyCallBack<CommentDetailResult> volleyCallBack) {
        // Same parameters as getEvaulteDetail, parsed as CommentDetailResult.
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid", ""));
        map.put("order_sn", order_sn);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().NEWCOMMENTDETAIL,
                RequestUtil.getParams(map), CommentDetailResult.class, volleyCallBack);
    }

    //获取订单列表
    public void getOrderList(boolean isLoading, Context context, String pageNum, String pageNo, String type, VolleyCallBack<OrderResult> volleyCallBack) {
        // page_num carries the page size and page_no the page index; AppointmentFra passes
        // PAGECOUNT as the first and its current page as the second, e.g. PAGECOUNT 10 with page 2
        // asks for rows 11 to 20.
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", PreferenceHelper.getString("uid", ""));
        map.put("page_num", pageNum);
        map.put("page_no", pageNo);
        map.put("type", type);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().ORDERLIST,
                RequestUtil.getParams(map), OrderResult.class, volleyCallBack);

    }

    //删除订单
    public void delOrder(boolean isLoading, Context context, String id, VolleyCallBack<BaseResponse> volleyCallBack) {
        Map<String, String> map = new ArrayMap<>();
        // Sends only the order id, with no uid.
        map.put("id", id);
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().DELORDER,
                RequestUtil.getParams(map), BaseResponse.class, volleyCallBack);
    }

    public void refundInstruction(boolean isLoading, Context context, VolleyCallBack<TKResult> volleyCallBack) {
        // No entries are added, so the request carries only what getParams itself adds.
        ArrayMap<String, String> map = new ArrayMap<>();
        VolleyUtil.getInstance().post(isLoading, context, ConfigServerInterface.getIntances().REFUNDINSTRUCTION,
                RequestUtil.getParams(map), TKResult.class, volleyCallBack);
    }

}
