/*
 * Shows one task card on the message page: a task title, an activity degree value, a ProcessView
 * progress bar and a tappable gift icon. bindData splits a MessageRewardModel into its task,
 * activity and gift parts and fills the views from each non-null part. Tapping the gift icon
 * requests the gift through MessageGiftApi behind a loading dialog. On success it shows a
 * MessageRewardDialog, reports "7" and reloads the fragment. Tapping anywhere else on the card
 * reports "6" and opens the task's jump address in the web view route. setFragmentAndBiz supplies
 * the fragment and MessageActions; while they are null, reporting and reloading are skipped.
 */
package com.lanmerio.veltezo.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.MessageGiftApi;
import com.lanmerio.veltezo.main.business.MessageActions;
import com.lanmerio.veltezo.main.dialog.MessageRewardDialog;
import com.lanmerio.veltezo.main.fragment.MessageFragment;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.model.MessageRewardModel;
import com.lanmerio.ypcommondefinemodule.model.RedEnvelopeModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

public class MessageTaskView extends RelativeLayout implements View.OnClickListener {

    /**
     * Kept from the last bindData call; the click handlers read them later.
     */
    MessageRewardModel.ActiveInfoBean activeInfo;
    MessageRewardModel.TaskInfoBean taskInfo;
    MessageRewardModel.GiftInfoBean giftInfo;

    ImageView actionIcon;//可点击的礼物图片
    TextView liveDegreeText;
    TextView titleText;
    TextView activeTitleText;
    ProcessView processView;

    /**
     * Both are optional and come from setFragmentAndBiz; each use is skipped while null.
     */
    MessageFragment messageFragment;
    MessageActions messageBiz;

    public MessageTaskView(Context context) {
        this(context, null);
    }

    public MessageTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindListeners();
    }

    public void setFragmentAndBiz(MessageFragment messageFragment,
                                  MessageActions messageActions) {
        this.messageFragment = messageFragment;
        this.messageBiz = messageActions;
    }

    private void bindListeners() {
        actionIcon.setOnClickListener(this);
        // The card itself is also a listener, so taps outside the gift icon reach the default
        // branch of onClick.
        setOnClickListener(this);
    }


    private void initViews() {
        // Inflated with this view as root, so the layout's children are attached directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_message_task, this);

        // Horizontal padding of 16 dp on the left and 15 dp on the right, converted to pixels by
        // ScreenUtils.dpToPx.
        setPadding(ScreenUtils.dpToPx(16), 0, ScreenUtils.dpToPx(15), 0);

        actionIcon = (ImageView) view.findViewById(R.id.message_task_action);
        liveDegreeText = (TextView) view.findViewById(R.id.message_task_live_degree);
        titleText = (TextView) view.findViewById(R.id.message_task_title);
        activeTitleText = (TextView) view.findViewById(R.id.message_task_active_title);
        processView = (ProcessView) view.findViewById(R.id.message_task_process);
    }

    public void bindData(MessageRewardModel data) {

        // data must not be null. The fields are replaced even when a part is null, but the bind
        // methods skip null parts, so their views keep the previous text.
        taskInfo = data.getTask_info();
        activeInfo = data.getActive_info();
        // giftInfo must be assigned before bindTaskInfo runs, because that method reads the field,
        // not just its parameter.
        giftInfo = data.getGift_info();

        bindTaskInfo(taskInfo);
        bindActiveInfo(activeInfo);
        bindGiftInfo(giftInfo);
    }

    private void bindGiftInfo(MessageRewardModel.GiftInfoBean giftInfo) {
        if (giftInfo != null) {
            Picasso.with(YPApp.getGlobalContext()).load(giftInfo.getIcon()).into(actionIcon);
        }
    }

    private void bindActiveInfo(MessageRewardModel.ActiveInfoBean activeInfo) {
        if (activeInfo != null) {
            activeTitleText.setText(activeInfo.getIcon_name() + "");
            this.setActiveDegree(activeInfo.getMetric() + "");
            this.setTaskProcess(activeInfo.getProgress());
        }
    }

    private void bindTaskInfo(MessageRewardModel.TaskInfoBean taskInfo) {
        if (giftInfo == null || taskInfo == null) {
            return;
        }
        // The title is the task title followed directly by the gift text when that is non-empty;
        // example: "A" and "B" give "AB".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(taskInfo.getTitle());
        if (giftInfo != null) {
            if (!TextUtils.isEmpty(giftInfo.getText())) {
                stringBuffer.append(giftInfo.getText());
            }
        }
        titleText.setText(stringBuffer.toString());
    }

    public void setActiveDegree(String degreeValue) {
        // An empty value leaves the previous degree text on screen.
        if (!TextUtils.isEmpty(degreeValue)) {
            liveDegreeText.setText(degreeValue);
        }
    }

    public void setTaskProcess(int progress) {
        processView.setCurrentVal(progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_task_action://点击礼物图片，开红包
                receiveGift();
                break;
            default://点击其他区域，打开url
                openJumpUrl();
                break;
        }
    }

    private void openJumpUrl() {
        // The "6" report is sent before the taskInfo check, so it goes out even when nothing
        // opens.
        reportTaskStatus("6");
        if (taskInfo == null) {
            return;
        }
        String url = taskInfo.getJump_url();
        if (!TextUtils.isEmpty(url)) {
            // Common parameters are added by WebUrlHelper, and the result is passed as field_url
            // to the "/activity/webview" route through ARouter.
            String urlWithParams = WebUrlHelper.appendCommonParams(YPApp.getGlobalContext(), url);
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", urlWithParams).navigation();

        }
    }

    private void receiveGift() {
        // Nothing happens unless a gift is bound and it reports that it can be received.
        if (giftInfo == null || !giftInfo.canReceiveGift()) {
            return;
        }

        // The loading dialog is dismissed in both the failure and the success callback.
        LoadingDialogManager.getInstance().show(getContext());


        MessageGiftApi.receiveGift(giftInfo.getId(), giftInfo.getOrigin(), new TypedCallback<RedEnvelopeModel>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onResult(RedEnvelopeModel data) {
                LoadingDialogManager.getInstance().dismiss();

                MessageRewardDialog messageRewardDialog = new MessageRewardDialog(MessageTaskView.this.getContext(), R.style.custom_dialog2, data);
                messageRewardDialog.show();
                reportTaskStatus("7");
                // Reloading the whole fragment after a received gift refreshes the task state on
                // screen.
                refreshMessageFragment();
            }
        });

    }

    private void refreshMessageFragment() {
        if (messageFragment != null) {
            messageFragment.reloadAll();
        }
    }

    /**
     * Public so callers can report other operation types; it sends an empty second argument and
     * does nothing without messageBiz.
     */
    public void reportTaskStatus(String opType) {
        if (messageBiz != null) {
            messageBiz.report(opType, "");
        }
    }
}
