// Stand-in for KLog (com.socks.library, not served by any registry): only the members this app calls.
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes to android.util.Log; a call without a tag uses "KLog". */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object... objects) {
        Log.d(tag, join(objects));
    }

    public static void i(String tag, Object... objects) {
        Log.i(tag, join(objects));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        Log.e(tag, join(objects));
    }

    /** Logs the JSON indented, or as it is when it doesn't parse. */
    public static void json(String tag, String json) {
        String text = json;
        if (!TextUtils.isEmpty(json)) {
            try {
                String t = json.trim();
                text = t.startsWith("[") ? new JSONArray(t).toString(4) : new JSONObject(t).toString(4);
            } catch (JSONException e) {
                text = json;
            }
        }
        Log.d(tag, String.valueOf(text));
    }

    private static String join(Object... objects) {
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(objects[i]);
        }
        return sb.toString();
    }
}
