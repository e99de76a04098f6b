/*
 * Dialog with a cancel button, a confirm button and a rules link, styled AlphaDialog by default
 * and sized to three quarters of the screen width. ButterKnife.bind in initContentView runs
 * CommentBindPhoneDialog_ViewBinding, which routes the three clicks to onClick.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;

public class CommentBindPhoneDialog extends Dialog implements View.OnClickListener {

    /**
     * Reuses PublishFrequentlyDialog.ConfirmListener and may be null, in which case the confirm
     * button does nothing.
     */
    private PublishFrequentlyDialog.ConfirmListener listener;

    public CommentBindPhoneDialog(Context context) {
        this(context, R.style.AlphaDialog);
    }

    public CommentBindPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        initContentView();
        initWindow();
    }

    private void initContentView() {
        setContentView(R.layout.dialog_comment_bind_phone);
        ButterKnife.bind(this);
    }

    private void initWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        // For a 720-pixel-wide screen: 720 * 3 / 4 = 540.
        params.width = screenWidth * 3 / 4;
        getWindow().setAttributes(params);
    }

    @Override
    @OnClick({R.id.tv_cbp_left, R.id.tv_cbp_right, R.id.tv_country_need_realname})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cbp_left:
                cancel();
                break;
            // Confirm only notifies the listener and leaves the dialog open; only the left button
            // cancels it.
            case R.id.tv_cbp_right:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            // The dialog itself stays open while the page is launched.
            case R.id.tv_country_need_realname:
                // open the comment rules page in the web view
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/webview")
                        .withString("field_url", WebUrlHelper.getUrl(getContext(), WebUrlHelper.UrlKey.COMMENT_RULES))
                        .navigation(getContext());
                break;
            default:
                break;
        }
    }


    public void setListener(PublishFrequentlyDialog.ConfirmListener listener) {
        this.listener = listener;
    }

}
