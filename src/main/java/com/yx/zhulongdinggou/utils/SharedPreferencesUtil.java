/*
 * Wraps one private preferences file in typed get/put pairs with fixed defaults, plus whole-object
 * storage as JSON through Gson. Every write uses apply, so memory updates at once and the disk
 * write happens in the background.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences 读写工具（单例）。缺省值：boolean false，int 0，String ""；对象以 JSON 保存，缺省为 null。
 */
public class SharedPreferencesUtil {

    private static final String SP_NAME = "zhulongdinggou_config";

    private static SharedPreferencesUtil instance;

    private final Context mAppContext;
    private final SharedPreferences mSp;
    private final Gson mGson = new Gson();

    private SharedPreferencesUtil(Context context) {
        mAppContext = context.getApplicationContext();
        mSp = mAppContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 一个 Application 一个实例（测试宿主每个测试新建 Application）。
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        // Rebuilt when the Application context differs by identity; within one Application every
        // caller shares the same instance and file handle.
        if (instance == null || instance.mAppContext != context.getApplicationContext()) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mSp.getInt(key, 0);
    }

    /**
     * Passing null removes the key, after which getString returns "".
     */
    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A stored empty string and a missing key both return "", so the two can't be told apart.
        return mSp.getString(key, "");
    }

    /**
     * 以 JSON 保存对象；传 null 则删除该键。
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            mSp.edit().remove(key).apply();
        } else {
            mSp.edit().putString(key, mGson.toJson(value)).apply();
        }
    }

    public <T> T getObject(String key, Class<T> clazz) {
        // Unlike getString, the default here is null, so a missing key can be detected; Gson
        // throws JsonSyntaxException if the stored JSON does not fit clazz.
        String json = mSp.getString(key, null);
        return json == null ? null : mGson.fromJson(json, clazz);
    }
}
