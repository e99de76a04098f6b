/*
 * Turns a profile menu entry into a click handler that reports the click, enforces login when the
 * entry needs it, and opens the entry's target. Entries with a url open the routed web view with
 * common parameters added. Entries without one go through buildMenuIntent, which picks an activity
 * class by menu key and may attach a share model. getMenuIcon maps the same keys to drawable
 * resources.
 */
package com.lanmerio.veltezo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.activity.DraftActivity;
import com.lanmerio.veltezo.view.activity.SettingActivity2;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.view.activity.share.ShareSuggentFriendActivity;
import com.lanmerio.ypbasemodule.report.ReportCmd129;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class MenuItemHelper {

    public interface MenuCallback {
        void onConfirm();
        void onCancel();
    }

    public static View.OnClickListener createMenuClickListener(final Context context, final String menuKey, final MemberInfoMenuModel menuModel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is reported through ReportCmd129 with the menu key before login is
                // checked, so clicks stopped by login are counted too.
                new ReportCmd129("" + menuKey).reportImmediatelly();

                // ensureLogin is called only when the entry needs login; a false result ends the
                // click here.
                if (menuModel.isLoginNeed() && !AppUtils.ensureLogin(context)) {
                    //未登录
                    return;
                }
                String url = menuModel.getUrl();
                Logger2.logVerbose("abc", url + " " + menuKey);
                // Without a url the target comes from buildMenuIntent; it is routed by its data uri
                // when present, otherwise started by its class.
                if (TextUtils.isEmpty(url)) {
                    Intent intent = buildMenuIntent(context, menuKey);
                    Uri uri = intent.getData();
                    if (uri != null) {
                        ARouter.getInstance().build(uri).with(intent.getExtras()).navigation(context);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // Common parameters are appended before the url goes to the /activity/webview
                    // route under field_url.
                    url = WebUrlHelper.appendCommonParams(context, url);
                    Postcard postcard = ARouter.getInstance().build("/activity/webview").withString("field_url", url);
                    // Only convert_shop gets a right title, with the right-menu flag set to false.
                    if ("convert_shop".equals(menuKey)) {
                        postcard.withString("field_right_title", "提现记录");
                        //默认不显示右侧菜单
                        postcard.withBoolean("key_is_shown_right", false);
                    }
                    postcard.navigation(context);
                }
            }
        };
    }

    /**
     * Defaults to WebActivity with an empty bundle, which invite, task, my_like, history,
     * convert_shop, guidebook and any unknown key keep. For example, draft gives DraftActivity,
     * setting gives SettingActivity2, and share_to_wx gives ShareSuggentFriendActivity with a
     * key_share extra.
     */
    private static Intent buildMenuIntent(Context context, String menuKey) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Class targetClass = WebActivity.class;
        if ("invite".equals(menuKey) || "task".equals(menuKey)) {
            //任务中心，邀新赚钱

        } else if ("draft".equals(menuKey)) {
            // 草稿箱
            targetClass = DraftActivity.class;
        } else if ("my_like".equals(menuKey) || "history".equals(menuKey) ||
                "convert_shop".equals(menuKey) || "guidebook".equals(menuKey)) {
            // 我的收藏
            // 浏览历史
            // 兑换商城
            // 拍摄指南

        } else if ("share_to_wx".equals(menuKey)) {
            // 分享到微信
            targetClass = ShareSuggentFriendActivity.class;
            String title = context.getString(R.string.suggest_friend_title);
            String desc = context.getString(R.string.suggest_friend_desc);
            ConfigProvider configProvider = AppUtils2.getStartConfig();
            if (configProvider != null) {
                // When a config provider exists, its share title and description replace the default
                // title and description.
                title = configProvider.getShareTitle();
                desc = configProvider.getShareDesc();
            }
            // The share model takes its cover and link from WebUrlHelper's suggest-friend keys;
            // its other three strings are empty.
            ShareModel shareModel = new ShareModel("", title, desc, WebUrlHelper.getUrl(context, WebUrlHelper.UrlKey.SUGGEST_FRIEND_COVER), WebUrlHelper.getUrl(context, WebUrlHelper.UrlKey.SUGGEST_FRIEND_URL), "", "");
            bundle.putSerializable("key_share", shareModel);

        } else if ("setting".equals(menuKey)) {
            // 设置
            targetClass = SettingActivity2.class;
        }
        intent.setClass(context, targetClass);
        // The bundle is attached even when empty.
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Unknown keys, and draft, map to the draft icon; for example, my_wallet gives icon_my_wallet,
     * while setting has no branch and gives icon_person_draft.
     */
    public static int getMenuIcon(String menuKey) {
        int drawableId = R.mipmap.icon_person_draft;
        if ("invite".equals(menuKey)) {
            drawableId = R.mipmap.icon_person_invite;
        } else if ("task".equals(menuKey)) {
            drawableId = R.mipmap.icon_mission;
        } else if ("my_videos".equals(menuKey)) {
            drawableId = R.mipmap.icon_person_myvideo;
        } else if ("draft".equals(menuKey)) {
            drawableId = R.mipmap.icon_person_draft;
        } else if ("my_like".equals(menuKey)) {
            drawableId = R.mipmap.icon_person_like;
        } else if ("history".equals(menuKey)) {
            drawableId = R.mipmap.icon_person_view_record;
        } else if ("convert_shop".equals(menuKey)) {
            drawableId = R.mipmap.icon_person_mall;
        } else if ("guidebook".equals(menuKey)) {
            drawableId = R.mipmap.icon_person_school;
        } else if ("share_to_wx".equals(menuKey)) {
            drawableId = R.mipmap.icon_share_friend;
        } else if ("complaint_advice".equals(menuKey)) {
            drawableId = R.mipmap.icon_feed_back;
        } else if ("follow_and_fan".equals(menuKey)) {
            drawableId = R.mipmap.icon_follow_fans;
        } else if ("my_wallet".equals(menuKey)) {
            drawableId = R.mipmap.icon_my_wallet;
        }
        return drawableId;
    }
}
