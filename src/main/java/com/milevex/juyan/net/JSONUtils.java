/*
 * Parses JSON with one static Gson instance shared by every call. Only a target of exactly
 * String.class skips Gson, and the unchecked cast is sound there because T is String.
 */
package com.milevex.juyan.net;

import com.google.gson.Gson;

public class JSONUtils {

    private static final Gson gson = new Gson();

    /** JSON 转对象；String.class 时原样返回 */
    @SuppressWarnings("unchecked")
    public static <T> T readJSONToObject(String json, Class<T> clazz) {
        if (clazz == String.class) {
            return (T) json;
        }
        return gson.fromJson(json, clazz);
    }
}
