/*
 * Tries to bind an invite code once, on the first login this installation records. checkFirstLogin
 * flips a stored flag to false, and the code is taken from JSON embedded in the APK or, when that
 * has no code, from the clipboard presenter. A code that is found is reported and submitted
 * through MemberApi. bind also registers for events, sets up the clipboard helper and runs the
 * crash-log upload check.
 */
package com.lanmerio.veltezo.presenter2;

import android.text.TextUtils;

import com.lanmerio.veltezo.main.api.MemberApi;
import com.lanmerio.veltezo.record.log.CrashLogManager;
import com.lanmerio.ypbasemodule.report.ReportCmd158;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClipboardUtil;
import com.lanmerio.ypcommondefinemodule.base.InstallExtraProvider;
import com.lanmerio.ypcommondefinemodule.base.InstallInfoProvider;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.model.InstallExtraInfoModel;
import com.lanmerio.ypcommondefinemodule.model.InvateCodeModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCodeAutoCompletePresenter implements InstallExtraProvider {

    /**
     * Preference key of the one-shot flag; an absent value reads as true.
     */
    private final static String KEY_IS_FIRST_LOGIN = "key_is_first_login";

    @Override
    public boolean bind() {
        Logger2.logVerbose("InviteCodeAutoCompletePresenter", "init");
        EventBus.getDefault().register(this);
        // The returned helper is discarded, so this call matters only for what getInstance sets up
        // with the app context.
        ClipboardUtil.getInstance(AppContext.getManager().getBaseContext());
        new CrashLogManager().checkAndUploadCrash();
        return true;
    }

    @Override
    public void unbind() {
        Logger2.logVerbose("InviteCodeAutoCompletePresenter", "unInit");
        EventBus.getDefault().unregister(this);
    }


    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTInviteCodeAutoComplete;
    }

    /**
     * Every login, auto-login included, reaches here, but only the first passes checkFirstLogin;
     * the event's contents are not read.
     */
    public void onEventMainThread(LoginEvent event) {
        if (checkFirstLogin()) {
            tryToBindInviteCode();
        }
    }

    /**
     * The clipboard model replaces the APK one entirely when the APK info is missing or has an
     * empty code; when neither has a code, nothing is reported or sent.
     */
    private void tryToBindInviteCode() {
        Logger2.logVerbose("InviteCodeAutoCompletePresenter", "tryToBindInviteCodeAuto");
        //先尝试在apk包取出邀请码，失败会去读取系统剪切板
        InstallExtraInfoModel infoModel = parseApkExtraInfo();
        if (infoModel == null || TextUtils.isEmpty(infoModel.getInviteCode())) {
            InstallInfoProvider installInfoProvider = (InstallInfoProvider) AppContext.getManager().getPresenter(PresenterType.kHLTClipboard);
            if (installInfoProvider != null) {
                infoModel = installInfoProvider.getInstallExtraInfo();
            }
        }
        if (infoModel != null && !TextUtils.isEmpty(infoModel.getInviteCode())) {
            new ReportCmd158("1", "0").reportImmediatelly();
            Logger2.logVerbose("InviteCodeAutoCompletePresenter", "send request to bind invite_code=" + infoModel.getInviteCode());
            // Both callbacks are empty, so the outcome is ignored and a failure is not retried,
            // because the first-login flag is already false.
            MemberApi.submitInviteCode(infoModel.getInviteCode(), infoModel.getAutoCompleteCode(), infoModel.getActivity(), new TypedCallback<InvateCodeModel>() {
                @Override
                public void onResult(InvateCodeModel value) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }


    @Override
    public InstallExtraInfoModel getInstallExtraInfo() {
        return parseApkExtraInfo();
    }

    /**
     * Returns null when the APK holds no extra text or the text is not valid JSON. For
     * {"invite_code":"X"} the model gets code X, an empty activity because optString yields "" for
     * a missing key, and an auto-complete value of 1.
     */
    private InstallExtraInfoModel parseApkExtraInfo() {
        InstallExtraInfoModel infoModel = null;
        try {
            String apkExtra = AppUtils2.readApkContent(AppContext.getManager().getBaseContext().getApplicationContext());
            if (!TextUtils.isEmpty(apkExtra)) {
                Logger2.logVerbose("InviteCodeAutoCompletePresenter", "apkExtra is:" + apkExtra);
                JSONObject json = new JSONObject(apkExtra);
                if (json != null) {
                    infoModel = new InstallExtraInfoModel();
                    infoModel.setAutoCompleteCode(1);
                    infoModel.setInviteCode(json.optString("invite_code"));
                    infoModel.setActivity(json.optString("activity"));
                } else {
                    infoModel = null;
                }
            }
        } catch (JSONException e) {
            Logger2.logVerbose("InviteCodeAutoCompletePresenter", "JSONException:" + e);
        }
        return infoModel;
    }

    /**
     * Reads and clears in one step: the first call returns true and stores false, so later calls
     * return false while that stored value remains.
     */
    private boolean checkFirstLogin() {
        boolean isFirstLogin = (Boolean) SharedPrefsHelper.getValue(AppContext.getManager().getBaseContext().getApplicationContext(), KEY_IS_FIRST_LOGIN, true);
        Logger2.logVerbose("InviteCodeAutoCompletePresenter", "isFirstLogin?" + isFirstLogin);
        if (isFirstLogin) {
            SharedPrefsHelper.putValue(AppContext.getManager().getBaseContext().getApplicationContext(), KEY_IS_FIRST_LOGIN, false);
        }
        return isFirstLogin;
    }

}
