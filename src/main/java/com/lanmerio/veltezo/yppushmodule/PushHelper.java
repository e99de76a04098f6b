/*
 * Chooses the push channels for the device and keeps alias, tags and the on/off state in step with
 * them. Xiaomi phones use MiPush, Huawei phones on EMUI 4.1 or newer use HMS, and all other
 * devices run Umeng and GeTui together. The same three-way test is repeated in initPush, setTags,
 * setAlias, enablePush and disablePush, so those five must change together. The alias and tags
 * last sent per channel are kept in shared preferences under a fixed key plus a platform name, and
 * channel calls and PushRelationManager reports are skipped when nothing changed. Incoming
 * messages from any channel go through handlePushMessage, which reports already-shown message ids
 * instead of showing them again, decides whether to notify, and dispatches the model to the app.
 */
package com.lanmerio.veltezo.yppushmodule;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.yppushmodule.huawei.agent.HMSAgent;
import com.lanmerio.veltezo.yppushmodule.service.GTCoreService;
import com.lanmerio.veltezo.yppushmodule.service.GTService;
import com.lanmerio.veltezo.yppushmodule.service.UmengPushService;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.util.NotificationDb;
import com.lanmerio.ypbasemodule.util.ProcessUtils;
import com.lanmerio.ypbasemodule.util.PushUtils;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.report.ReportCmd112;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;
import com.lanmerio.ypcommondefinemodule.model.PushMessageModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.util.HashUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PushHelper {
    // 这些展示类型总是弹出通知栏
    private static int INAPP_TYPE_A = 100;
    private static int INAPP_TYPE_B = 102;
    private static int INAPP_TYPE_C = 103;
    private static int INAPP_TYPE_D = 108;
    private static int INAPP_TYPE_E = 109;
    private static int INAPP_TYPE_F = 110;
    private static int INAPP_TYPE_G = 111;

    public static void initPush(Context context) {
        // The manufacturer must equal "Xiaomi" exactly. Huawei needs the EMUI version, parsed as a
        // float, to be at least 4.1, so for example "4.0" falls through to Umeng and GeTui.
        if (isXiaomiDevice()) {
            initMiPush(context);
        } else if (AppUtils2.isHuawei() && AppUtils.parseFloatSafe(AppUtils2.getEmuiVersion()) >= 4.1f) {
            // On Huawei nothing starts unless the caller passes an Activity, because initHuawei
            // works with an Activity.
            if (context instanceof Activity) {
                initHuawei((Activity) context);
            }
        } else {
            initUmengPush(context);
            // GeTui is started only from the main process, while Umeng registers in every process
            // that calls initPush.
            if (ProcessUtils.isMainProcess(context)) {
                initGeTui(context);
            }
        }
    }

    private static void initUmengPush(Context context) {
        Logger2.logVerbose("PushHelper", "initUmengPush");
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Umeng is configured before register is called; the channel string comes from
        // AppUtils2.getDtu.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY",
                AppUtils2.getDtu(context), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(false);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger2.logVerbose("PushHelper", "umeng register success deviceToken = " + deviceToken);
                // The returned device token is reported to PushRelationManager as the Umeng client
                // id.
                PushRelationManager.openRelation("umeng_android", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger2.logVerbose("PushHelper", "umeng register failure s = " + s + " s1 = " + s1);
            }
        });
        // Routes received Umeng messages to UmengPushService.
        mPushAgent.setPushIntentServiceClass(UmengPushService.class);
    }

    private static void initGeTui(Context context) {
        Logger2.logVerbose("PushHelper", "initGeTui");
        // Both GeTui calls use the application context, so the services are not bound to the
        // calling Activity.
        PushManager.getInstance().initialize(context.getApplicationContext(), GTCoreService.class);
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GTService.class);
    }

    public static void initHuawei(Activity activity) {
        Logger2.logVerbose("PushHelper", "initHuawei");
        // The current top Activity, when there is one, replaces the argument, so HMS is set up
        // against whatever is on screen.
        Context context = AppContext.getManager().getTopContext();
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        try {
            // init runs before connect and getToken. The token is only logged here, and
            // getHuaweiToken returns only what saveHuaweiToken stored.
            Logger2.logVerbose("PushHelper", "init huawei res = " + HMSAgent.init(activity));
            HMSAgent.connect(activity, rst -> Logger2.logVerbose("PushHelper", "HMSAgent connect rst = " + rst));
            HMSAgent.Push.getToken(rst -> Logger2.logVerbose("PushHelper", "HMSAgent getToken rst = " + rst));
            // MiPush is unregistered and Umeng disabled, so on these devices HMS is the only
            // channel left receiving messages.
            MiPushClient.unregisterPush(activity);
            PushAgent.getInstance(activity).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    Logger2.logVerbose("PushHelper", "PushAgent disable success ");
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger2.logVerbose("PushHelper", "PushAgent disable failure s = " + s + " s1 = " + s1);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 初始化小米推送
     */
    private static void initMiPush(Context context) {
        Logger2.logVerbose("PushHelper", "initMiPush");
        try {
            // Registration happens only in the main process, while the MiPush file log is turned
            // off in every process.
            if (isMiPushSupported(context)) {
                MiPushClient.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            }
            Logger.disablePushFileLog(context);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void setTags(Context context, Set<String> tags) {
        if (isXiaomiDevice()) {
            setMiTags(tags, context);
        } else if (AppUtils2.isHuawei() && AppUtils.parseFloatSafe(AppUtils2.getEmuiVersion()) >= 4.1f) {
            setHuaweiTags(tags, context);
        } else {
            // On devices outside the Xiaomi and Huawei branches, both Umeng and GeTui receive the
            // full tag set.
            setUmengTags(tags, context);
            setGeTuiTags(tags, context);
        }
    }

    private static void setGeTuiTags(Set<String> tags, Context context) {
        if (tags != null && !tags.isEmpty()) {
            // The new set is compared with the tags last saved for GeTui. For example, saved [a,b]
            // and new {a,b} make no call, while new {a,c} fails containsAll and the whole set is
            // sent again.
            List<String> currentTags = getCurrentTags(context, "getui_android");
            List<String> newTags = AppUtils.toStringList(tags.toArray());
            if (currentTags.size() != newTags.size() || !currentTags.containsAll(newTags)) {
                //和个推通信，设置tag。
                PushManager pushManager = PushManager.getInstance();
                // The array is filled in the set's iteration order, and the whole set goes out in
                // one setTag call.
                Tag[] result = new Tag[tags.size()];
                int i = 0;
                for (String tag : tags) {
                    Tag t = new Tag();
                    t.setName(tag);
                    result[i++] = t;
                }
                // The current time string is used as the request serial number. Only a return code
                // of 0 saves the tags as current, so a rejected call is tried again on the next
                // setTags.
                int code = pushManager.setTag(context, result, "" + System.currentTimeMillis());
                if (code == 0) {
                    saveCurrentTags(context, tags, "getui_android");
                }
                // The PushRelationManager report needs the GeTui client id and is skipped until
                // one has been assigned.
                if (!TextUtils.isEmpty(pushManager.getClientid(context))) {
                    setPlatformTags(context, "getui_android", tags, pushManager.getClientid(context));
                }
            }
        }
    }

    /**
     * 设置友盟tags, 和当前的tag比较，添加新增的tag，删除多余的tag
     */
    private static void setUmengTags(Set<String> tags, Context context) {
        if (tags == null || tags.isEmpty()) {
            return;
        }

        PushAgent agent = PushAgent.getInstance(context);
        // Asks Umeng for the tags it currently holds; the diff happens inside the asynchronous
        // callback.
        agent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                if (isSuccess) {
                    List<String> newTags = AppUtils.toStringList(tags.toArray());
                    // Nothing is sent when the sizes match and every server tag is in the new set.
                    if (newTags.size() != result.size() || !newTags.containsAll(result)) {
                        List<String> tempTags = new ArrayList();
                        tempTags.addAll(newTags);
                        // The diff works like this: new {a,b} against server [b,c] gives addTags
                        // [a] and deleteTags [c]. The copy in tempTags is needed because newTags
                        // loses its shared tags before result is trimmed against the full new set.
                        newTags.removeAll(result);
                        result.removeAll(tempTags);
                        String[] addTags = new String[newTags.size()];
                        newTags.toArray(addTags);
                        String[] deleteTags = new String[result.size()];
                        result.toArray(deleteTags);
                        agent.getTagManager().addTags(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean success, ITagManager.Result result) {

                            }
                        }, addTags);
                        agent.getTagManager().deleteTags(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean success, ITagManager.Result result) {

                            }
                        }, deleteTags);
                    }
                }
            }
        });
        // This runs as soon as getTags is queued, so the tags are saved as current whether or not
        // the callback later succeeds.
        saveCurrentTags(context, tags, "umeng_android");
        if (!TextUtils.isEmpty(agent.getRegistrationId())) {
            setPlatformTags(context, "umeng_android", tags, agent.getRegistrationId());
        }
    }

    private static void setHuaweiTags(Set<String> tags, Context context) {
        // Huawei tags are only stored locally and reported through PushRelationManager once a
        // saved HMS token exists; no HMS tag call is made.
        saveCurrentTags(context, tags, "huawei_android");
        if (!TextUtils.isEmpty(getHuaweiToken(context))) {
            setPlatformTags(context, "huawei_android", tags, getHuaweiToken(context));
        }
    }

    /**
     * 设置小米tag
     */
    private static void setMiTags(Set<String> tags, Context context) {
        try {
            if (tags != null && !tags.isEmpty()) {
                // Tags are kept as MiPush topics and diffed like in setUmengTags: extra topics are
                // unsubscribed and missing ones subscribed.
                List<String> currentTags = MiPushClient.getAllTopic(context);
                ArrayList<String> newTags = new ArrayList<>(tags);
                List<String> subTags = AppUtils.toStringList(currentTags.toArray());
                // An equal size with every current topic in the new set means nothing changed. The
                // method then returns before the platform report as well.
                if (newTags.size() == subTags.size() && newTags.containsAll(subTags)) {
                    return;
                }
                ArrayList<String> tempTags = new ArrayList<>(newTags);
                newTags.removeAll(subTags);
                subTags.removeAll(tempTags);
                for (String tag : subTags) {
                    MiPushClient.unsubscribe(context, tag, null);
                }
                for (String tag : newTags) {
                    MiPushClient.subscribe(context, tag, null);
                }
                // Saved only after every subscribe call is issued. An exception skips the save,
                // but the platform report below still runs.
                saveCurrentTags(context, tags, "mi_android");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (!TextUtils.isEmpty(MiPushClient.getRegId(context))) {
            setPlatformTags(context, "mi_android", tags, MiPushClient.getRegId(context));
        }

    }

    public static void setAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) {
            // An empty or null alias falls back to the MD5 hash of the device id. If that hash is
            // 14 or more characters long, setUmengAlias files it under the device code type.
            alias = HashUtil.md5(AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper()));
        }
        Logger2.logVerbose("PushHelper", "setAlias alias = " + alias);
        if (isXiaomiDevice()) {
            setMiAlias(alias, context);
        } else if (AppUtils2.isHuawei() && AppUtils.parseFloatSafe(AppUtils2.getEmuiVersion()) >= 4.1f) {
            setHuaweiAlias(alias, context);
        } else {
            setUmengAlias(alias, context);
            setGeTuiAlias(alias, context);
        }
    }

    private static void setGeTuiAlias(String alias, Context context) {
        // 绑定别名
        PushManager pushManager = PushManager.getInstance();
        // Binds only when the alias differs from the one saved for GeTui, and saves it only when
        // bindAlias returns true.
        String currentAlias = getCurrentAlias(context, "getui_android");
        if (!TextUtils.isEmpty(alias) && !alias.equals(currentAlias)) {
            if (pushManager.bindAlias(context, alias)) {
                saveCurrentAlias(context, alias, "getui_android");
            }
        }
        // The report runs on every call that has a client id; setPlatformAlias does its own change
        // check.
        if (!TextUtils.isEmpty(pushManager.getClientid(context))) {
            setPlatformAlias(alias, context, "getui_android", pushManager.getClientid(context));
        }
    }

    /**
     * 绑定友盟别名，按别名长度区分类型，类型变化时先尝试删除旧类型的别名
     */
    private static void setUmengAlias(final String alias, Context context) {
        PushAgent agent = PushAgent.getInstance(context);
        String currentAlias = getCurrentAlias(context, "umeng_android");
        if (!TextUtils.isEmpty(alias) && !alias.equals(currentAlias)) {
            // For example, a 6-digit member id gives "member_id", and any alias of 14 or more
            // characters gives "qdp_device_code".
            String newType = alias.length() >= 14 ? "qdp_device_code" : "member_id";
            // Before any alias has been saved, getCurrentAlias returns "", so previousType is
            // "member_id". A long first alias then triggers a delete of that empty value.
            String previousType = currentAlias.length() >= 14 ? "qdp_device_code" : "member_id";

            // The previous-type delete uses the saved old alias value.
            if (!newType.equals(previousType)) {
                //如果上次的type和这次的type不一致，先尝试删除
                agent.deleteAlias(currentAlias, previousType, new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Logger2.logError("PushHelper", " deleteAlias message = " + message + " alias = " + currentAlias);
                    }
                });
            }
            // Both deletes and setAlias are asynchronous and are issued back to back; nothing
            // waits for the deletes to finish before the set.
            agent.deleteAlias(alias, newType, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Logger2.logError("PushHelper", " deleteAlias message = " + message + " alias = " + alias);
                }
            });
            agent.setAlias(alias, newType, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Logger2.logError("PushHelper", " setAlias message = " + message + " alias = " + alias);
                    // The alias is saved only on success, so a failed set is tried again the next
                    // time setAlias runs with the same value.
                    if (isSuccess) {
                        saveCurrentAlias(context, alias, "umeng_android");
                    }
                }
            });
        }
        // The alias is reported as soon as a registration id exists, without waiting for the
        // asynchronous setAlias result.
        if (!TextUtils.isEmpty(agent.getRegistrationId())) {
            setPlatformAlias(alias, context, "umeng_android", agent.getRegistrationId());
        }
    }

    private static void setHuaweiAlias(String alias, Context context) {
        // Like the tags, the Huawei alias is saved locally at once and only reported through
        // PushRelationManager; no HMS alias call is made.
        saveCurrentAlias(context, alias, "huawei_android");
        if (!TextUtils.isEmpty(getHuaweiToken(context))) {
            setPlatformAlias(alias, context, "huawei_android", getHuaweiToken(context));
        }
    }

    public static void setPlatformAlias(String alias, Context context, String platform, String clientId) {
        // The key has PushRelationManager.suffix added, so this change check reads separate saved
        // state from the channel's own alias key.
        String currentAlias = getCurrentAlias(context, platform + PushRelationManager.suffix);
        if (!TextUtils.isEmpty(alias) && !alias.equals(currentAlias)) {
            PushRelationManager.bindAlias(platform, clientId, alias);
        }
    }

    public static void setPlatformTags(Context context, String platform, Set<String> tags, String clientId) {
        List<String> currentTags = getCurrentTags(context, platform + PushRelationManager.suffix);
        List<String> newTags = new ArrayList<>(tags);
        List<String> prevTags = AppUtils.toStringList(currentTags.toArray());
        // Sizes and containment are checked both ways. For example, saved [a,b] and new {b,a} make
        // no call, while new {a,c} resets the relation tags with the full set.
        if (newTags.size() != prevTags.size() || !newTags.containsAll(prevTags) || !prevTags.containsAll(newTags)) {
            PushRelationManager.resetTags(platform, clientId, tags);
        }
    }

    private static void setMiAlias(String alias, Context context) {
        // MiPush can hold several aliases; the wanted one is kept and every other one is unset.
        List<String> currentAlias = MiPushClient.getAllAlias(context);
        if (currentAlias != null && !currentAlias.isEmpty()) {
            // remove returns true when the alias is already bound. That skips setAlias and also
            // takes the alias out of the list to unset. For example, with current [x,y] and alias
            // y only x is unset; with alias z, z is set and x and y are unset.
            if (!currentAlias.remove(alias)) {
                MiPushClient.setAlias(context, alias, null);
            }
            for (int i = 0; i < currentAlias.size(); i++) {
                MiPushClient.unsetAlias(context, currentAlias.get(i), null);
            }
        } else {
            MiPushClient.setAlias(context, alias, null);
        }
        // Saved at once, without waiting for MiPush results, and the platform report needs a
        // registration id.
        saveCurrentAlias(context, alias, "mi_android");
        if (!TextUtils.isEmpty(MiPushClient.getRegId(context))) {
            setPlatformAlias(alias, context, "mi_android", MiPushClient.getRegId(context));
        }
    }

    /**
     * 是否支持推送
     */
    private static boolean isMiPushSupported(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    public static boolean isXiaomiDevice() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    private static String getCurrentAlias(Context context, String platform) {
        String key = "key_current_alias" + platform;
        // Returns "" when nothing has been saved under that platform's key.
        return (String) SharedPrefsHelper.getValue(context, key, "");
    }


    public static void saveCurrentAlias(Context context, String alias, String platform) {
        String key = "key_current_alias" + platform;
        SharedPrefsHelper.putValue(context, key, alias);
    }

    public static void saveCurrentTags(Context context, Set<String> tags, String platform) {
        String key = "key_current_tags" + platform;
        // Stored as a JSON string array, which getCurrentTags parses back.
        SharedPrefsHelper.putValue(context, key, JsonUtils.toJson(AppUtils.toStringList(tags.toArray())));
    }

    public static List<String> getCurrentTags(Context context, String platform) {
        List<String> result = new ArrayList<>();
        String key = "key_current_tags" + platform;
        String json = (String) SharedPrefsHelper.getValue(context, key, "");
        // A missing or empty value gives an empty list, so callers can compare sizes directly.
        if (!TextUtils.isEmpty(json)) {
            result = JsonUtils.fromJsonList(json, String.class);
        }
        return result;
    }

    public static void saveHuaweiToken(Context context, String token) {
        String key = "key_huawei_push_token";
        SharedPrefsHelper.putValue(context, key, token);
    }

    public static String getHuaweiToken(Context context) {
        String key = "key_huawei_push_token";
        return (String) SharedPrefsHelper.getValue(context, key, "");
    }

    /**
     * Synchronized on the class, so two channels delivering the same message at once cannot both
     * pass the shown check below.
     */
    public synchronized static void handlePushMessage(Context context, String message, Bundle bundle, String platform) {
        PushMessageModel messageModel = JsonUtils.fromJson(message, PushMessageModel.class);
        if (messageModel == null || messageModel.isEmpty()) {
            return;
        }
        // A random non-negative int used as the notification id, as the PendingIntent request code
        // and in the notification record. Different request codes keep FLAG_UPDATE_CURRENT from
        // overwriting an earlier message's pending intent.
        int ran = (int) (Math.random() * Integer.MAX_VALUE);
        PushExtraModel extraModel = messageModel.getExtra();
        if (extraModel != null) {
            extraModel.setPlatform(platform);
        }
        // If this message id is already recorded as shown, it is only reported, with clicked and
        // app-active both false.
        if (NotificationDb.queryOrInsertNotification(messageModel.getId(), ran).isShow()) {
            // 直接上报，不展示
            reportPushShown(context, platform, extraModel, false, false);
            Logger2.logError("PushHelper", platform + "来的晚了哦");
        } else {
            // The parsed model is serialized again, and the raw message is kept when that gives
            // null.
            String extra = JsonUtils.toJson(messageModel);
            if (extra == null) {
                extra = message;
            }

            // 用来盛放透传消息
            if (bundle == null) {
                bundle = new Bundle();
            }
            // This bundle travels in the broadcast that fires when the notification is tapped.
            bundle.putString("com.lanmerio.veltezo.PUSH_JSON", extra);
            // 用来盛放通知的extra
            Intent intent = new Intent("com.lanmerio.veltezo.intent.NOTIFICATION_OPENED");
            // setPackage limits the broadcast to this app.
            intent.setPackage(context.getPackageName());
            intent.putExtras(bundle);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 the PendingIntent is made immutable, so whoever fires it cannot fill
                // in or change the intent.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ran, intent, flags);
            if (pendingIntent != null) {
                if (extraModel != null) {
                    boolean shouldNotify = extraModel.isShowInApp();
                    // For example, type 105 with isShowInApp false while the app is in the
                    // foreground is reported with app-active true, and nothing is shown. Type 100
                    // is shown whatever the flag or app state.
                    int inAppType = extraModel.getOrigin_display_type();
                    //非插播类型、不在应用内展示且应用处于活跃状态时，只上报，不弹出通知栏
                    if (((inAppType == INAPP_TYPE_A
                            || inAppType == INAPP_TYPE_B
                            || inAppType == INAPP_TYPE_C
                            || inAppType == INAPP_TYPE_D
                            || inAppType == INAPP_TYPE_E
                            || inAppType == INAPP_TYPE_F
                            || inAppType == INAPP_TYPE_G) ? false : !shouldNotify)
                            && AppUtils2.isAppForeground()) {
                        reportPushShown(context, platform, extraModel, false, true);
                        return;
                    }
                }

                // The random value becomes the notification id, so each message normally gets its
                // own entry instead of replacing the last one.
                DeviceUtils.showNotification(context, pendingIntent, ran, messageModel.getTitle(), messageModel.getDesc());
                String messageId = messageModel.getId();
                Intent i = new Intent();
                i.putExtras(bundle);
                // After the notification is shown, the model is also passed to the running app.
                dispatchPushModel(context, extraModel, messageModel.getDesc(), ran, messageId, platform);
            }
        }
    }

    public static void reportPushShown(Context context, String platform, PushExtraModel extraModel, boolean clicked, boolean isAppActive) {
        if (extraModel != null) {
            // Holds the current wall-clock time in milliseconds. It is sent with the report and
            // stored in preferences under the message id.
            long duration = System.currentTimeMillis();
            new ReportCmd112("0", extraModel.getMessageId(), extraModel.getOrigin_display_type() + ""
                    , isAppActive ? "1" : "0", platform, clicked ? "1" : "0", PushUtils.isNotificationEnabled(), duration).reportImmediatelly();
            SharedPrefsHelper.putValue(context, extraModel.getMessageId(), duration);
        }
    }

    private static void dispatchPushModel(Context context, PushExtraModel extraModel, String desc, int messageId, String messageID, String platform) {
        Bundle bundle = new Bundle();
        if (extraModel != null) {
            bundle.putParcelable("field_target_jpush_model", extraModel);

            // Nothing happens until the app has a start Activity context. In the foreground, or
            // with no top Activity, the model goes to the manager's handlePush; with a top
            // Activity while in the background, it is only reported with clicked true.
            if (AppContext.getManager().getStartActivityContext() != null) {
                final Activity activity = AppContext.getManager().getTopActivity();
                if (AppUtils2.isAppForeground() || activity == null) {
                    AppContext.getManager().handlePush(extraModel, desc, messageId, bundle, messageID, platform);
                } else {
                    reportPushShown(context, platform, extraModel, true, false);
                }
            }
        }
    }

    public static void checkPushOpenStatus(Activity activity) {
        boolean isPushNotice = SharedPrefs.isPushNotice(activity);
        boolean notificationEnabled = DeviceUtils.isNotificationEnabled(activity);
        // The success toast is shown only when the app flag was off and system notifications are
        // already allowed.
        if (!isPushNotice && notificationEnabled) {
            ToastUtil.showSuccessToast(activity.getString(R.string.push_open_success));
        }

        // enablePush always runs afterwards; it sets the flag and may open system settings.
        enablePush(activity);
    }

    /**
     * 打开推送
     */
    public static void enablePush(Activity activity) {
        Context context = AppContext.getManager().getTopContext();
        if (context != null && context instanceof Activity) {
            // The top Activity, when present, replaces the argument.
            activity = (Activity) context;
        }
        if (activity != null) {
            boolean notificationEnabled = DeviceUtils.isNotificationEnabled(activity);
            boolean isPushNotice = SharedPrefs.isPushNotice(activity);
            // Channels are started only when the app flag goes from off to on. If the flag is
            // already on, only the settings check and the banner reset below run.
            if (!isPushNotice) {
                SharedPrefs.setPushNotice(activity, true);
                if (isXiaomiDevice()) {
                    initMiPush(activity);
                } else if (AppUtils2.isHuawei() && AppUtils.parseFloatSafe(AppUtils2.getEmuiVersion()) >= 4.1f) {
                    //如果开启了华为推送，则关闭友盟推送
                    initHuawei(activity);
                } else {
                    // Turns GeTui back on and enables Umeng again, the reverse of disablePush.
                    PushManager.getInstance().turnOnPush(activity);
                    PushAgent.getInstance(activity).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            Logger2.logError("PushHelper", "enable onSuccess");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            Logger2.logError("PushHelper", "enable onFailure s = " + s + " s1" + s1);
                        }
                    });
                }
            }
            // 跳转系统设置页开启
            if (!notificationEnabled) {
                // notificationEnabled was read before the flag change; when system notifications
                // are off, the app details settings page is opened.
                AppUtils2.openAppDetailsSettings(activity);
            }
            // Runs on every path where an Activity was found.
            SharedPrefs.clearPushBannerShown();
        }
    }

    /**
     * 关闭推送
     */
    public static void disablePush(Activity activity) {
        Context context = AppContext.getManager().getTopContext();
        if (context != null && context instanceof Activity) {
            // Like enablePush, this prefers the current top Activity.
            activity = (Activity) context;
        }
        SharedPrefs.setPushNotice(activity, false);
        if (isXiaomiDevice()) {
            MiPushClient.unregisterPush(activity);
        } else if (AppUtils2.isHuawei() && AppUtils.parseFloatSafe(AppUtils2.getEmuiVersion()) >= 4.1f) {
            // The saved HMS token is deleted before the agent is destroyed.
            HMSAgent.Push.deleteToken(getHuaweiToken(activity), rst -> Logger2.logError("PushHelper", "deleteToken = " + rst));
            HMSAgent.destroy();
        } else {
            PushManager.getInstance().turnOffPush(activity);
            PushAgent.getInstance(activity).disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    Logger2.logError("PushHelper", "disable onSuccess");
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger2.logError("PushHelper", "disable onFailure s = " + s + " s1" + s1);
                }
            });
        }
        // Runs on every call, whichever channel was stopped.
        SharedPrefs.clearPushBannerShown();
    }

}
