/*
 * Login screen with two paths. The code button sends an SMS code and starts a countdown on its
 * label, and submit passes the phone, the code and the isFrom type to LoginManager. The result
 * comes back as a LoginEvent over EventBus, which is registered in initListeners and unregistered
 * in onDestroy, and onEventMainThread decides whether the screen stays or leaves.
 */
package com.lanmerio.veltezo.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.account.api.AccountApi;
import com.lanmerio.veltezo.manager.LoginManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypbasemodule.util.TextTimer;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

/**
 * /activity/login: phone + SMS code through LoginManager.loginWithPassword, or WeChat through
 * LoginHelper. Login type is the "isFrom" extra; on a successful LoginEvent, or at once for a member
 * already logged in, it opens field_url (when given) and closes.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText edtPhone;
    private EditText edtCode;
    private TextView tvGetCode;
    /**
     * Created anew on each tap of the code button and released in onDestroy.
     */
    private TextTimer countDownHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        edtPhone = findViewById(R.id.edt_login_phone);
        edtCode = findViewById(R.id.edt_login_code);
        tvGetCode = findViewById(R.id.tv_login_getcode);
        // A member already logged in (the red-envelope bubble sends one here) goes on to field_url at once.
        String url = getIntent().getStringExtra("field_url");
        if (!TextUtils.isEmpty(url) && AppUtils.ensureLoginOrNavigate(this, false)) {
            ARouter.getInstance().build("/activity/webview").withString("field_url", url).navigation(this);
            finish();
        }
    }

    @Override
    public void initListeners() {
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_login_submit).setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed for every button, though only the code and submit buttons use it.
        String phone = edtPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_login_getcode:
                // The countdown starts before the request is sent and does not depend on its
                // outcome.
                countDownHelper = new TextTimer(this, tvGetCode, 61, getString(R.string.get_verifi_code), -1, -1, true);
                countDownHelper.start();
                AccountApi.sendCaptcha(phone, 1, new TypedCallback() {
                    @Override
                    public void onResult(Object model) {
                        ToastUtil.showToast(getString(R.string.verifi_code_sent), 0);
                    }

                    // Empty, so a failed send shows no message.
                    @Override
                    public void onFailure(int errCode, String errMessage) {
                    }
                });
                break;
            case R.id.tv_login_submit:
                // The login manager comes from the app-wide registry, looked up by its
                // ManagerType.
                LoginManager manager = (LoginManager) AppContext.getManager().getManager(ManagerType.kMTLogin);
                // The SMS code goes in as the password argument, and isFrom is 0 when the intent
                // has none; nothing is returned here, and the outcome arrives as a LoginEvent.
                manager.loginWithPassword(phone, edtCode.getText().toString().trim(), getIntent().getIntExtra("isFrom", 0));
                break;
            case R.id.tv_login_wechat:
                // Type 5 and not 4: type 4 without WeChat would open this screen again.
                LoginHelper.handleLoginResult(this, 5);
                break;
        }
    }

    /**
     * EventBus calls methods with this name on the main thread, so the toast, the navigation and
     * finish all run there.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isAutoLogin()) {
            // Auto-login events are ignored, so they neither show the failure toast nor close the
            // screen.
            return;
        }
        if (!event.isLogSucceed()) {
            ToastUtil.showToast(getString(R.string.login_failed), 0);
            // On failure the screen stays open for another try.
            return;
        }
        String url = getIntent().getStringExtra("field_url");
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance().build("/activity/webview").withString("field_url", url).navigation(this);
        }
        // Closes on success whether or not there was a url to open.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (countDownHelper != null) {
            countDownHelper.release();
        }
    }
}
