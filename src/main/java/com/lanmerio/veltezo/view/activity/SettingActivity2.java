/*
 * Shows the account settings screen. On load it reads the cached user model for userId and fills
 * the nickname, phone, password, WeChat and real-name rows, as well as the cache size, push switch
 * and auto-play label. Row taps arrive through onClick, which either routes to another screen with
 * ARouter or opens the WeChat bind, unbind or cancel-unbind dialog. Every path that can change the
 * account ends in fetchUserInfo, which replaces userModel, saves it and redraws only the account
 * rows. Those paths are a return with request code 111, a successful unbind or cancel call, and a
 * successful WeChat login event. EventBus registration in onLoadData is undone in onDestroy, and a
 * LogoutEvent closes the screen.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.umeng.message.PushAgent;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.AccountBindApi;
import com.lanmerio.veltezo.main.api.MemberApi;
import com.lanmerio.veltezo.view.dialog.BindWxDialog;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.CacheUtil;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.service.UploadVideoService;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.model.ExitEditVideoDialogModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;

import de.greenrobot.event.EventBus;

public class SettingActivity2 extends BaseActivity implements View.OnClickListener {

    public static final String TAG = SettingActivity2.class.getSimpleName();

    /**
     * Never shown: onLoadData hides both check boxes and the spinner as soon as data loads.
     */
    @BindView(R.id.cbReportData)
    CheckBox cbEnableReportData;
    @BindView(R.id.cbEncodeReportData)
    CheckBox cbEncodeReportData;
    private String channelId;
    /**
     * Every row label and every branch of the WeChat dialog reads this account snapshot. It is
     * never null after onLoadData, and fetchUserInfo replaces it as a whole.
     */
    UserModel userModel;
    /**
     * Both dialogs are kept in fields so onDestroy can cancel whichever one is still showing. Each
     * tap on the WeChat row builds a new one.
     */
    private BindWxDialog unbindWxDialog;
    private BindWxDialog cancelUnbindDialog;
    private PushAgent pushAgent;
    /**
     * Set to true in registerNetworkReceiver and read only to choose the auto-play label on the
     * first fill.
     */
    private boolean autoPlayWifiOnly;

    /**
     * Stored push preference, used as the initial state of the push switch on the first fill.
     */
    private boolean pushEnabled;

    @BindView(R.id.asetting_spinner)
    Spinner asettingSpinner;
    @BindView(R.id.tv_setting2_base_info)
    TextView tvNickname;
    @BindView(R.id.tv_setting2_account_manager)
    TextView tvAccount;
    @BindView(R.id.tv_setting2_password)
    TextView tvSetPassword;
    @BindView(R.id.tv_setting2_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_setting2_realname)
    TextView tvRealname;
    @BindView(R.id.tv_setting2_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.switch_setting2_push_manager)
    SwitchButton switchPush;
    @BindView(R.id.tv_setting2_auto_play)
    TextView tvAutoPlay;
    @BindView(R.id.tvPushMgr)
    TextView tvPushMgr;

    @BindView(R.id.ll_setting2_push_manager)
    LinearLayout llSettingPushLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting2;
    }


    @Override
    public void initViews() {
        super.initViews();

        // hide the push settings below system version 5.1
        if (AppUtils2.isHuawei() && AppUtils.parseFloatSafe (AppUtils2.getEmuiVersion()) < 5.1F) {
            llSettingPushLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the state that the first refreshUserInfoViews(false) call reads. That call uses
     * pushEnabled and autoPlayWifiOnly, so this has to have run by then, otherwise the switch
     * would show false.
     */
    @Override
    public void registerNetworkReceiver() {
        channelId = AppUtils2.getDtu(YPApp.getGlobalContext());
        pushAgent = PushAgent.getInstance(this);
        autoPlayWifiOnly = true;
        pushEnabled = SharedPrefs.isPushNotice(YPApp.getGlobalContext());

    }

    @Override
    public void initListeners() {
        // Fires only on user toggles, because the initial state is applied with setCheckedNoEvent.
        // Unchecking disables push and checking enables it.
        switchPush.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (!isChecked) {
                PushHelper.disablePush(SettingActivity2.this);
            } else {
                PushHelper.enablePush(SettingActivity2.this);
            }
        });
    }

    @Override
    public void onLoadData() {
        // Registers first so the logout and login events reach the onEventMainThread handlers. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        asettingSpinner.setVisibility(View.GONE);
        cbEnableReportData.setVisibility(View.GONE);
        cbEncodeReportData.setVisibility(View.GONE);
        // Reads the cached model for the inherited userId. When nothing is cached, an empty
        // UserModel takes its place so the refresh below and every row handler can dereference
        // userModel without null checks.
        userModel = AppUtils.getUserModel(this, userId);
        if (userModel == null) {
            userModel = new UserModel();
        }
        refreshUserInfoViews(false);
    }

    /**
     * Redraws the rows from userModel. bNotFirst is false only for the call from onLoadData; that
     * call also fills the cache size, push switch and auto-play label and installs the hidden tap
     * listener. Later calls from fetchUserInfo pass true, so those one-time parts are not redone.
     */
    private void refreshUserInfoViews(boolean bNotFirst) {
        // Status 1 shows the under-review text in orange, 0 shows the not-set text in pink, and
        // any other value shows the nickname itself.
        if (userModel.getBase_info_setting_status() == 1) {
            tvNickname.setText("审核中");
            tvNickname.setTextColor(getResources().getColor(R.color.color_ffa330));
        } else if(userModel.getBase_info_setting_status() == 0) {
            tvNickname.setText("未设置");
            tvNickname.setTextColor(getResources().getColor(R.color.color_ff478b));
        } else {
            tvNickname.setText(userModel.getNickname());
        }

        tvAccount.setText(TextUtils.isEmpty(userModel.getTelephone()) ? "立即绑定" : userModel.getTelephone());
        // On every row the selected state is true exactly when the item is missing: no phone, no
        // password, no bound WeChat, or not verified. The text shows either the value or a prompt.
        tvAccount.setSelected(TextUtils.isEmpty(userModel.getTelephone()));
        tvSetPassword.setText(userModel.isSetPassword() ? "修改密码" : "未设置");
        tvSetPassword.setSelected(!userModel.isSetPassword());
        // Only has_wx == 1 counts as bound; any other value shows the bind prompt.
        tvWechat.setText(userModel.getHas_wx() == 1 ? userModel.getWx_nickname() : "立即绑定");
        tvWechat.setSelected(userModel.getHas_wx() != 1);
        tvRealname.setText(userModel.isRealname() ? "已认证" : "未认证");
        tvRealname.setSelected(!userModel.isRealname());

        if (!bNotFirst) {
            // A failure while measuring the cache is logged and leaves the label unchanged, so the
            // rest of the first fill still runs.
            try {
                tvClearCache.setText(CacheUtil.getCacheSize(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // setCheckedNoEvent keeps the listener from initListeners silent, so showing the
            // stored preference does not call enablePush or disablePush.
            switchPush.setCheckedNoEvent(pushEnabled);
            tvAutoPlay.setText(autoPlayWifiOnly ? "仅wifi下" : "关闭自动连播");

            tvPushMgr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // six taps within three seconds open the developer tools
                    if (1 == ClickUtil.checkFastNTimesClick(tvPushMgr.getId(), 6, 3000L)) {
                        ARouter.getInstance()
                                .build("/devtool/devtool")
                                .navigation(SettingActivity2.this);
                    }
                }
            });
        }
    }

    /**
     * Without a phone number, the bind step opens for a result with request code 111, so returning
     * triggers fetchUserInfo in onActivityResult. With a number, the change flow starts at step 1
     * and onActivityResult gets nothing to refetch on.
     */
    private void gotoUpdatePhone() {
        if (TextUtils.isEmpty(userModel.getTelephone())) {
            ARouter.getInstance()
                    .build("/activity/update_phone_step_2")
                    .navigation(this, 111);
        } else {
            ARouter.getInstance()
                    .build("/activity/update_phone_step_1")
                    .navigation(this);
        }
    }

    private void gotoSetPassword() {
        ARouter.getInstance()
                .build("/activity/setpassword")
                .navigation(this);
    }

    /**
     * Verified users get no response from a tap. Unverified users get the verification page in the
     * web view, with its URL looked up by key.
     */
    private void gotoRealName() {
        if (!userModel.isRealname()) {
            ARouter.getInstance()
                    .build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(this, WebUrlHelper.UrlKey.ACCOUNT_NEED_REAL_NAME))
                    .navigation(this);
        }
    }

    /**
     * Chooses one of three flows from userModel. A pending unbind request offers to cancel it, a
     * bound account offers to unbind, and otherwise the bind flow starts. The confirming button is
     * on the right in the cancel dialog but on the left in the unbind dialog.
     */
    private void showWxUnbindDialog() {
        if (userModel.isApplyUnbindWx()) {
            ExitEditVideoDialogModel model = new ExitEditVideoDialogModel();
            model.setTitle("取消微信解绑");
            model.setTxtLeft("我再想想");
            model.setTxtRight("取消解绑");
            model.setContent("取消微信解绑，账号可正常使用提现功能");
            cancelUnbindDialog = new BindWxDialog(this, model);
            cancelUnbindDialog.setListener(new BindWxDialog.BindWxListener() {
                @Override
                public void onLeftClick() {
                    cancelUnbindDialog.cancel();
                }

                @Override
                public void onRightClick() {
                    cancelUnbindDialog.cancel();
                    cancelUnbindWx();
                }
            });
            cancelUnbindDialog.show();
        } else {
            if (userModel.getHas_wx() == 1) {
                ExitEditVideoDialogModel model = new ExitEditVideoDialogModel();
                model.setTitle("解绑微信");
                model.setTxtLeft("立即解绑");
                model.setTxtRight("我再想想");
                // The day count comes from the model. The two paragraphs are joined with a blank
                // line, and only the second one is colored.
                String str1 = "微信解绑需进行" + userModel.getWx_unbinding_interval_days() + "天验证期，如三天内无撤回请求，则解绑成功";
                String str2 = "微信解绑期间，账号将无法使用提现功能";
                String wholeStr = str1 + "\n\n" + str2;
                // str2 never occurs inside str1, so indexOf finds it just after the separator and
                // startIndex equals str1.length() + 2. For example, with a 20-character str1 the
                // span covers positions 22 up to wholeStr.length().
                int startIndex = wholeStr.indexOf(str2);
                int endIndex = wholeStr.length();
                SpannableStringBuilder style = new SpannableStringBuilder(wholeStr);
                style.setSpan(new ForegroundColorSpan(0xFFFC5655), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                model.setContentStyle(style);
                unbindWxDialog = new BindWxDialog(this, model);
                unbindWxDialog.setListener(new BindWxDialog.BindWxListener() {
                    @Override
                    public void onLeftClick() {
                        // The dialog closes before the request starts. The rows change only if the
                        // request succeeds and the following fetch returns.
                        unbindWxDialog.cancel();
                        unbindWx();
                    }

                    @Override
                    public void onRightClick() {
                        unbindWxDialog.cancel();
                    }
                });
                unbindWxDialog.show();

            } else {
                gotoWxBind();
            }
        }

    }

    /**
     * Request code 111 makes onActivityResult refetch the account when the profile screen returns,
     * whatever its result code.
     */
    private void gotoUserInfo() {
        ARouter.getInstance()
                .build("/activity/user_info_2")
                .navigation(this, 111);
    }

    private void clearCache() {
        CacheUtil.clearCache(this);
        // The label is set to zero directly instead of measuring the cache again.
        tvClearCache.setText("0KB");
        ToastUtil.showSuccessToast("缓存已清空");
    }


    private void logout() {
        // If no manager is registered for the login type, the tap has no effect.
        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (null != userView) {
            userView.logout();
        }
    }

    private void gotoAboutUs() {
        ARouter.getInstance()
                .build("/activity/webview")
                .withString("field_url", WebUrlHelper.getUrl(this, WebUrlHelper.UrlKey.ABOUT_US))
                .navigation(this);
    }

    @OnClick({R.id.ll_setting2_push_manager, R.id.tv_setting2_link, R.id.tv_setting2_login_out, R.id.ll_setting2_password, R.id.ll_setting2_account_manager, R.id.ll_setting2_wechat, R.id.ll_setting2_realname,
            R.id.ll_setting2_about_us, R.id.ll_setting2_auto_play, R.id.ll_setting2_clear_cache, R.id.ll_setting2_base_info})
    @Override
    public void onClick(View v) {
        // Every id listed in @OnClick reaches this method through the generated binding. Each case
        // calls one helper or opens the user agreement in the web view.
        switch (v.getId()) {
            case R.id.ll_setting2_base_info:
                gotoUserInfo();
                break;

            case R.id.ll_setting2_account_manager:
                gotoUpdatePhone();
                break;

            case R.id.ll_setting2_password:
                gotoSetPassword();
                break;

            case R.id.ll_setting2_wechat:
                showWxUnbindDialog();
                break;

            case R.id.ll_setting2_realname:
                gotoRealName();
                break;

            case R.id.ll_setting2_clear_cache:
                clearCache();
                break;

            case R.id.tv_setting2_link:
                ARouter.getInstance()
                        .build("/activity/webview")
                        .withString("field_url", WebUrlHelper.getUrl(this, WebUrlHelper.UrlKey.USER_AGREEMENT))
                        .navigation(this);
                break;

            case R.id.ll_setting2_about_us:
                gotoAboutUs();
                break;

            case R.id.tv_setting2_login_out:
                logout();
                break;
        }
    }


    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. It opens
     * the main screen on tab index 1, stops the video upload service and closes this screen.
     */
    public void onEventMainThread(LogoutEvent event) {
        ARouter.getInstance()
                .build("/activity/main")
                .withInt("field_target_tab", 1)
                .navigation(this);

        stopService(new Intent(this, UploadVideoService.class));
        finish();
    }

    public void onEventMainThread(LoginEvent event) {
        // Only a successful WeChat login refreshes the model, so a bind that ends in such an event
        // updates the WeChat row. Any other login is ignored.
        if (null != event && event.isLogSucceed() && event.isWeChatLogin()) {
            fetchUserInfo();
        }
    }


    private void unbindWx() {
        // On success the account is fetched again so the WeChat row and the pending-unbind flag
        // match the server. On failure the rows stay as they were.
        AccountBindApi.unbindWechat(new TypedCallback() {
            @Override
            public void onResult(Object data) {
                fetchUserInfo();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    private void cancelUnbindWx() {
        AccountBindApi.cancelUnbindWechat(new TypedCallback() {
            @Override
            public void onResult(Object data) {
                fetchUserInfo();
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    private void gotoWxBind() {
        LoginHelper.handleLoginResult(this, 16);
    }


    /**
     * Replaces userModel with the server copy and caches it under userId, so the next load of this
     * screen starts from it. The redraw passes true, so the cache label, switch and hidden
     * listener are left alone.
     */
    private void fetchUserInfo() {
        MemberApi.getMemberInfo(new TypedCallback<UserModel>() {
            @Override
            public void onResult(UserModel data) {
                userModel = data;
                AppUtils.saveUserModel(SettingActivity2.this, userId, userModel);
                refreshUserInfoViews(true);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only code 111, used by gotoUpdatePhone and gotoUserInfo, triggers a refetch, and the
        // result code is not checked.
        switch (requestCode) {
            case 111:
                fetchUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onLoadData so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);

        // Dialogs that are still showing are cancelled so their windows do not outlive the
        // activity.
        if (null != unbindWxDialog && unbindWxDialog.isShowing()) {
            unbindWxDialog.cancel();
        }

        if (cancelUnbindDialog != null && cancelUnbindDialog.isShowing()) {
            cancelUnbindDialog.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
