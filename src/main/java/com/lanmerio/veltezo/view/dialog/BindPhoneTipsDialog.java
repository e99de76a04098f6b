/*
 * Dialog with a title, a description and three text buttons (more, left, right); its fields and
 * click wiring come from BindPhoneTipsDialog_ViewBinding. Every button first notifies the
 * listener's matching method and then cancels the dialog.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

public class BindPhoneTipsDialog extends Dialog {

    @BindView(R.id.dbpt_text_title)
    TextView dbptTextTitle;
    @BindView(R.id.dbpt_text_desc)
    TextView dbptTextDesc;
    @BindView(R.id.dbpt_text_more)
    TextView dbptTextMore;
    @BindView(R.id.dbpt_text_left)
    TextView dbptTextLeft;
    @BindView(R.id.dbpt_text_right)
    TextView dbptTextRight;
    @BindView(R.id.dbpt_lin_all)
    LinearLayout dbptLinAll;

    /**
     * May be null; each click branch checks it before calling and cancels regardless.
     */
    private BindPhoneTipsListener listener;

    public interface BindPhoneTipsListener {
        void onLeftClick();

        void onRightClick();

        void onMoreClick();
    }

    @Override
    public void cancel() {
        super.cancel();


    }

    /**
     * Only these three ids reach this method; the title, description and container are not wired
     * for clicks. Example: tapping dbpt_text_more calls onMoreClick, then cancel.
     */
    @OnClick({R.id.dbpt_text_more, R.id.dbpt_text_left, R.id.dbpt_text_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dbpt_text_more:
                if (listener != null) {
                    listener.onMoreClick();
                }
                cancel();
                break;
            case R.id.dbpt_text_left:
                if (listener != null) {
                    listener.onLeftClick();
                }
                cancel();
                break;
            case R.id.dbpt_text_right:
                if (listener != null) {
                    listener.onRightClick();
                }
                cancel();
                break;
        }
    }

    protected BindPhoneTipsDialog(Context context) {
        super(context);
    }
}
