/*
 * Getui SDK service that receives callbacks from the Getui push channel. Each client id it
 * receives is registered with PushRelationManager under the name getui_android. Each transparent
 * message is acknowledged to Getui, and its payload is then decoded to a string and handed to
 * PushHelper.handlePushMessage with channel tag "2". The service pid, online state and command
 * result callbacks only write a log line.
 */
package com.lanmerio.veltezo.yppushmodule.service;

import android.content.Context;
import android.os.Bundle;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.veltezo.yppushmodule.PushRelationManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class GTService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger2.logVerbose("GTIntentService", "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger2.logVerbose("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
        // The channel name is fixed, so every client id the SDK hands over is registered under
        // getui_android.
        PushRelationManager.openRelation("getui_android", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Logger2.logVerbose("GTIntentService", "onReceiveMessageData -> " + msg);
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String clientId = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // Feedback is sent before the payload is checked, so messages with a null payload are
        // still acknowledged; the outcome of the call is only logged.
        Logger2.logVerbose("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logger2.logVerbose("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkgName + "\ncid = " + clientId);

        if (payload == null) {
            Logger2.logWarn("GTIntentService", "receiver payload = null");
        } else {
            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android. The null Bundle and tag "2" set this path apart from UmengPushService,
            // which passes "1" together with the raw body.
            String data = new String(payload);
            Logger2.logVerbose("GTIntentService", "receiver payload = " + data);
            PushHelper.handlePushMessage(context, data, (Bundle) null, "2");
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger2.logVerbose("GTIntentService", "onReceiveOnlineState -> " + " = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger2.logVerbose("GTIntentService", "onReceiveCommandResult -> " + "gtCmdMessage = " + cmdMessage.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }
}
