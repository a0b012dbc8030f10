/*
 * A callback pair: loadSucceed receives the parsed result and loadFailed receives the Volley
 * error.
 */
package com.milevex.juyan.net;

import com.android.volley.VolleyError;

public interface VolleyCallBack<T> {
    public void loadSucceed(T response);
    public void loadFailed(VolleyError error);

}
