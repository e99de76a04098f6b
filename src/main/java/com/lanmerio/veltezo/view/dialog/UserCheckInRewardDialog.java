/*
 * Holds the views of a dialog with a tips text, two text buttons and a close image.
 * UserCheckInRewardDialog_ViewBinding fills these fields from a given source view.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;

/**
 * 签到奖励弹窗
 */
public class UserCheckInRewardDialog extends Dialog {

    @BindView(R.id.tv_sign_tips)
    TextView mTvSignTips;
    @BindView(R.id.btn_navigate)
    TextView mBtnNavigate;
    @BindView(R.id.btn_later)
    TextView mBtnLater;
    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    protected UserCheckInRewardDialog(Context context) {
        super(context);
    }
}
