/*
 * Dialog built fully in its constructor from the real-name layout; its confirm button calls
 * cancel, which dismisses it and fires any cancel listener.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanmerio.veltezo.R;

/**
 * Tells the user that publishing needs real-name verification.
 */
public class NeedRealNameDialog extends Dialog {

    public NeedRealNameDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.dialog_need_real_name);
        findViewById(R.id.tv_dnrn_confirm).setOnClickListener(v -> cancel());
    }
}
