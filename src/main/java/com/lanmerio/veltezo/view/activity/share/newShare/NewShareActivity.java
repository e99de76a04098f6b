/*
 * Base activity for share screens: the inner ShareUiListener maps IUiListener's complete, error
 * and cancel callbacks onto onShareSuccess, onShareError and onShareCancel, which are empty here,
 * so subclasses supply the behavior by overriding them.
 */
package com.lanmerio.veltezo.view.activity.share.newShare;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.activity.NetworkAwareActivity;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;

public class NewShareActivity extends NetworkAwareActivity {

    protected String targetPackage = "com.sina.weibo";

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 分享成功
     */
    protected void onShareSuccess() {

    }

    /**
     * 分享失败
     */
    protected void onShareError() {

    }

    /**
     * 取消分享
     */
    protected void onShareCancel() {

    }

    /**
     * Tells the user a share did not go through (a failed or missing ShareEvent).
     */
    protected void showShareFailed() {
        ToastUtil.showSuccessToast(getString(R.string.share_fail));
    }

    /**
     * Only hides this activity's soft keyboard; an override that still wants the keyboard hidden
     * must call super.
     */
    protected void handleShareAction() {
        DeviceUtils.hideActivityKeyboard(this);
    }

    /**
     * Inner, not static, so each instance holds its activity and calls that activity's hooks.
     */
    public class ShareUiListener implements IUiListener {
        @Override public void onComplete(Object o) {
            onShareSuccess();
        }

        @Override public void onError(UiError uiError) {
            onShareError();
        }

        @Override public void onCancel() {
            onShareCancel();
        }
    }
}
