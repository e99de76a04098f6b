// Stand-in for the Xiaomi MiPush SDK (not served): takes the calls; never registers, so there is no reg id, alias or topic.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>();
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>();
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    /**
     * Does nothing in this stub; the SDK removes the shown push notification with this id.
     */
    public static void clearNotification(Context context, int notifyId) {
    }
}
