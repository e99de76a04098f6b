/*
 * Shows a non-cancelable dialog announcing the reward held in the gift model. onCreate inflates
 * and binds the layout. showReward then uses the model's numbers to reveal the gold block, the
 * active-value block, the plus sign between them and a hint line about the next reward. Back
 * presses and outside taps are turned off, so only the go button and the close image dismiss it. A
 * null model makes the dialog dismiss itself during creation.
 */
package com.lanmerio.veltezo.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.model.TimerBoxGiftModel;

public class TreasureReceiveDialog extends BaseEventDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gold_get)
    TextView tvGoldGet;
    @BindView(R.id.fl_gold)
    FrameLayout flGold;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_active_metric)
    TextView tvActiveMetric;
    @BindView(R.id.fl_activevalue)
    FrameLayout flActivevalue;
    @BindView(R.id.tv_bottom_des)
    TextView tvBottomDes;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private TimerBoxGiftModel giftModel;
    /**
     * Model type that marks a gold reward; gold is shown only for this type.
     */
    private final int rewardType = 2;

    public TreasureReceiveDialog(Context context, TimerBoxGiftModel giftModel) {
        super(context, R.style.my_dialog);
        this.giftModel = giftModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        showReward();
        initData();
    }

    private void initView() {
        setContentView(R.layout.dialog_treasure_receive);
        ButterKnife.bind(this);
    }

    private void showReward() {
        if (null != giftModel) {
            int type = giftModel.getType();
            int point = giftModel.getPoint();
            int activeMetric = giftModel.getActiveMetric();
            giftModel.getHasNext();
            int nextRewardPoint = giftModel.getNextRewardPoint();
            int nextRewardActiveMetric = giftModel.getNextRewardActiveMetric();

            // Gold needs the matching type and a positive point count. For example, type 2 with
            // point 50 shows gold, while type 2 with point 0 does not.
            boolean isGoldReward = type == rewardType && point > 0;
            boolean isActiveReward = activeMetric > 0;
            // The plus sign appears only when both reward blocks are shown.
            boolean showAdd = isGoldReward && isActiveReward;
            if (isGoldReward) {
                flGold.setVisibility(View.VISIBLE);
                tvGoldGet.setText(getContext().getString(R.string.treasure_gold_get, point + ""));
            }
            if (isActiveReward) {
                flActivevalue.setVisibility(View.VISIBLE);
                tvActiveMetric.setText(getContext().getString(R.string.treasure_active_metric_get, activeMetric + ""));
            }

            if (showAdd) {
                ivAdd.setVisibility(View.VISIBLE);
            }
            // The hint takes the first case that matches: both next values positive, then active
            // only, then gold only. For example, next active 10 with next point 0 uses the
            // active-only string filled with 10.
            if (nextRewardActiveMetric > 0 && nextRewardPoint > 0) {
                tvBottomDes.setVisibility(View.VISIBLE);
                tvBottomDes.setText(getContext().getString(R.string.treasure_bottom_des_both, nextRewardActiveMetric + "", nextRewardPoint + ""));
            } else if (nextRewardActiveMetric > 0) {
                tvBottomDes.setVisibility(View.VISIBLE);
                tvBottomDes.setText(getContext().getString(R.string.treasure_bottom_des_active, nextRewardActiveMetric + ""));
            } else if (nextRewardPoint > 0) {
                tvBottomDes.setVisibility(View.VISIBLE);
                tvBottomDes.setText(getContext().getString(R.string.treasure_bottom_des_gold, nextRewardPoint + ""));
            } else {
                tvBottomDes.setVisibility(View.GONE);
            }
        } else {
            // Without a model there is nothing to show, so the dialog closes itself.
            dismiss();
        }
    }

    private void initData() {
    }

    @OnClick({R.id.btn_go, R.id.iv_close})
    public void onViewClicked(View view) {
        // Both the go button and the close image only dismiss; the view id is not checked.
        dismiss();
    }
}
