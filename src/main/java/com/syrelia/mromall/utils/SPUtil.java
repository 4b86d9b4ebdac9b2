/*
 * Stores and reads simple values in one private SharedPreferences file named "mromall", reached
 * through the application instance on every call. put chooses the typed setter from the value's
 * runtime type, and get chooses the typed getter from the default's type. A key must therefore be
 * read with a default of the same type it was written with. Every write goes through apply.
 */
package com.syrelia.mromall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrelia.mromall.app.MyApp;

import java.util.Map;

import androidx.core.content.SharedPreferencesCompat;

/**
 * 文件存取
 *
 */
public class SPUtil {


    public static SharedPreferences getSharePreferences() {
        return MyApp.getInstance().getSharedPreferences("mromall",
                Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSharePreferences().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Types without their own case, such as Double, are stored as their toString text, so
            // they read back only with a String default. A null object falls through to here and
            // throws at toString.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // following get already sees the value.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * 得到保存数据的方法，根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     */
    public static Object get(String key, Object defaultObject) {
        // Reading with a default of the wrong type throws ClassCastException from
        // SharedPreferences. For example, a Long written by put but read with the Integer default
        // 0 instead of 0L throws.
        if (defaultObject instanceof String) {
            return getSharePreferences().getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return getSharePreferences().getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return getSharePreferences().getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return getSharePreferences().getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return getSharePreferences().getLong(key, (Long) defaultObject);
        }
        // Reached for a null default or any other default type, such as Double, whatever is stored
        // under the key.
        return null;
    }

    /**
     * 清除所有数据
     */
    public static void clearAll() {
        SharedPreferences.Editor editor = getSharePreferences().edit();
        editor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getSharePreferences().edit();
        editor.remove(key);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }


    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll() {
        return getSharePreferences().getAll();
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(String key) {
        return getSharePreferences().contains(key);
    }
}
