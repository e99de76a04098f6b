/*
 * First step of changing the account phone number. It sends a code to the number on file, checks
 * the code the user types, and on success opens step two carrying that code.
 * registerNetworkReceiver loads the stored number, the text watcher enables next only for
 * non-blank input, and the get-code click starts a countdown while the request goes out.
 */
package com.lanmerio.veltezo.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.account.api.AccountApi;
import com.lanmerio.veltezo.main.api.AccountBindApi;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.widgets.ClearEditText;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.TextTimer;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

public class UpdatePhoneStep1Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null when no user model exists for userId; sendCaptcha passes it unchanged.
     */
    String telephone;

    @BindView(R.id.edt_up1_verifi_code)
    ClearEditText edtVeriCode;
    @BindView(R.id.tv_up1_getcode)
    TextView tvGetCode;
    @BindView(R.id.tv_up1_next)
    TextView tvNext;

    /**
     * Trimmed length of the code field, so "  " counts as 0 and keeps next disabled.
     */
    private int inputLength;

    private TextTimer countDownHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone_step1;
    }

    @Override
    public void registerNetworkReceiver() {
        UserModel userModel = AppUtils.getUserModel(this, userId);
        if (userModel != null) {
            telephone = userModel.getTelephone();
        }
    }

    @Override
    public void initListeners() {
        edtVeriCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Overwritten in onTextChanged before use, so only the new length drives the
                // button.
                inputLength = s.toString().trim().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLength = s.toString().trim().length();
                updateNextEnabled();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateNextEnabled() {
        if (inputLength > 0) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    private void sendCaptcha() {
        LoadingDialogManager.getInstance().show(this);
        // Type 7 is shared with verifyCaptcha, so sending and checking use the same type; the
        // loading dialog closes on both outcomes.
        AccountApi.sendCaptcha(telephone, 7, new TypedCallback() {
            @Override
            public void onResult(Object model) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showToast("验证码已发送", 0);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    private void verifyCodeAndNext() {
        AccountBindApi.verifyCaptcha(edtVeriCode.getText().toString(), 7, new TypedCallback() {
            @Override
            public void onResult(Object model) {
                // The verified code travels under key_origin_captcha, which switches
                // UpdatePhoneStep2Activity into change-number mode.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/update_phone_step_2")
                        .withString("key_origin_captcha", edtVeriCode.getText().toString())
                        .navigation(UpdatePhoneStep1Activity.this);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {

            }
        });
    }

    @OnClick({R.id.tv_up1_getcode, R.id.tv_up1_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up1_getcode:
                // The countdown starts before and regardless of the send result.
                countDownHelper = new TextTimer(this, tvGetCode, 61, getString(R.string.get_verifi_code), -1, -1, true);
                countDownHelper.start();
                sendCaptcha();
                break;
            case R.id.tv_up1_next:
                verifyCodeAndNext();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer exists only after a get-code click.
        if (countDownHelper != null) {
            countDownHelper.release();
        }
    }

}
