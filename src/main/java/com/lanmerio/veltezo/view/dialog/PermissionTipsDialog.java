/*
 * Permission prompt whose title setCameraMode switches between camera and microphone text and
 * whose body text is set freely; cancel just closes it, while settings first calls the registered
 * listener and then closes it.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanmerio.veltezo.R;

/**
 * Asks the user to grant the camera or microphone permission in the system settings.
 */
public class PermissionTipsDialog extends Dialog {

    /**
     * Called when the settings button is tapped.
     */
    public interface OnSettingsClickListener {
        void onSettingsClick();
    }

    private final TextView tvTitle;
    private final TextView tvTip;
    private OnSettingsClickListener listener;

    public PermissionTipsDialog(Context context) {
        super(context, R.style.AlphaDialog);
        setContentView(R.layout.dialog_permission_tips);
        tvTitle = (TextView) findViewById(R.id.tv_dpt_title);
        tvTip = (TextView) findViewById(R.id.tv_dpt_tip);
        findViewById(R.id.tv_dpt_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.tv_dpt_settings).setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set after construction; with none set
            // the tap only closes the dialog.
            if (listener != null) {
                listener.onSettingsClick();
            }
            cancel();
        });
    }

    public void setCameraMode(boolean cameraMode) {
        // false picks the microphone text; until either setter runs, the layout's own texts show.
        tvTitle.setText(cameraMode ? R.string.permission_tips_camera : R.string.permission_tips_microphone);
    }

    public void setTipText(String tipText) {
        tvTip.setText(tipText);
    }

    public void setOnSettingsClickListener(OnSettingsClickListener listener) {
        this.listener = listener;
    }
}
