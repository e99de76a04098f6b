// Stand-in for the Inno device-risk SDK (not served): takes the calls; no open id is ever delivered and no device info is collected.
package com.inno.innosdk.pb;

import android.content.Context;

import java.util.Map;

public class InnoMain {

    public interface CallBack {
        void getOpenid(String openId, int errorCode, String msg);
    }

    public static void setValueMap(String key, Object value) {
    }

    public static void changeValueMap(Map<String, Object> map) {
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
