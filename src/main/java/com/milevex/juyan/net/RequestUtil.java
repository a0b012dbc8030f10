/*
 * Builds request parameters in a new HashMap, so callers can add entries without touching the
 * source map; a null source gives an empty map rather than null.
 */
package com.milevex.juyan.net;

import java.util.HashMap;
import java.util.Map;

public class RequestUtil {

    /** 请求参数：复制成可修改的 Map，null 值换成 "" */
    public static Map<String, String> getParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                result.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return result;
    }
}
