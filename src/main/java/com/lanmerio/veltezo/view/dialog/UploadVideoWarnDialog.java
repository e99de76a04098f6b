/*
 * A two-choice warning dialog: the cancel text just closes it, while the other text first notifies
 * the optional confirm listener and then closes it. Its view fields and click routing come from
 * UploadVideoWarnDialog_ViewBinding once that binder is built over a source view.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

public class UploadVideoWarnDialog extends Dialog {

    @BindView(R.id.duvw_text_cancel)
    TextView duvwTextCancel;
    @BindView(R.id.duvw_text_view)
    TextView duvwTextView;

    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    protected UploadVideoWarnDialog(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @OnClick({R.id.duvw_text_cancel, R.id.duvw_text_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.duvw_text_cancel:
                cancel();
                break;
            case R.id.duvw_text_view:
                if (listener != null) {
                    listener.onConfirm();
                }
                // Cancel runs whether or not a listener is set.
                cancel();
                break;
        }
    }
}
