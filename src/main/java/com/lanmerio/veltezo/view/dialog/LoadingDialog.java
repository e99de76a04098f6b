/*
 * Shows a non-cancelable spinner with a line of text. The constructor inflates the layout and
 * binds both views, and setMessage changes the text while the dialog is showing.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.ProgressWheel;

public class LoadingDialog extends Dialog {

    @BindView(R.id.dl_progress_wheel)
    ProgressWheel dlProgressWheel;
    @BindView(R.id.dl_text_info)
    TextView dlTextInfo;

    public LoadingDialog(Context context) {
        this(context, R.style.AlphaDialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        initView();
        // With cancel disabled, only an explicit dismiss closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
    }

    public void setMessage(String message) {
        // Requires the bindings from initView, which the constructor has already run.
        dlTextInfo.setText(message);
    }

    @Override
    public void cancel() {

        super.cancel();
    }
}
