/*
 * A non-cancelable reward popup built from a RedEnvelopeModel, which the constructor reads before
 * it binds the layout. refreshRewards first fills the first slot with cash (type 1) or gold coins
 * (any other type) when the matching amount is neither empty nor "0". showActiveReward then picks
 * the layout: both rewards side by side with a plus sign, an active reward alone in the first
 * slot, or, with nothing to show, a dismiss during construction. Close and confirm both only
 * dismiss.
 */
package com.lanmerio.veltezo.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.util.DrawableUtils;
import com.lanmerio.veltezo.view.dialog.BaseEventDialog;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.model.RedEnvelopeModel;

public class MessageRewardDialog extends BaseEventDialog {

    @BindView(R.id.message_reward_1)
    TextView messageReward1;
    @BindView(R.id.message_reward_area_1)
    LinearLayout messageRewardArea1;
    @BindView(R.id.message_reward_plus)
    ImageView messageRewardPlus;
    @BindView(R.id.message_reward_2)
    TextView messageReward2;
    @BindView(R.id.message_reward_area_2)
    LinearLayout messageRewardArea2;

    private int activeMetric = 0;
    private String point = "";
    private String amount = "";
    //1红包,其他金币
    private int rewardType;

    public MessageRewardDialog(Context context, int themeResId, RedEnvelopeModel data) {
        super(context, themeResId);
        point = data.getPoint();
        amount = data.getAmount();
        activeMetric = data.getActive_metric();
        rewardType = data.getType();
        // The data fields are copied before initView because refreshRewards reads them while the
        // layout is being bound.
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.dialog_message_reward);

        ButterKnife.bind(this);

        refreshRewards();
    }

    private void refreshRewards() {
        boolean isShow = showMoneyReward(rewardType, point, amount);
        showActiveReward(activeMetric, isShow);
    }

    private boolean hasValidReward(int type, String pointRes, String amountRes) {
        // Only the amount that matches the type is checked: with type 1, amount "5" passes even
        // when point is "0"; with type 2, an empty point fails whatever the amount is. The test is
        // a plain string compare, so "0.00" counts as a reward.
        return type == 1 ? !TextUtils.isEmpty(amountRes) && !"0".equals(amountRes) : !TextUtils.isEmpty(pointRes) && !"0".equals(pointRes);
    }

    /**
     * 根据数据类型显示对应的奖励类型
     *
     * @param type        类型。1：红包；其他：金币
     * @param pointRes    金币数量
     * @param amountRes   红包金额
     * @return 是否展示了金币或红包
     */
    private boolean showMoneyReward(int type, String pointRes, String amountRes) {
        boolean canShow = hasValidReward(type, pointRes, amountRes);
        if (!canShow) return false;

        // Gold-coin text and icon are the defaults; type 1 replaces both with the cash string and
        // icon.
        String goldCoinText = YPApp.getGlobalContext().getString(R.string.gold_coin_plus, pointRes);
        int resId = R.mipmap.ic_reward_gold_coin;

        if (type == 1) {
            goldCoinText = YPApp.getGlobalContext().getString(R.string.cash_plus, amountRes);
            resId = R.mipmap.ic_reward_cash;
        }

        messageReward1.setText(goldCoinText);
        DrawableUtils.setDrawableTop(messageReward1, resId, 4);
        return true;
    }

    /**
     * 显示活跃度奖励
     *
     * @param active       活跃度
     * @param isShownMoney 是否展示过金币、红包
     */
    private void showActiveReward(int active, boolean isShownMoney) {
        String activeText = YPApp.getGlobalContext().getString(R.string.active_plus, active);
        // Example: money shown with active 3 gives two slots; no money with active 3 puts the
        // active text in slot one and hides the plus and slot two; money with active 0 hides slot
        // two; nothing at all dismisses.
        if (isShownMoney && active > 0) {
            setRewardAreaVisible(true);
            showActiveRewardText(activeText, R.mipmap.ic_reward_active);
            return;
        } else if (active > 0) {
            setRewardAreaVisible(false);
            showRewardText(activeText, R.mipmap.ic_reward_active);
            return;
        }

        if (isShownMoney) {
            setRewardAreaVisible(false);
        } else {
            // This is reached from the constructor through initView, so dismiss is called before
            // the dialog has been shown.
            dismiss();
        }
    }

    private void showRewardText(String text, int leftDrawableResId) {
        messageReward1.setText(text);
        DrawableUtils.setDrawableTop(messageReward1, leftDrawableResId, 4);
    }

    private void showActiveRewardText(String text, int leftDrawableResId) {
        // The text and icon come from activeMetric and the fixed active icon, not from the
        // arguments; the only caller passes matching values.
        messageReward2.setText(YPApp.getGlobalContext().getString(R.string.active_plus, activeMetric));
        DrawableUtils.setDrawableTop(messageReward2, R.mipmap.ic_reward_active, 4);
    }

    private void setRewardAreaVisible(boolean isMoneyRewardVisible) {
        // The plus sign and the second area always change together; messageRewardArea1 is never
        // hidden here.
        messageRewardPlus.setVisibility(isMoneyRewardVisible ? View.VISIBLE : View.GONE);
        messageRewardArea2.setVisibility(isMoneyRewardVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ENYPDialogType getDialogType() {
        return ENYPDialogType.kDTMessageReward;
    }

    @OnClick({R.id.message_reward_dialog_close, R.id.message_reward_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_reward_dialog_close:
            // Both ids fall through to the same dismiss; any other id leaves the dialog open.
            case R.id.message_reward_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }
}
