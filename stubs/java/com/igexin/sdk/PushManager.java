// Stand-in for the Getui push SDK (not served): takes the calls; no client id is ever issued and no request succeeds.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> userIntentServiceClass) {
    }

    /** Not 0: the tags are not set. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return -1;
    }

    /**
     * Always null in this stub; Getui's own SDK returns the client id once the device has
     * registered.
     */
    public String getClientid(Context context) {
        return null;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
