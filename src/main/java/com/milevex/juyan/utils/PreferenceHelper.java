/*
 * Stores key-value data in one private SharedPreferences file named by NAME. The typed getters and
 * setters look the file up through App.getContext on each call, while the object methods use the
 * context the caller passes; both reach the same file. Writes go through apply, so they reach disk
 * asynchronously but later reads see them at once.
 */
package com.milevex.juyan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.milevex.juyan.app.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地存储：应用唯一的 SharedPreferences。
 */
public class PreferenceHelper {

    private static final String NAME = "juyan";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(App.getContext());
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /** 保存可序列化对象（Base64 编码后存入） */
    public static void saveObject(Context context, String key, Object object) {
        // Java-serializes the object and then Base64-encodes the bytes so they fit in a string
        // preference; an object that cannot be serialized throws inside the try and nothing is
        // written.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            sp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no signal that the save failed.
            e.printStackTrace();
        }
    }

    public static Object readObject(Context context, String key) {
        // A missing key returns null before any decoding; corrupt or incompatible data also
        // returns null through the catch.
        String data = sp(context).getString(key, null);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            // The caller must cast the result to the type that was saved.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
