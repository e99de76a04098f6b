/*
 * Broadcast receiver that logs every incoming intent with all of its extras and acts only on the
 * notification-opened action. For that action it parses the PUSH_JSON string extra into a
 * PushMessageModel. When a body extra is present, it reports the click to Umeng's UTrack. It then
 * passes the model's extra to PushUtils.handlePush. Any other action is only logged.
 */
package com.lanmerio.veltezo.yppushmodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.PushUtils;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;
import com.lanmerio.ypcommondefinemodule.model.PushMessageModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import org.json.JSONObject;

public class YPPushReceiver extends BroadcastReceiver {

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
        }
        return sb.toString();
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A null extras bundle is logged as the text null instead of being iterated.
        Logger2.logVerbose("YPPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + (bundle != null ? bundleToString(bundle) : "null"));

        if ("com.lanmerio.veltezo.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger2.logVerbose("YPPush", "[MyReceiver] 用户点击打开了通知");
            handleNotificationOpened(context, intent);
        } else {
            Logger2.logVerbose("YPPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * If the message is missing or fails to parse, extra stays null, but handlePush is still
     * called, with platform "1" as the fallback.
     */
    private static void handleNotificationOpened(Context context, Intent intent) {
        String message = intent.getStringExtra("com.lanmerio.veltezo.PUSH_JSON");
        PushMessageModel model = null;
        PushExtraModel extra = null;
        if (message != null) {
            model = JsonUtils.fromJson(message, PushMessageModel.class);
            if (model != null) {
                extra = model.getExtra();
            }
        }

        // Tracking runs before dispatch and swallows its own failures, so handlePush runs either
        // way.
        trackNotificationClick(context, intent);

        PushUtils.handlePush(context, extra, extra != null ? extra.getPlatform() : "1", false);
    }

    private static void trackNotificationClick(Context context, Intent intent) {
        try {
            // Only intents carrying a body extra are tracked. That string must be valid JSON for
            // UMessage; otherwise the exception is printed and ignored.
            if (intent != null && intent.getExtras() != null) {
                if (intent.getExtras().containsKey("body")) {
                    UTrack.getInstance(context.getApplicationContext()).trackMsgClick(new UMessage(new JSONObject(intent.getStringExtra("body"))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
