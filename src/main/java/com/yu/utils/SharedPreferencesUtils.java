/*
 * Reads and writes one private preferences file through the application context. Plain values are
 * stored as strings and objects as serialized Base64 text. Each write is committed synchronously.
 */
package com.yu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.yu.info.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 保存在 "appinfo" 文件中的键值；对象以 Java 序列化后的 Base64 文本保存
 */
public class SharedPreferencesUtils {

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(Constants.APPINFO, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        // Stores toString() of the value, so the type is lost: setParam("n", 5) followed by
        // getParam("n", 0) returns the String "5". A null value makes putString remove the key.
        getSp().edit().putString(key, value == null ? null : value.toString()).commit();
    }

    public static Object getParam(String key, Object defaultValue) {
        // Always returns a String or null, whatever type defaultValue has.
        return getSp().getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * The object and its fields must be Serializable; otherwise the exception is logged and
     * nothing is stored.
     */
    public static void setObjectToShare(String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            getSp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            LogUtil.e("SharedPreferencesUtils", e.toString());
        }
    }

    public static Object getObjectFromShare(String key) {
        String text = getSp().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // A decoding failure or class mismatch is logged and returns null, the same result as
            // a missing key.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            LogUtil.e("SharedPreferencesUtils", e.toString());
            return null;
        }
    }

    public static void ClearData() {
        // Removes every key in the file, including stored objects.
        getSp().edit().clear().commit();
    }
}
