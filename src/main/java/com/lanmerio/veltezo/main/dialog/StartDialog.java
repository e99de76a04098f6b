/*
 * Shows a configurable, non-cancelable popup from a StartDialogConfig: an optional icon, a title
 * with one highlighted substring, a description, a colored action button and a bottom text, each
 * hidden when its text or icon is empty. bindConfig copies the button and bottom settings into
 * fields that onViewClicked reads later. Tapping the button or the bottom text runs handleAction
 * with that type and URL. handleAction opens a web view through ARouter or posts a
 * ReleaseVideoEvent, then sends a ReportCmd140; closing also reports. Colors that fail to parse
 * fall back to fixed resources.
 */
package com.lanmerio.veltezo.main.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.usertrack.UserTrackAction;
import com.lanmerio.veltezo.view.dialog.BaseEventDialog;
import com.lanmerio.ypbasemodule.report.ReportCmd140;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.event.ReleaseVideoEvent;
import com.lanmerio.ypcommondefinemodule.model.StartDialogConfig;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import de.greenrobot.event.EventBus;

public class StartDialog extends BaseEventDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bottom_des)
    TextView tvBottomDes;
    @BindView(R.id.tv_center_des)
    TextView tvCenterDes;

    /**
     * These are set only when the config has button or bottom info. Otherwise they stay null or 0,
     * and the button and bottom text end up hidden because their text is empty.
     */
    private String bottomUrl;
    private String buttonUrl;
    private int bottomType;
    private String bottomColor;
    private String bottomText;
    private int buttonType;
    private String buttonColor;
    private String buttonText;
    private StartDialogConfig config;

    public StartDialog(Context context, int themeResId, StartDialogConfig config) {
        super(context, themeResId);
        this.config = config;
        // Views must be bound before bindConfig, which writes to every one of them.
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        bindConfig(config);
        initExtra();
    }

    private void initView() {
        setContentView(R.layout.dailog_start);
        ButterKnife.bind(this);

    }

    private void bindConfig(StartDialogConfig config) {
        String icon = config.getIcon();
        String desc = config.getDesc();
        String title = config.getTitle();
        String highColorText = config.getHightColorText();
        StartDialogConfig.BottomInfoBean bottomInfoBean = config.getBottomInfo();
        StartDialogConfig.ButtonInfoBean buttonInfoBean = config.getButtonInfo();

        //Button
        if (buttonInfoBean != null) {
            buttonText = buttonInfoBean.getText();
            buttonColor = buttonInfoBean.getColor();
            buttonType = buttonInfoBean.getType();
            buttonUrl = buttonInfoBean.getUrl();
        }
        if (bottomInfoBean != null) {
            bottomText = bottomInfoBean.getText();
            bottomColor = bottomInfoBean.getColor();
            bottomType = bottomInfoBean.getType();
            bottomUrl = bottomInfoBean.getUrl();
        }


        // A null title is wrapped as an empty string, so the span below always has an object to
        // work on.
        SpannableString spannableString = new SpannableString(title == null ? "" : title);

        //高亮文字处理
        if (!TextUtils.isEmpty(highColorText) && !TextUtils.isEmpty(title)) {
            // Only the first match is colored. Title "Win big coins" with highlight "big" gives
            // indexOf 4, so indices 4 to 7 are colored. A highlight that is not found leaves the
            // title plain.
            int indexOf = title.indexOf(highColorText);
            if (indexOf >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(
                        getContext().getResources().getColor(R.color.hight_color)),
                        indexOf, indexOf + highColorText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //icon
        if (!TextUtils.isEmpty(icon)) {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(getContext(), icon, ivIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        //标题
        tvTitle.setText(title == null ? "" : spannableString);
        // Visibility follows the raw title, so a null or empty title hides the view whatever was
        // set as text.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        //副标题
        tvCenterDes.setText(desc == null ? "" : desc);
        tvCenterDes.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);

        try {
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setCornerRadius(ScreenUtils.dpToPx(5));
            // Color.parseColor throws on a null or unparsable string, for example when there is no
            // button info; the catch then uses the bg_btn_go resource instead.
            normalDrawable.setColor(Color.parseColor(buttonColor));


            GradientDrawable pressDrawable = new GradientDrawable();
            pressDrawable.setCornerRadius(ScreenUtils.dpToPx(5));
            pressDrawable.setColor(Color.parseColor(buttonColor));
            // Alpha 179 of 255 makes the pressed state about 70% opaque over the same color.
            pressDrawable.setAlpha(179);
            btnGo.setBackground(createStateDrawable(normalDrawable, pressDrawable));
        } catch (Exception e) {
            btnGo.setBackgroundResource(R.drawable.bg_btn_go);
        }
        btnGo.setText(buttonText == null ? "" : buttonText);
        btnGo.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);

        tvBottomDes.setText(bottomText == null ? "" : bottomText);
        try {
            // Visibility is set before the color is parsed, so a bad or missing bottom color keeps
            // the visibility correct and only switches the text color to color_ff478b.
            tvBottomDes.setVisibility(TextUtils.isEmpty(bottomText) ? View.GONE : View.VISIBLE);
            tvBottomDes.setTextColor(Color.parseColor(bottomColor));
        } catch (Exception e) {
            tvBottomDes.setTextColor(getContext().getResources().getColor(R.color.color_ff478b));
        }

    }


    private void initExtra() {
    }

    @Override
    public ENYPDialogType getDialogType() {
        return ENYPDialogType.KDTStartDialog;
    }

    @OnClick({R.id.btn_go, R.id.tv_bottom_des, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                // The main button always dismisses after its action. The bottom text keeps the
                // dialog open and acts only when it has a URL.
                handleAction(buttonType, buttonUrl);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                // Close reports with the same arguments as the default branch.
                new ReportCmd140("2", "3").reportImmediatelly();
                break;
            case R.id.tv_bottom_des:
                if (!TextUtils.isEmpty(bottomUrl)) {
                    handleAction(bottomType, bottomUrl);
                }
                break;
            default:
                dismiss();
                new ReportCmd140("2", "3").reportImmediatelly();
                break;
        }
    }

    /**
     * 触发按钮点击的事件
     *
     * @param type      动作类型
     * @param surl      跳转地址
     */
    private void handleAction(int type, String surl) {
        // Example: a type mapping to kUTGotoTakeVideo posts ReleaseVideoEvent and reports "4";
        // invite-friend and task-center types open the URL and report "2"; a type matching none of
        // the three opens nothing and reports an empty string.
        UserTrackAction userTrackAction = UserTrackAction.fromInt(type);
        String clickbtn = "";
        if (userTrackAction == UserTrackAction.kUTInviteFriend) {
            openWebView(surl);
            clickbtn = "2";//邀请好友
        } else if (userTrackAction == UserTrackAction.kUTGotoTakeVideo) {
            EventBus.getDefault().post(new ReleaseVideoEvent());
            clickbtn = "4";//拍视频
        }
        // This is a separate if rather than else-if, but one enum value cannot equal two
        // constants, so at most one branch runs.
        if (userTrackAction == UserTrackAction.kUTGotoTaskCenter) {
            openWebView(surl);
            clickbtn = "2";
        }
        new ReportCmd140("2", clickbtn).reportImmediatelly();
    }

    private void openWebView(String surl) {
        // An empty URL skips navigation silently, yet handleAction still sends its report.
        if (!TextUtils.isEmpty(surl)) {
            // Common parameters are appended using the start activity context, and the result goes
            // to the web view route as field_url.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/webview").withString("field_url",
                    WebUrlHelper.appendCommonParams(AppContext.getManager().getStartActivityContext(), surl)).navigation();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * StateListDrawable uses the first state set that matches, so pressed-and-enabled must come
     * before enabled. The empty set last catches every other state, such as disabled, with the
     * normal drawable.
     */
    public StateListDrawable createStateDrawable(Drawable drawableNormal, Drawable drawablePressed) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, drawablePressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawableNormal);
        stateListDrawable.addState(new int[]{}, drawableNormal);
        return stateListDrawable;
    }
}
