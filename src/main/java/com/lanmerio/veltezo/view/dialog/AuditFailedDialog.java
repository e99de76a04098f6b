/*
 * Dialog offering a close icon plus left and right buttons; its view fields are filled by
 * AuditFailedDialog_ViewBinding, which also routes the three clicks into onViewClicked. Each
 * button click first notifies the optional AuditFailedListener's matching method and then cancels
 * the dialog, so the listener runs while the dialog is still showing.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

public class AuditFailedDialog extends Dialog {

    @BindView(R.id.daf_img_close)
    ImageView dafImgClose;
    @BindView(R.id.daf_text_title)
    TextView dafTextTitle;
    @BindView(R.id.daf_text_desc)
    TextView dafTextDesc;
    @BindView(R.id.daf_recycleview)
    RecyclerView dafRecycleview;
    @BindView(R.id.daf_text_left)
    TextView dafTextLeft;
    @BindView(R.id.daf_text_right)
    TextView dafTextRight;
    @BindView(R.id.daf_lin_all)
    LinearLayout dafLinAll;


    /**
     * Optional; when null, the buttons still close the dialog but report nothing.
     */
    private AuditFailedListener listener;

    public void setListener(AuditFailedListener listener) {
        this.listener = listener;
    }


    public interface AuditFailedListener {
        void onLeftClick();
        void onRightClick();
    }


    /**
     * Only delegates to Dialog.cancel; all three click branches end by calling it.
     */
    @Override
    public void cancel() {
        super.cancel();

    }



    @OnClick({R.id.daf_img_close, R.id.daf_text_left, R.id.daf_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daf_img_close:
                cancel();
                break;
            case R.id.daf_text_left:
                if (listener != null) {
                    listener.onLeftClick();
                }
                cancel();
                break;
            case R.id.daf_text_right:
                if (listener != null) {
                    listener.onRightClick();
                }
                cancel();
                break;
        }
    }

    /**
     * Protected, so only code in this package or a subclass can create the dialog.
     */
    protected AuditFailedDialog(Context context) {
        super(context);
    }
}
