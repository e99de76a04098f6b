/*
 * A non-cancelable prompt with continue, cancel and close. Each tap dismisses the dialog and then
 * posts a NoWifiTipEvent on the default EventBus, with an action that names the tapped view. The
 * constructor stores the video item, binds the layout and turns off back-press and outside-touch
 * cancelling.
 */
package com.lanmerio.veltezo.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.dialog.BaseEventDialog;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.event.NoWifiTipEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import de.greenrobot.event.EventBus;

public class NotWifiTips extends BaseEventDialog {


    @BindView(R.id.img_video_is_flow)
    ImageView imgVideoIsFlow;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.txt_video_flow_play)
    TextView tvBtnContinue;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_video_is_flow)
    RelativeLayout llVideoIsFlow;
    private VideoItemModel videoItem;

    public NotWifiTips(Context context, int themeResId, VideoItemModel videoItem) {
        super(context, themeResId);
        this.videoItem = videoItem;
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Runs after initView, so anything added here can use the bound views.
        checkVideoItem();
        initData();
    }

    private void initView() {
        setContentView(R.layout.dailog_svideo_not_wifi_tips);
        ButterKnife.bind(this);
    }

    private void checkVideoItem() {
        if (videoItem != null) {
        }
    }

    private void initData() {
    }

    @Override
    public ENYPDialogType getDialogType() {
        return ENYPDialogType.KDTHomeNoWifiTips;
    }

    @OnClick({R.id.tv_btn_cancel, R.id.txt_video_flow_play, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                // Each branch sends its own action, so subscribers can tell close from cancel,
                // although both leave the dialog dismissed.
                EventBus.getDefault().post(new NoWifiTipEvent(NoWifiTipEvent.ACTION.CLICK_CLOSE));
                break;
            case R.id.tv_btn_cancel:
                dismiss();
                EventBus.getDefault().post(new NoWifiTipEvent(NoWifiTipEvent.ACTION.CLICK_CANCEL));
                break;
            case R.id.txt_video_flow_play:
                dismiss();
                // Dismiss comes before the post in every branch, so a subscriber that reacts by
                // showing something new does not find this dialog still in front.
                EventBus.getDefault().post(new NoWifiTipEvent(NoWifiTipEvent.ACTION.CLICK_CONTINUE));
                break;
            // Any other id is ignored and the dialog stays open.
            default:
                break;
        }
    }


}
