/*
 * Keeps one eagerly created instance that wraps a single Gson object; fromJson passes the JSON
 * text and target class straight to it.
 */
package com.milevex.juyan.net;

import com.google.gson.Gson;

public class GsonMapper {

    private static final GsonMapper instance = new GsonMapper();
    private final Gson gson = new Gson();

    public static GsonMapper getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
