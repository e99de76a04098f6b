/*
 * Dialog built fully in its constructor; its confirm button cancels it, which dismisses it and
 * fires any cancel listener the caller set.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanmerio.veltezo.R;

/**
 * Tells the user that videos are published too often; its ConfirmListener is shared by the
 * bind-phone dialogs.
 */
public class PublishFrequentlyDialog extends Dialog {

    /**
     * Called when the confirm button is tapped.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    public PublishFrequentlyDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.dialog_publish_frequently);
        findViewById(R.id.tv_dpf_confirm).setOnClickListener(v -> cancel());
    }
}
