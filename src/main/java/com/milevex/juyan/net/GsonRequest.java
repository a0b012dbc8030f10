/*
 * Builds a Volley request that sends form parameters and turns the response body into an instance
 * of the given class. The constructor writes a time-based key, a platform tag, a token and,
 * optionally, version fields into the caller's map. Volley then reads that map through getParams
 * when it builds the body, runs parseNetworkResponse on its worker thread, and hands the parsed
 * object to the listener through deliverResponse.
 */
package com.milevex.juyan.net;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.milevex.juyan.config.ConfigServerInterface;
import com.milevex.juyan.utils.DeviceUtil;
import com.milevex.juyan.utils.Md5Util;
import com.milevex.juyan.utils.PreferenceHelper;
import com.milevex.juyan.utils.TimeUtil;
import com.socks.library.KLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    private Class<T> mClass;
    private final Response.Listener<T> mListener;

    private Map<String, String> mParams = new HashMap<String, String>();

    public GsonRequest(int method, String url, Map<String, String> params, Class<T> clazz,
                       Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClass = clazz;
        mListener = listener;

        // The caller's own map is kept and written to, so after construction it also holds key,
        // system_source, token and possibly the version fields.
        this.mParams = params;
        // Any URL containing "sendmsg" gets a key that also includes the mobile parameter; every
        // other URL gets a key built from the prefix and the time string only.
        if (url.contains("sendmsg")) {
            String phone = mParams.get("mobile");
            KLog.d(TimeUtil.getTimeForSendMsg("" + String.valueOf(System.currentTimeMillis() / 1000)));
            // The key is an MD5 of a fixed prefix plus a string derived from the current Unix time
            // in seconds (milliseconds divided by 1000), so it follows the clock and is computed
            // once per request object.
            mParams.put("key", Md5Util.encode("jy" + TimeUtil.getTimeForSendMsg(String.valueOf(System.currentTimeMillis() / 1000)) + phone));
            KLog.d(mParams.get("key"));
        } else {
            mParams.put("key", Md5Util.encode("jy" + TimeUtil.getTimeForSendMsg(String.valueOf(System.currentTimeMillis() / 1000))));
        }

        mParams.put("system_source", "Android");
        mParams.put("token", "YOUR_API_TOKEN");
        // App and OS version fields are sent only when the stored isShowD flag is true; it reads
        // as false when absent.
        if (PreferenceHelper.getBoolean("isShowD", false)) {
            mParams.put("app_version", "" + DeviceUtil.getVersionCode());
            mParams.put("system_version", DeviceUtil.getAndroidVersion());
        }

        if (ConfigServerInterface.getIntances().isDebug) {
            KLog.i("VolleyUtil", url + "     " + params);
        }
    }

    /**
     * 重写getParams()方法，返回我们刚才添加到params的请求参数
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes the returned map as the form body for methods that carry one, so
        // everything added in the constructor reaches the server through here.
        if (mParams == null) {
            return super.getParams();
        } else {
            return mParams;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes are decoded as UTF-8 whatever charset the response headers declare.
            String jsonString = new String(response.data,
                    "UTF-8");
            if (ConfigServerInterface.getIntances().isDebug) {
                KLog.json("VolleyUtil", jsonString);
                Log.d("VolleyUtil", jsonString);
            }
            return Response.success(JSONUtils.readJSONToObject(jsonString, mClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Only the encoding exception is caught; Java guarantees UTF-8 support, so this branch
            // is not expected to run.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }
}
