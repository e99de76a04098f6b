/*
 * Dialog that builds itself: the constructor inflates its layout and binds the views, makes it
 * cancelable by back press and outside touch, copies text from an ExitEditVideoDialogModel into
 * the views, and sizes the window to three quarters of the screen width. Left and right taps are
 * forwarded to an optional BindWxListener without closing the dialog.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.model.ExitEditVideoDialogModel;

public class BindWxDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_bwx_title)
    TextView tvTitle;
    @BindView(R.id.tv_bwx_content)
    TextView tvContent;
    @BindView(R.id.tv_bwx_left)
    TextView tvLeft;
    @BindView(R.id.tv_bwx_right)
    TextView tvRight;

    private BindWxListener listener;

    /**
     * initView must run before bindModel, since the TextView fields stay null until
     * ButterKnife.bind fills them.
     */
    public BindWxDialog(Context context, ExitEditVideoDialogModel dialogModel) {
        super(context, R.style.AlphaDialog);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindModel(dialogModel);
        initWindowSize();
    }

    private void initWindowSize() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Integer arithmetic on the screen width in pixels: 1080 gives 1080 * 3 / 4 = 810.
        layoutParams.width = DeviceUtils.getScreenWidth(getContext()) * 3 / 4;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * A null model keeps the layout's own texts; TextUtils.isEmpty also skips null or empty
     * strings, so only supplied values replace the defaults.
     */
    private void bindModel(ExitEditVideoDialogModel model) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.getTitle())) {
                tvTitle.setText(model.getTitle());
            }
            if (!TextUtils.isEmpty(model.getTxtLeft())) {
                tvLeft.setText(model.getTxtLeft());
            }
            if (!TextUtils.isEmpty(model.getTxtRight())) {
                tvRight.setText(model.getTxtRight());
            }
            if (!TextUtils.isEmpty(model.getContent())) {
                tvContent.setText(model.getContent());
            }
            // Checked after the plain content, so a non-null styled content overrides any plain
            // text set just above.
            if (model.getContentStyle() != null) {
                tvContent.setText(model.getContentStyle());
            }
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_bindwx);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_bwx_left, R.id.tv_bwx_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bwx_left: {
                if (null != listener) {
                    listener.onLeftClick();
                }
                break;
            }
            case R.id.tv_bwx_right: {
                if (null != listener) {
                    listener.onRightClick();
                }
                break;
            }
        }
    }

    public void setListener(BindWxListener listener) {
        this.listener = listener;
    }

    public interface BindWxListener {
        void onLeftClick();

        void onRightClick();
    }
}
