/*
 * Shows a cancelable yes-or-no dialog. The constructor inflates the layout and binds its views
 * through ButterKnife, so setTitleText works right after construction, even before show. The
 * cancel text only closes the dialog. The confirm text first notifies the optional listener and
 * then closes it. Back presses and outside taps close it without notifying anyone.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

/**
 * 二次确认对话框
 */
public class SecondaryConfirmationDialog extends Dialog {

    @BindView(R.id.devr_text_cancel)
    TextView devrTextCancel;
    @BindView(R.id.devr_text_confirm)
    TextView devrTextView;
    @BindView(R.id.devc_text_title)
    TextView devcTextTitle;
    @BindView(R.id.devc_text_content)
    TextView devcTextContent;

    /**
     * Confirm callback; it may stay null, in which case confirm just closes the dialog.
     */
    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public SecondaryConfirmationDialog(Context context) {
        this(context, R.style.AlphaDialog);
    }

    public SecondaryConfirmationDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        setContentView(R.layout.dialog_exit_video_record);
        // Binding must follow setContentView, because the binder looks the views up in the content
        // that was just inflated.
        ButterKnife.bind(this);
    }

    public void setTitleText(String title){
        devcTextTitle.setText(title);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @OnClick({R.id.devr_text_cancel, R.id.devr_text_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.devr_text_cancel:
                cancel();
                break;
            case R.id.devr_text_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Cancel comes after the callback, so the listener runs while the dialog is still
                // up.
                cancel();
                break;
        }
    }
}
