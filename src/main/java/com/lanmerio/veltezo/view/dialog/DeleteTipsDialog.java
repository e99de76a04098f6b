/*
 * Dialog with a title, a top image and one clickable text view; clicking it notifies the optional
 * DeleteTipsListener's onConfirm and then cancels the dialog.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

public class DeleteTipsDialog extends Dialog {

    @BindView(R.id.det_text_title)
    TextView detTextTitle;
    @BindView(R.id.det_text_view)
    TextView detTextView;
    @BindView(R.id.det_img_top)
    ImageView detImgTop;
    @Override
    public void cancel() {
        super.cancel();


    }

    private DeleteTipsListener listener;

    public void setListener(DeleteTipsListener listener) {
        this.listener = listener;
    }

    public interface DeleteTipsListener {
        void onConfirm();
    }
    /**
     * Confirmation happens before cancel, so the listener runs while the dialog is still showing;
     * with a null listener the click just closes it.
     */
    @OnClick(R.id.det_text_view)
    public void onClick() {
        if (listener!=null){
            listener.onConfirm();
        }
        cancel();
    }

    protected DeleteTipsDialog(Context context) {
        super(context);
    }
}
