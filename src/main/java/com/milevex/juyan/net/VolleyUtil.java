/*
 * Sends HTTP requests through one lazily created Volley RequestQueue and hands each outcome to a
 * VolleyCallBack. post and get both turn their raw parameter map into strings with toParams, and
 * get also appends the pairs to the URL as a query string. Both then call send, which may show a
 * spinner, builds a GsonRequest for the target class, limits it to one attempt and queues it. The
 * queue is tied to the object returned by App.getContext and is rebuilt when that object changes.
 */
package com.milevex.juyan.net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.milevex.juyan.app.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求：Volley 队列 + GsonRequest，结果经 VolleyCallBack 回到主线程。
 */
public class VolleyUtil {

    private static VolleyUtil instance;
    private RequestQueue queue;
    private Context queueContext;

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance.
     */
    public static synchronized VolleyUtil getInstance() {
        if (instance == null) {
            instance = new VolleyUtil();
        }
        return instance;
    }

    private synchronized RequestQueue getQueue() {
        Context context = App.getContext();
        // Rebuilds the queue when App.getContext returns a different object than the one it was
        // built with; the old queue is stopped first so its dispatchers do not keep running beside
        // the new one.
        if (queue == null || queueContext != context) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(context);
            queueContext = context;
        }
        return queue;
    }

    public <T> void post(boolean showDialog, Context context, String url, Map params, Class<T> clazz, VolleyCallBack<T> callBack) {
        send(Request.Method.POST, showDialog, context, url, toParams(params), clazz, callBack);
    }

    /** GET：参数拼到地址里（Volley 的 GET 不发送 getParams） */
    public <T> void get(boolean showDialog, Context context, String url, Map params, Class<T> clazz, VolleyCallBack<T> callBack) {
        Map<String, String> map = toParams(params);
        // An empty map leaves the URL untouched, so no bare '?' is added; otherwise Uri.Builder
        // encodes each pair and appends it as key=value after the existing path and query.
        if (!map.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        send(Request.Method.GET, showDialog, context, url, map, clazz, callBack);
    }

    private <T> void send(int method, boolean showDialog, Context context, String url, Map<String, String> params,
                          Class<T> clazz, VolleyCallBack<T> callBack) {
        KProgressHUD dialog = null;
        // The spinner appears only when asked for and the context is an Activity that is not
        // finishing; otherwise loading stays null and both callbacks skip the dismiss.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
        }
        // A final copy is needed because the two lambdas below capture it.
        final KProgressHUD loading = dialog;
        GsonRequest<T> request = new GsonRequest<>(method, url, params, clazz, response -> {
            if (loading != null) {
                loading.dismiss();
            }
            callBack.loadSucceed(response);
        }, error -> {
            if (loading != null) {
                loading.dismiss();
            }
            callBack.loadFailed(error);
        });
        // 不重试：重复提交会生成重复订单
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        getQueue().add(request);
    }

    /**
     * Accepts a map of any key and value types and converts both with String.valueOf, so an
     * Integer 5 becomes "5"; a null key becomes the text "null", while a null value becomes an
     * empty string.
     */
    private static Map<String, String> toParams(Map<?, ?> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
