/*
 * Second step of the phone flow. It binds a number, or changes it when opened with
 * key_origin_captcha from step one. onLoadData reads the extras to choose the mode and captcha
 * type and registers with EventBus. Two text watchers enable the buttons from field lengths, and
 * commit calls changePhone or bindPhone. A successful change logs out, and a LogoutEvent makes
 * this screen open login, stop the upload service and finish.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.account.api.AccountApi;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.AccountBindApi;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.widgets.ClearEditText;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.service.UploadVideoService;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.TextTimer;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

public class UpdatePhoneStep2Activity extends BaseActivity implements View.OnClickListener {


    /**
     * Type sent with the new number's code: 2 by default, 9 in change mode.
     */
    private int captchaType = 2;
    /**
     * Code verified in step one; null in bind mode, which onClick tests.
     */
    private String originCaptcha;
    /**
     * 0 when key_bind_phone_from is absent; isRewardBindFrom compares it with 21.
     */
    private int bindPhoneFrom;
    @BindView(R.id.edt_up2_phone)
    ClearEditText edtPhone;
    @BindView(R.id.edt_up2_verifi_code)
    ClearEditText edtVeriCode;
    @BindView(R.id.tv_up2_commit)
    TextView tvCommit;
    @BindView(R.id.tv_up2_getcode)
    TextView tvGetCode;
    @BindView(R.id.text_title)
    TextView tvTitle;


    private int phoneLength;
    private int codeLength;


    private TextTimer countDownHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone_step2;
    }

    @Override
    public void onLoadData() {

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (intent.hasExtra("key_origin_captcha") && bundle != null) {
                originCaptcha = bundle.getString("key_origin_captcha");
                captchaType = 9;
                tvTitle.setText("更换手机号");
            }
            if (intent.hasExtra("key_bind_phone_from") && bundle != null) {
                bindPhoneFrom = bundle.getInt("key_bind_phone_from");
            }
        }
        // Registered here and unregistered in onDestroy, so LogoutEvent reaches onEventMainThread
        // only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneLength = s.toString().trim().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneLength = s.toString().trim().length();
                updateButtonsEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtVeriCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                codeLength = s.toString().trim().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeLength = s.toString().trim().length();
                updateButtonsEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void updateButtonsEnabled() {
        // Commit needs at least 11 trimmed phone characters and a non-blank code; 11 digits with
        // "1234" enables it, 10 digits does not.
        if (phoneLength >= 11 && codeLength > 0) {
            tvCommit.setEnabled(true);
        } else {
            tvCommit.setEnabled(false);
        }

        // Get-code is enabled only at exactly 11 characters and only when its label equals the
        // literal; other labels leave it unchanged, and any other length disables it.
        if (phoneLength == 11) {
            if (tvGetCode.getText().toString().equals("获取验证码")) {
                tvGetCode.setEnabled(true);
            }
        } else {
            tvGetCode.setEnabled(false);
        }
    }

    private void sendCaptcha() {
        LoadingDialogManager.getInstance().show(this);
        // Unlike step one, the countdown starts only after the server reports success.
        AccountApi.sendCaptcha(edtPhone.getText().toString().trim(), captchaType, new TypedCallback() {
            @Override
            public void onResult(Object model) {
                LoadingDialogManager.getInstance().dismiss();
                countDownHelper = new TextTimer(UpdatePhoneStep2Activity.this, tvGetCode, 61, getString(R.string.get_verifi_code), -1, -1, true);
                countDownHelper.start();
                ToastUtil.showToast("验证码已发送", 0);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    private void bindPhone() {
        String telephone = edtPhone.getText().toString();
        String captcha = edtVeriCode.getText().toString();
        LoadingDialogManager.getInstance().show(this);
        AccountBindApi.bindTelephone(telephone, captcha, new TypedCallback() {
            @Override
            public void onResult(Object model) {
                // The UI is touched only if the activity is still alive when the response arrives.
                if (AppUtils.isActivityAlive(UpdatePhoneStep2Activity.this)) {
                    LoadingDialogManager.getInstance().dismiss();
                    if (edtPhone != null) {
                        if (isRewardBindFrom()) {
                            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.bind_success_just_to_get_money));
                        }
                        // Saves the field text as typed; RESULT_OK tells the caller the bind
                        // succeeded.
                        AppUtils2.saveUserPhone(YPApp.getGlobalContext(), edtPhone.getText().toString());
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                // The server's message is shown only when it is non-empty.
                if (!TextUtils.isEmpty(errMessage)) {
                    ToastUtil.showSuccessToast(errMessage);
                }
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    private void changePhone() {
        String telephone = edtPhone.getText().toString();
        String captcha = edtVeriCode.getText().toString();
        LoadingDialogManager.getInstance().show(this);
        // Sends the new code from the field together with originCaptcha from step one.
        AccountBindApi.changeTelephone(telephone, captcha, originCaptcha, new TypedCallback() {
            @Override
            public void onResult(Object model) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showSuccessToast("手机号更换成功，请重新登录");
                logout();
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * 退出登陆
     */
    private void logout() {
        // Looks up the login manager and casts it to UserView; nothing happens when none is
        // registered.
        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (userView != null) {
            userView.logout();
        }
    }

    @OnClick({R.id.tv_up2_commit, R.id.tv_up2_getcode})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up2_commit:
                // A non-empty originCaptcha means the screen came from step one, so commit changes
                // the number; otherwise it binds one.
                if (!TextUtils.isEmpty(originCaptcha)) {
                    changePhone();
                } else {
                    bindPhone();
                }
                break;
            case R.id.tv_up2_getcode:
                sendCaptcha();
                break;
        }
    }
    public void onEventMainThread(LogoutEvent event) {
        // Opens login from AppContext.getActivity with key_login_from 2 and a slide-from-bottom
        // transition, then stops the upload service and finishes.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/login")
                .withInt("key_login_from", 2)
                .withTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out)
                .navigation(AppContext.getActivity());

        stopService(new Intent(this,UploadVideoService.class));

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownHelper != null) {
            countDownHelper.release();
        }
    }

    private boolean isRewardBindFrom() {
        if (bindPhoneFrom == 21) {
            return true;
        }
        return false;
    }

}
