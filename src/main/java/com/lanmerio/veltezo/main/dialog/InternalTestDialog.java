/*
 * A non-cancelable dialog with a close icon and a go button. Go posts a ReleaseVideoEvent on the
 * default EventBus and then dismisses; close, or any other id, only dismisses. The constructor
 * inflates and binds the layout before it changes the cancel flags, so the bound fields exist
 * before anything uses them.
 */
package com.lanmerio.veltezo.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.dialog.BaseEventDialog;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.event.ReleaseVideoEvent;

import de.greenrobot.event.EventBus;

public class InternalTestDialog extends BaseEventDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.ll)
    LinearLayout ll;
    public InternalTestDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initView must run first, because it sets the content view and fills the ButterKnife
        // fields.
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initExtra();
    }

    private void initView() {
        setContentView(R.layout.internal_test_dailog);
        ButterKnife.bind(this);

    }


    private void initExtra() {
    }

    @Override
    public ENYPDialogType getDialogType() {
        // StartDialog returns this same type, so code that branches on the dialog type cannot tell
        // the two dialogs apart.
        return ENYPDialogType.KDTStartDialog;
    }

    @OnClick({R.id.iv_close, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_go:
                // The event is posted before dismiss, so subscribers get it while the dialog is
                // still attached.
                postReleaseEvent();
                dismiss();
                break;
            default:
                dismiss();
        }
    }

    private void postReleaseEvent() {
        EventBus.getDefault().post(new ReleaseVideoEvent());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
