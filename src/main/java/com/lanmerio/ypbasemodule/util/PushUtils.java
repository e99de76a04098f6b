/*
 * Turns a push message model into navigation. handlePush reports the message, records when it
 * arrived, and either routes straight to a page through dispatchPushModel or sends the model to
 * the start page. dispatchPushModel maps the model's display type to an ARouter path plus Bundle
 * extras, or opens a page itself for a few types. parsePushModel builds the model from JSON, and
 * isNotificationEnabled feeds the receive report.
 */
package com.lanmerio.ypbasemodule.util;

import android.text.TextUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.ypbasemodule.report.ReportCmd112;
import com.lanmerio.ypbasemodule.report.ReportCmd211;
import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

public class PushUtils {

    /**
     * The lowest app version code for which display type 900 is routed; below it that type does
     * nothing.
     */
    private static int minVersionCode = 10400;

    /**
     * Needs a non-null context and model. A null bundle is replaced with an empty one so the cases
     * can always add extras.
     */
    public static void dispatchPushModel(Context context, Bundle bundle, PushExtraModel extraModel) {

        if (context == null) {
            Logger2.logWarn("targetJPushModel context null");
            return;
        }
        if (extraModel == null) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }

        String targetPath = null;
        // Types without a case, and any case that leaves targetPath null, finish without
        // navigation.
        switch (extraModel.getDisplay_type()) {
            case 100:
                targetPath = "/activity/webview";
                String jump_url = WebUrlHelper.appendCommonParams(context, extraModel.getJump_url());
                bundle.putString("field_url", jump_url);
                break;
            case 200:

                // Skipped when context is not an Activity; in both cases the method returns
                // without routing.
                if (context instanceof Activity) {
                    openFileDetail((Activity) context, String.valueOf(extraModel.getFile_id()), "8");
                }
                return;
            case 400:

                AppUtils.openRecordPage(context);
                return;
            case 500:
                targetPath = "/activity/main";
                // Types 500, 700 and 800 all open the main page on tab 3 and differ only in the
                // view pager index: 0, 3 or 2.
                bundle.putInt("key_viewpager_index", 0);
                bundle.putInt("field_target_tab", 3);
                break;
            case 600:
                bundle.putString("key_other_center_member_id", extraModel.getMember_id());
                targetPath = "/activity/othercenters";
                break;
            case 700:
                targetPath = "/activity/main";
                bundle.putInt("key_viewpager_index", 3);
                bundle.putInt("field_target_tab", 3);
                break;
            case 800:
                bundle.putInt("key_viewpager_index", 2);
                bundle.putInt("field_target_tab", 3);
                targetPath = "/activity/main";
                break;
            case 900:
                if (AppUtils2.getVersionCode() >= minVersionCode) {
                    bundle.putBoolean("key_is_from_push", true);
                    bundle.putString("key_video_file_id", extraModel.getFile_id());
                    targetPath = "/activity/editagain";
                }


                break;
            case 1000:
                // messages open either as a tab of the main page or as their own page
                if (!TextUtils.isEmpty(AppUtils2.getStartConfig().getLabel(7))) {
                    bundle.putInt("field_target_tab", 7);
                    targetPath = "/activity/main";
                } else {
                    targetPath = "/activity/msg";
                }
                break;
            case 1100:
                // Routes only when ensureLoginFrom returns true; otherwise targetPath stays null
                // and nothing opens from here.
                if (AppUtils.ensureLoginFrom(context, 17)) {
                    targetPath = "/activity/h5comment/list";

                }
                break;


        }

        // Type 300 never navigates from here, even when targetPath is set.
        if (extraModel.getDisplay_type() != 300 && targetPath != null) {
            Postcard postcard = ARouter.getInstance()
                    .build(targetPath)
                    .with(bundle);
            AppController topManager = AppContext.getManager();
            // With a top activity and the app in the foreground, navigation runs as is; otherwise
            // NEW_TASK and CLEAR_TOP let it start from outside an activity and clear pages above
            // an existing instance.
            if (topManager != null
                    && topManager.getTopActivity() != null
                    && AppUtils2.isAppForeground() == true) {
                postcard.navigation();
            } else {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
            }
        }
    }

    private static void openFileDetail(Activity activity, String fileId, String reportFrom) {
        if (activity == null)
            return;
        JumpVideoDetailUtils.loadVideoAndOpen(activity, fileId, true, reportFrom);
    }


    /**
     * Any parse exception is printed and null is returned, so callers must check for null.
     */
    public static PushExtraModel parsePushModel(String jsonString) {
        PushExtraModel model = null;
        try {
            model = JsonUtils.fromJson(jsonString, PushExtraModel.class);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return model;
    }

    /**
     * 处理后台接受的push消息
     */
    public static void handlePush(Context context, PushExtraModel model, String platform, boolean isClicked) {
        // The arrival time is stored on every call, a null model included, while both reports are
        // sent only for a non-null model.
        Bundle bundle = new Bundle();
        if (model != null) {
            model.getMessageId();
            model.setPlatform(platform);
        }

        reportPushReceived(context, platform, model, isClicked);

        SharedPrefsHelper.putValue(context, "PUSH_PACD", LocaleTimeManager.getInstance().getCurrentTime() + "");

        if (model != null) {
            bundle.putParcelable("field_target_jpush_model", model);
        }
        Activity topAvtivity = AppContext.getManager().getTopActivity();
        reportPushFirstLaunch(context, model);
        // Direct dispatch needs a live top activity, a model and a type other than 300; otherwise
        // the start page receives the bundle, which carries the model under
        // field_target_jpush_model when one exists.
        if (topAvtivity != null && model != null && model.getDisplay_type() != 300) {
            dispatchPushModel(topAvtivity, bundle, model);
        } else {
            ARouter.getInstance().build("/activity/start")
                    .with(bundle).navigation(topAvtivity);
        }


    }

    private static void reportPushFirstLaunch(Context context, PushExtraModel model) {
        if (model != null) {
            Logger2.logVerbose("PushUtils", "reportPushFirstLaunch");
            // Sent as "1" when AppUtils2 reports a new user and "0" otherwise.
            String isNewUser = "0";
            if (AppUtils2.isNewUser()) {
                isNewUser = "1";
            }
            new ReportCmd211("1", isNewUser, model.getMessageId()).reportImmediatelly();
        }
    }

    private static void reportPushReceived(Context context, String platform, PushExtraModel pushExtraModel, boolean isClick) {

        if (pushExtraModel != null) {
            // The click state is sent as "1" or "0", and the platform goes through string
            // concatenation, so a null platform is sent as "null".
            new ReportCmd112("1",
                    pushExtraModel.getMessageId(),
                    pushExtraModel.getOrigin_display_type() + "",
                    isClick ? "1" : "0",
                    platform + "",
                    "1",
                    isNotificationEnabled(),
                    System.currentTimeMillis()).reportImmediatelly();
        }
    }

    /**
     * Any exception on the way, including a null manager or context, yields true.
     */
    public static boolean isNotificationEnabled() {
        final boolean result;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(
                    AppContext.getManager().getBaseContext().getApplicationContext());
            result = manager.areNotificationsEnabled();
        } catch (Exception e) {
            return true;
        }
        return result;
    }

}
