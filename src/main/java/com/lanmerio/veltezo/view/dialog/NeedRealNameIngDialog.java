/*
 * Dialog built fully in its constructor from the review-pending layout; the only wired button
 * calls cancel, dismissing it and firing any cancel listener.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanmerio.veltezo.R;

/**
 * Tells the user that the real-name verification is still being reviewed.
 */
public class NeedRealNameIngDialog extends Dialog {

    public NeedRealNameIngDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.dialog_need_real_name_ing);
        findViewById(R.id.tv_dnrni_confirm).setOnClickListener(v -> cancel());
    }
}
