package com.inno.innosdk.pb;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Inno device-fingerprint SDK (not public): it keeps the values the app hands it and
 * reports no device information and no open id.
 */
public class InnoMain {

    private static final Map<String, Object> values = new HashMap<>();

    public interface CallBack {
        void getOpenid(String openId, int errorCode, String msg);
    }

    public static void setValueMap(String key, Object value) {
        values.put(key, value);
    }

    public static void changeValueMap(Map<String, Object> map) {
        values.putAll(map);
    }

    public static void startInno(Context context, String appId, CallBack callBack) {
    }

    public static String loadInfo(Context context) {
        return "";
    }

    public static String checkInfo(Context context) {
        return "";
    }
}
