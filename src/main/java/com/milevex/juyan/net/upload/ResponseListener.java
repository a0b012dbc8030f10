/*
 * Joins Volley's success and error listener types so that one object can be passed for both.
 */
package com.milevex.juyan.net.upload;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.ErrorListener, Response.Listener<T> {
}
