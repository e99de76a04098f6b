/*
 * A dialog with a close image and a left and a right option. The close image only cancels, while
 * each option first notifies the matching method of the optional listener and then cancels. The
 * no-argument onViewClicked serves the close image; the overload that takes a view serves both
 * options and picks one by id.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

public class VideoCheckDialog extends Dialog {
    @BindView(R.id.dc_img_close)
    ImageView dcImgClose;
    @BindView(R.id.dc_img_main)
    ImageView dcImgMain;
    @BindView(R.id.dc_text_title)
    TextView dcTextTitle;
    @BindView(R.id.dc_text_desc)
    TextView dcTextDesc;
    @BindView(R.id.dc_text_left)
    TextView dcTextLeft;
    @BindView(R.id.dc_text_right)
    TextView dcTextRight;
    @BindView(R.id.dc_text_tips)
    TextView dcTextTips;

    /**
     * May stay null; the options then only close the dialog.
     */
    private OnOptionClickListener listener;

    protected VideoCheckDialog(Context context) {
        super(context);
    }

    public interface OnOptionClickListener {
        void onLeftClick();

        void onRightClick();
    }

    @OnClick(R.id.dc_img_close)
    public void onViewClicked() {
        cancel();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @OnClick({R.id.dc_text_left, R.id.dc_text_right})
    public void onViewClicked(View view) {
        // An id other than the two options falls through and leaves the dialog open.
        switch (view.getId()) {
            case R.id.dc_text_left:
                if (listener != null) {
                    listener.onLeftClick();
                }
                cancel();
                break;
            case R.id.dc_text_right:
                if (listener != null) {
                    listener.onRightClick();
                }
                cancel();
                break;
        }
    }
}
