/*
 * Shows a confirmation dialog with text, an image, a confirm button, a cancel button and a close
 * view. The constructor runs in a fixed order: inflate and look up views, make it cancelable, bind
 * the model, wire the clicks, then set the window width to three quarters of the screen. The
 * confirm button dismisses and calls onConfirm; the cancel button and close view cancel and call
 * onCancel. The click handlers read the listener when clicked, so setListener may be called after
 * construction.
 */
package com.lanmerio.veltezo.ypcommonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.model.CommonConfirmModel;

public class CommonConfirmDialog extends Dialog {

    /**
     * Held strongly, so the dialog keeps the listener alive. If none is set, clicks only close
     * the dialog.
     */
    private ConfirmListener listener;
    TextView cancelButton;
    TextView okButton;
    View closeView;
    ImageView tipImage;
    TextView textView;
    View separatorLine;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public CommonConfirmDialog(Context context, CommonConfirmModel model) {
        this(context, R.style.AlphaDialog, model);
    }

    public CommonConfirmDialog(Context context, int themeResId, CommonConfirmModel model) {
        super(context, themeResId);
        initViews();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindModel(model);
        setClickListeners();
        adjustWidth();
    }

    private void initViews() {
        setContentView(R.layout.dialog_common_confirm);
        ButterKnife.bind(this);
        cancelButton = findViewById(R.id.btnCancel);
        okButton = findViewById(R.id.btnOk);
        closeView = findViewById(R.id.img_atre_close);
        tipImage = findViewById(R.id.tipImage);
        textView = findViewById(R.id.text);
        separatorLine = findViewById(R.id.verticalSepLine);
    }

    private void bindModel(CommonConfirmModel model){
        if(model != null){
            if(textView != null){
                textView.setText(model.getText());
            }

            if(tipImage != null){
                tipImage.setImageResource(model.getImage());
            }

            // The left value is used as a string resource id: a negative value gives the OK button
            // full-size params with weight 0 and hides the separator, zero keeps the layout's own
            // label, and a positive value sets the cancel button's text. The cancel button's
            // visibility is not changed here.
            int leftBtnText = model.getLeftBtnText();

            if(leftBtnText < 0 ){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 0;
                if(okButton != null){
                    okButton.setLayoutParams(lp);
                }
                if(separatorLine != null){
                    separatorLine.setVisibility(View.GONE);
                }
            } else if(leftBtnText > 0){
                cancelButton.setText(leftBtnText);
            }

            int rightBtnText = model.getRightBtnText();
            // Zero or a negative value keeps the OK button's label from the layout.
            if(rightBtnText > 0 && okButton != null){
                okButton.setText(rightBtnText);
            }

        }
    }

    private void setClickListeners(){
        if(okButton != null){
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the callback runs; dismiss here, unlike cancel in
                    // the other handlers, does not fire the dialog's OnCancelListener.
                    dismiss();
                    if(listener != null){
                        listener.onConfirm();
                    }
                }
            });
        }

        if(closeView != null){
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A back press or outside touch also cancels the dialog but does not call
                    // listener.onCancel, which only these clicks reach.
                    cancel();
                    if(listener != null){
                        listener.onCancel();
                    }
                }
            });
        }

        if(cancelButton != null){
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                    if(listener != null){
                        listener.onCancel();
                    }
                }
            });
        }

    }

    private void adjustWidth(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplication comes before the integer division, so a 1080 px screen gives 810 px.
        lp.width = DeviceUtils.getScreenWidth(getContext()) * 3 / 4;
        getWindow().setAttributes(lp);
    }



    /**
     * Both callbacks run only after the dialog has been closed by its own button clicks.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
