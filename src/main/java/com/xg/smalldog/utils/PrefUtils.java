/*
 * Singleton over the private SharedPreferences file "config". Objects are turned into JSON, passed
 * through AesUtils.encrypt and written with apply, so that write finishes in the background;
 * getEncryptedObject reverses it with AesUtils.decrypt and JsonUtil. Primitive values are written
 * with commit, which writes at once. The Context comes from MyApplication when the instance is
 * built, so MyApplication.getContext must already return a context.
 */
package com.xg.smalldog.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.xg.smalldog.App.MyApplication;

//存储:SharedPreference进行保存,对象使用AES加密后保存

public class PrefUtils {
    private static PrefUtils prefUtils = null;
    /**
     * Field initializers run before the constructor body, so context is set when
     * getSharedPreferences is called.
     */
    private Context context = MyApplication.getContext();
    private SharedPreferences pref;
    private String SHARE_PREFS_NAME = "config";

    /**
     * Double-checked locking under the class lock keeps concurrent first callers from each
     * building an instance.
     */
    public static PrefUtils getprefUtils() {
        if (prefUtils == null) {
            synchronized (PrefUtils.class) {
                if (prefUtils == null) {
                    prefUtils = new PrefUtils();
                }
            }
        }
        return prefUtils;
    }

    public PrefUtils() {
        pref = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
    }

    //保存/读取对象信息
    public void putObjectEncrypted(String key, Object object) {
        // Any exception from JSON conversion or AesUtils is dropped, leaving the key's earlier
        // value in place.
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, AesUtils.encrypt(JsonUtil.parseObjectToJson(object)));
            editor.apply();
        } catch (Exception e) {
        }
    }

    public <T> T getEncryptedObject(String key, Class<T> clazz, T defaultObject) {
        String string = pref.getString(key, null);
        // The default is returned only when the key is absent; a stored value always goes through
        // decrypt and parse.
        if (string == null) {
            return defaultObject;
        } else {
            return JsonUtil.parseJsonToBean(AesUtils.decrypt(string), clazz);
        }
    }


    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        boolean b = pref.getBoolean(key, defValue);
        return b;
    }

    public void putString(String key, String value) {
        pref.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        String s = pref.getString(key, defValue);
        return s;
    }

    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        int s = pref.getInt(key, defValue);
        return s;
    }

    public void putLong(String key, long value) {
        pref.edit().putLong(key, value).commit();
    }

    public Long getLong(String key, long defValue) {
        Long s = pref.getLong(key, defValue);
        return s;
    }


    public void clear() {
        pref.edit().clear().commit();
    }
}
