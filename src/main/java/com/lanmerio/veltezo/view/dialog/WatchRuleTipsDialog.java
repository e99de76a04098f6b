/*
 * Shows rules taken from a VideoWatchBubbleModel, with a close icon and a confirm button, and
 * reports its lifecycle through BaseEventDialog as kDTWatchRuleTips. The constructor stores the
 * model, makes the dialog cancelable, then sets and binds the layout. It adds one inflated row per
 * rule and sizes the window to three quarters of screen width. The confirm button takes its label
 * from the model's rule button. If that button has a jump URL, a tap opens the web view route with
 * that URL before the dialog is cancelled. A null model or missing parts leave the layout's own
 * text in place.
 */
package com.lanmerio.veltezo.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.model.VideoWatchBubbleModel;

import java.util.List;

/**
 * @FileName:com.lanmerio.veltezo.view.dialog.WatchRuleTipsDialog.java
 */
public class WatchRuleTipsDialog extends BaseEventDialog {

    @BindView(R.id.img_atre_close)
    ImageView mClose;
    @BindView(R.id.btnOk)
    TextView mBtnOk;
    @BindView(R.id.ruleGroup)
    ViewGroup mRuleGroup;

    /**
     * May be null; every read in initViews and in the button handler checks it first.
     */
    private VideoWatchBubbleModel bubbleModel;

    public WatchRuleTipsDialog(Context context, VideoWatchBubbleModel watchBubbleModel) {
        this(context, R.style.AlphaDialog, watchBubbleModel);
    }

    public WatchRuleTipsDialog(Context context, int themeResId, VideoWatchBubbleModel watchBubbleModel) {
        super(context, themeResId);
        // Stored before initViews, which reads it to build the rows and the button.
        bubbleModel = watchBubbleModel;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
        setWindowWidth();
    }

    @Override
    public ENYPDialogType getDialogType() {
        return ENYPDialogType.kDTWatchRuleTips;
    }

    private void initViews() {
        setContentView(R.layout.dialog_watch_task_rule);
        // Fills the @BindView fields through WatchRuleTipsDialog_ViewBinding, so it must come
        // after setContentView for the ids to be found.
        ButterKnife.bind(this);

        if (mRuleGroup != null) {
            if (bubbleModel != null && bubbleModel.getWatchTaskRule() != null) {
                List<VideoWatchBubbleModel.WatchTaskRuleModel> ruleModels = bubbleModel.getWatchTaskRule();
                // Rows are appended in list order. A null entry produces a null view and is
                // skipped.
                for (VideoWatchBubbleModel.WatchTaskRuleModel ruleModel : ruleModels) {
                    View ruleView = createRuleView(ruleModel, mRuleGroup);
                    if (ruleView != null) {
                        mRuleGroup.addView(ruleView);
                    }
                }
            }
        }

        if (mClose != null) {
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WatchRuleTipsDialog.this.cancel();
                }
            });
        }
        if (mBtnOk != null) {
            // The layout's label is kept unless the model supplies a non-empty button name.
            if (bubbleModel != null && bubbleModel.getRuleButton() != null &&
                    !TextUtils.isEmpty(bubbleModel.getRuleButton().getName())) {
                mBtnOk.setText(bubbleModel.getRuleButton().getName());
            }
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is re-read at click time rather than captured, so these checks run
                    // again on every tap.
                    if (bubbleModel != null && bubbleModel.getRuleButton() != null &&
                            !TextUtils.isEmpty(bubbleModel.getRuleButton().getJumpUrl())) {
                        Context context = getContext();
                        // Routes by ARouter path to the web view. It passes the jump URL with
                        // WebUrlHelper's common parameters and key_is_shown_right set to false,
                        // and navigates with the dialog's context.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/activity/webview")
                                .withString("field_url",
                                        WebUrlHelper.appendCommonParams(context, bubbleModel.getRuleButton().getJumpUrl()))
								.withBoolean("key_is_shown_right",false)
                                .navigation(context);
                    }
                    // Cancels whether or not a navigation was started.
                    WatchRuleTipsDialog.this.cancel();
                }
            });
        }
    }

    /**
     * Returns null when the model is null or inflation yields nothing; otherwise returns one row
     * with the rule's title and text filled in.
     */
    private View createRuleView(VideoWatchBubbleModel.WatchTaskRuleModel model, ViewGroup parent) {
        View itemView = null;
        if (model != null) {
            // Inflated against parent without attaching, so the row gets layout params from parent
            // while initViews does the adding.
            View ruleView = LayoutInflater.from(getContext()).inflate(R.layout.view_watch_task_rule, parent, false);
            if (ruleView != null) {
                // This cast requires ruleGroup in the layout to be a LinearLayout; any other
                // parent throws ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ruleView.getLayoutParams();
                int margin = DeviceUtils.dipToPx(getContext(), 25.0F);
                // 25dp margin on the left and right, 12dp on top, and none at the bottom, so rows
                // stack with a gap only above each one.
                layoutParams.setMargins(margin, DeviceUtils.dipToPx(getContext(), 12.0F), margin, 0);
                ruleView.setLayoutParams(layoutParams);

                TextView ruleTitleView = (TextView) ruleView.findViewById(R.id.ruleTitle);
                if (ruleTitleView != null) {
                    ruleTitleView.setText(model.getTitle());
                }
                TextView ruleTextView = (TextView) ruleView.findViewById(R.id.ruleText);
                if (ruleTextView != null) {
                    ruleTextView.setText(model.getText());
                }

                itemView = ruleView;
            }
        }
        return itemView;
    }

    private void setWindowWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Three quarters of screen width, multiplied before dividing: a 1080 px screen gives 3240
        // / 4 = 810 px.
        params.width = DeviceUtils.getScreenWidth(getContext()) * 3 / 4;
        getWindow().setAttributes(params);
    }
}
