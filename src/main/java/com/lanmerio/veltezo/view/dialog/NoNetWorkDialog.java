/*
 * Dialog built fully in its constructor; because the button calls cancel rather than dismiss, a
 * cancel listener set by the caller also hears that tap.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanmerio.veltezo.R;

/**
 * Tells the user that there is no network; the button only closes it.
 */
public class NoNetWorkDialog extends Dialog {

    public NoNetWorkDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.dialog_no_network);
        findViewById(R.id.tv_dnn_confirm).setOnClickListener(v -> cancel());
    }
}
