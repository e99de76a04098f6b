/*
 * Umeng message service that parses each pushed body into a UMessage and logs its fields. A
 * non-empty custom string is forwarded to PushHelper.handlePushMessage with tag "1". It then reads
 * a topic from the custom JSON. Any exception along the way is logged rather than thrown.
 */
package com.lanmerio.veltezo.yppushmodule.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.lanmerio.veltezo.yppushmodule.PushHelper;

import org.json.JSONObject;

public class UmengPushService  extends UmengMessageService {


    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            Log.e("UmengPushService","message="+message);
            Log.e("UmengPushService","custom="+msg.custom);
            Log.e("UmengPushService","title="+msg.title);
            Log.e("UmengPushService","text="+msg.text);
            Log.e("UmengPushService","extra="+msg.extra);

            if (!TextUtils.isEmpty(msg.custom)) {
                Bundle data = new Bundle();
                // The raw body travels under the key body, the same key YPPushReceiver checks
                // before tracking a click.
                data.putString("body",message);
                PushHelper.handlePushMessage(context, msg.custom, data, "1");
            }

            // This runs even when custom was empty; in that case JSONObject throws and the catch
            // below logs it. A missing topic key also throws, from getString.
            JSONObject json = new JSONObject(msg.custom);
            String topic = json.getString("topic");
            Log.e("UmengPushService","topic="+topic);
            if (topic != null && topic.equals("appName:startService")) {

            } else if (topic != null && topic.equals("appName:stopService")) {
            }
        } catch (Exception e) {
             Log.e("UmengPushService",e.getMessage());
        }

    }
}
