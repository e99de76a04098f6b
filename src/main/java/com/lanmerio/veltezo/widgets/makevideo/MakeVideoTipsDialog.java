/*
 * Dialog that shows video-making guidance from a MakeVideoModel in one of two layouts. The
 * constructor keeps the model and a weak reference to the ActionHandler, inflates the layout,
 * binds views with ButterKnife, fills the layout chosen by the model type, then wires the buttons.
 * Type 2 shows up to four highlighted step lines plus a tip and an OK button; type 1 shows one
 * highlighted line, minutes and seconds, a tip and a known button. Both confirm buttons dismiss
 * first and then pass the first button's URL to the handler with action code 2 or 1; the close
 * button only dismisses.
 */
package com.lanmerio.veltezo.widgets.makevideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.dialog.BaseEventDialog;
import com.lanmerio.ypbasemodule.util.TextHighlighter;
import com.lanmerio.ypcommondefinemodule.base.ActionHandler;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.model.MakeVideoBtnModel;
import com.lanmerio.ypcommondefinemodule.model.MakeVideoHighlightModel;
import com.lanmerio.ypcommondefinemodule.model.MakeVideoModel;

import java.lang.ref.WeakReference;

public class MakeVideoTipsDialog extends BaseEventDialog {

    /**
     * Returned by ButterKnife.bind; unbinding it sets every bound view field back to null.
     */
    private Unbinder unbinder;

    @BindView(R.id.ll_make_video_take_tips)
    LinearLayout mLLMakeVideoTips;

    @BindView(R.id.ll_step_1)
    LinearLayout mLlTakeVideoStep1;

    @BindView(R.id.ll_step_2)
    LinearLayout mLlTakeVideoStep2;

    @BindView(R.id.ll_step_3)
    LinearLayout mLlTakeVideoStep3;

    @BindView(R.id.ll_step_4)
    LinearLayout mLlTakeVideoStep4;

    @BindView(R.id.tv_step_1)
    TextView mTvTakeVideoStep1;

    @BindView(R.id.tv_step_2)
    TextView mTvTakeVideoStep2;

    @BindView(R.id.tv_step_3)
    TextView mTvTakeVideoStep3;

    @BindView(R.id.tv_step_4)
    TextView mTvTakeVideoStep4;

    @BindView(R.id.tv_take_video_tips)
    TextView mTvTakeVideoTips;

    @BindView(R.id.btn_ok)
    TextView mBtnOK;

    @BindView(R.id.ll_make_video_count_down)
    LinearLayout mLLMakeVideoCountDown;

    @BindView(R.id.tv_count_down_content)
    TextView mTvCountDownContent;

    @BindView(R.id.tv_count_down_minutes)
    TextView mTvCountDownMinutes;

    @BindView(R.id.tv_count_down_seconds)
    TextView mTvCountDownSeconds;

    @BindView(R.id.tv_count_down_tips)
    TextView mTvCountDownTips;

    @BindView(R.id.btn_known)
    TextView mBtnKnown;

    @BindView(R.id.btn_close)
    ImageView mBtnClose;

    /**
     * Weak, so the dialog does not keep the handler alive; null when none was given, and the
     * buttons then only dismiss.
     */
    private WeakReference<ActionHandler> listenerRef;
    private MakeVideoModel model;
    /**
     * URL of the model's first button, set by whichever layout method runs; stays null when there
     * are no buttons or the type is neither 1 nor 2.
     */
    private String actionUrl;

    public MakeVideoTipsDialog(Context context, MakeVideoModel model, ActionHandler actionHandler) {
        super(context, R.style.AlphaDialog);
        this.model = model;
        if (actionHandler != null) {
            this.listenerRef = new WeakReference<>(actionHandler);
        }
        setupView();
    }

    @Override
    public ENYPDialogType getDialogType() {
        return ENYPDialogType.kDTMakeVideoTips;
    }

    private void setupView() {
        setContentView(R.layout.dialog_make_video_tips);
        // Binding must follow setContentView, since views are looked up in the inflated layout,
        // and must precede updateByType, which reads the bound fields.
        unbinder = ButterKnife.bind(this);
        updateByType();
        bindClickListeners();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the view fields are null; the null checks in the other methods keep later
        // calls from failing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void updateByType() {
        if (model != null) {
            // Any type other than 1 or 2 leaves both containers at their layout-defined visibility
            // and sets no text.
            int type = model.getType();
            if (type == 2) {   //图文
                showTakeVideoTipsLayout();
            } else if (type == 1) { //文字、倒计时
                showCountDownLayout();
            }

        }
    }

    private void bindClickListeners() {
        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MakeVideoTipsDialog.this.dismiss();
                }
            });
        }
        if (mBtnKnown != null) {
            mBtnKnown.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MakeVideoTipsDialog.this.dismiss();
                    // dismiss runs before the handler lookup, so the dialog closes even when the
                    // handler is gone; code 1 identifies the countdown layout's button.
                    if (MakeVideoTipsDialog.this.listenerRef != null && MakeVideoTipsDialog.this.listenerRef.get() != null) {
                        ActionHandler handler = (ActionHandler) MakeVideoTipsDialog.this.listenerRef.get();
                        handler.handleAction(1, MakeVideoTipsDialog.this.getContext(), actionUrl);
                    }
                }
            });
        }
        if (mBtnOK != null) {
            mBtnOK.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MakeVideoTipsDialog.this.dismiss();

                    if (MakeVideoTipsDialog.this.listenerRef != null && MakeVideoTipsDialog.this.listenerRef.get() != null) {
                        ActionHandler handler = (ActionHandler) MakeVideoTipsDialog.this.listenerRef.get();
                        // Code 2 identifies the step layout's OK button; actionUrl may be null if
                        // the model had no buttons.
                        handler.handleAction(2, MakeVideoTipsDialog.this.getContext(), actionUrl);
                    }
                }
            });
        }
    }

    private void showCountDownLayout() {
        if (mLLMakeVideoTips != null) {
            mLLMakeVideoTips.setVisibility(View.GONE);
        }
        if (mLLMakeVideoCountDown != null) {
            mLLMakeVideoCountDown.setVisibility(View.VISIBLE);
        }
        if (model != null) {
            // Only the first content item is used in this layout; any further items are ignored.
            if (model.getContent() != null && !model.getContent().isEmpty()) {
                if (mTvCountDownContent != null) {
                    MakeVideoHighlightModel makeVideoHighlightModel = model.getContent().get(0);
                    String text = makeVideoHighlightModel.getText();
                    String higlight = makeVideoHighlightModel.getHighlight();

                    // TextHighlighter receives the whole text, the part to highlight and the
                    // highlight colour as a string.
                    TextHighlighter.highlightText(mTvCountDownContent, text, higlight, "#FD5D47");
                }
            }

            //按钮
            if (model.getButtons() != null && !model.getButtons().isEmpty()) {
                MakeVideoBtnModel btnModel = model.getButtons().get(0);
                if (btnModel != null) {
                    if (!TextUtils.isEmpty(btnModel.getName()) && mBtnKnown != null) {
                        mBtnKnown.setText(btnModel.getName());
                    }
                    // The URL is stored even when the name is empty, in which case the button
                    // keeps its layout text.
                    actionUrl = btnModel.getUrl();
                }
            }

            //提示
            if (model.getTips() != null && !TextUtils.isEmpty(model.getTips().getText())) {
                if (mTvCountDownTips != null) {
                    mTvCountDownTips.setText(model.getTips().getText());
                }
            }

            if(mTvCountDownMinutes != null){
                // String concatenation adds no zero padding, e.g. minute 3 and second 5 show as
                // "3" and "5".
                mTvCountDownMinutes.setText("" + model.getMinute());
            }
            
            if(mTvCountDownSeconds != null){
                mTvCountDownSeconds.setText("" + model.getSecond());;
            }

        }
    }

    private void showTakeVideoTipsLayout() {
        if (mLLMakeVideoTips != null) {
            mLLMakeVideoTips.setVisibility(View.VISIBLE);
        }
        if (mLLMakeVideoCountDown != null) {
            mLLMakeVideoCountDown.setVisibility(View.GONE);
        }
        if (model != null) {
            // A null content list leaves all four step rows at their layout-defined visibility.
            if (model.getContent() != null) {
                if (!model.getContent().isEmpty()) {
                    if (mLlTakeVideoStep1 != null) {
                        mLlTakeVideoStep1.setVisibility(View.VISIBLE);
                    }
                    MakeVideoHighlightModel makeVideoHighlightModel = model.getContent().get(0);
                    setHighlightText(mTvTakeVideoStep1, makeVideoHighlightModel);
                } else {
                    if (mLlTakeVideoStep1 != null) {
                        mLlTakeVideoStep1.setVisibility(View.GONE);
                    }
                }

                // Each step row is shown only when the list reaches that index, e.g. two items
                // show rows 1 and 2 and hide rows 3 and 4; items past the fourth are never shown.
                if (model.getContent().size() > 1) {
                    if (mLlTakeVideoStep2 != null) {
                        mLlTakeVideoStep2.setVisibility(View.VISIBLE);
                    }

                    MakeVideoHighlightModel makeVideoHighlightModel = model.getContent().get(1);
                    setHighlightText(mTvTakeVideoStep2, makeVideoHighlightModel);

                } else {
                    if (mLlTakeVideoStep2 != null) {
                        mLlTakeVideoStep2.setVisibility(View.GONE);
                    }
                }

                if (model.getContent().size() > 2) {
                    if (mLlTakeVideoStep3 != null) {
                        mLlTakeVideoStep3.setVisibility(View.VISIBLE);
                    }

                    MakeVideoHighlightModel makeVideoHighlightModel = model.getContent().get(2);
                    setHighlightText(mTvTakeVideoStep3, makeVideoHighlightModel);

                } else {
                    if (mLlTakeVideoStep3 != null) {
                        mLlTakeVideoStep3.setVisibility(View.GONE);
                    }
                }

                if (model.getContent().size() > 3) {
                    if (mLlTakeVideoStep4 != null) {
                        mLlTakeVideoStep4.setVisibility(View.VISIBLE);
                    }

                    MakeVideoHighlightModel makeVideoHighlightModel = model.getContent().get(3);
                    setHighlightText(mTvTakeVideoStep4, makeVideoHighlightModel);
                } else {
                    if (mLlTakeVideoStep4 != null) {
                        mLlTakeVideoStep4.setVisibility(View.GONE);
                    }
                }
            }

            //提示
            if (model.getTips() != null && !TextUtils.isEmpty(model.getTips().getText())) {
                if (mTvTakeVideoTips != null) {
                    mTvTakeVideoTips.setText(model.getTips().getText());
                }
            }

            //按钮
            if (model.getButtons() != null && !model.getButtons().isEmpty()) {
                // Same rule as the countdown layout, except the name goes to the OK button.
                MakeVideoBtnModel btnModel = model.getButtons().get(0);
                if (btnModel != null) {
                    if (!TextUtils.isEmpty(btnModel.getName()) && mBtnOK != null) {
                        mBtnOK.setText(btnModel.getName());
                    }
                    actionUrl = btnModel.getUrl();
                }
            }
        }
    }

    /**
     * 设置高亮的文字
     *
     * @param textView
     * @param model
     */
    private void setHighlightText(TextView textView, MakeVideoHighlightModel model) {
        // The item must be non-null, since getText is called on it directly; a null entry in the
        // content list would throw here.
        String text = model.getText();
        String higlight = model.getHighlight();
        String high = "#FD5D47";
        TextHighlighter.highlightText(textView, text, higlight, high);
    }


}
