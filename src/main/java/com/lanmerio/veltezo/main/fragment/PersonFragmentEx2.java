/*
 * Shows the signed-in user's personal center: a header with avatar, nickname, money and two
 * counters, a column of menu entries, and either a one-yuan item or an image banner. On view
 * creation it builds a PersonCenterPresenter, attaches itself as the UserHomeView, and keeps that
 * presenter only through a weak reference. Refreshes from resume, pull-down, red-point events and
 * invite-dialog dismissal all go through the presenter, which calls back showUser and showMyHome.
 * Those callbacks fill the views and store the URLs and flags that later taps read. isPageActive,
 * toggled by start/stop and visible/hidden callbacks, gates event-driven reloads, and
 * onDestroyView unbinds, unregisters from EventBus, detaches the presenter and cancels open
 * dialogs.
 */
package com.lanmerio.veltezo.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.contract.CommentView;
import com.lanmerio.veltezo.main.contract.UserHomeView;
import com.lanmerio.veltezo.main.presenter.PersonCenterPresenter;
import com.lanmerio.veltezo.util.BannerImageLoader;
import com.lanmerio.veltezo.util.Cmd157Reporter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.view.customview.MsgRedPointView;
import com.lanmerio.veltezo.view.dialog.InputInviteCodeDialog;
import com.lanmerio.veltezo.view.dialog.OneYuanInfoDialog;
import com.lanmerio.veltezo.view.dialog.UserCheckInRewardDialog;
import com.lanmerio.veltezo.widgets.PersonOneYuanItem;
import com.lanmerio.veltezo.widgets.PersonScrollView;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.JumpVideoDetailUtils;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.report.ReportCmd180;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.RedPointEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshRedPointEvent;
import com.lanmerio.ypcommondefinemodule.model.FindBannerItemModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh, and UserHomeView so the
 * presenter can push user and home data back into this page.
 */
public class PersonFragmentEx2 extends BaseDialogFragment implements SwipeRefreshLayout.OnRefreshListener,
        UserHomeView {
    private static final String TAG = PersonFragmentEx2.class.getSimpleName();

    /**
     * Receives a copy of the avatar bitmap once the avatar image finishes loading into imgHead.
     */
    @BindView(R.id.img_pex2header)
    ImageView imgHe;
    @BindView(R.id.img_pex2header_icon)
    CircleImageView imgHead;
    @BindView(R.id.tv_pex2header_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_pex2header_money)
    TextView tvMoney;
    /**
     * Always set to the same formatted total amount as tvMoney.
     */
    @BindView(R.id.tv_pex2header_money_puppet)
    TextView tvMoneyPuppet;
    @BindView(R.id.tv_pex2header_my_fans)
    TextView tvMyFans;
    @BindView(R.id.tv_pex2header_my_fans_bottom)
    TextView tvMyFansBottom;
    @BindView(R.id.tv_pex2header_attention_count)
    TextView tvAttentionCount;
    @BindView(R.id.tv_pex2header_attention_count_bottom)
    TextView tvAttentionCountBottom;
    @BindView(R.id.tv_pex2_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_pex2_gender)
    TextView mTvGender;
    @BindView(R.id.tv_pex2_zodiac)
    TextView mTvZodiac;
    @BindView(R.id.rl_pex2header_message)
    RelativeLayout mRlMsg;
    @BindView(R.id.view_msg)
    MsgRedPointView mMsgView;
    @BindView(R.id.tv_personal_homepage)
    TextView mTvHomePage;

    @BindView(R.id.line_personex2_my_task)
    View lineMyTask;
    @BindView(R.id.line_personex_red_package)
    View lineRedPackage;
    @BindView(R.id.ll_personex_my_task)
    LinearLayout llMyTask;
    @BindView(R.id.ll_personex_red_package)
    LinearLayout llRedPackage;
    @BindView(R.id.ll_personex_course)
    LinearLayout llCourse;
    @BindView(R.id.tv_personex_course)
    TextView tvCourse;
    @BindView(R.id.tv_personex_mylike)
    TextView mTvMyLike;
    @BindView(R.id.ll_personex_mylike)
    LinearLayout mLlMyLike;
    @BindView(R.id.view_wallet_personex2_8dp_line)
    View mViewWallet8dp;
    @BindView(R.id.tv_invite_friend_title)
    TextView tvInviteFriendTitle;
    @BindView(R.id.tv_invite_friend_desc)
    TextView tvInviteFriendDesc;
    @BindView(R.id.img_invite_friend_left)
    ImageView imgInviteFriendLeft;
    @BindView(R.id.img_invite_friend_right)
    ImageView imgInviteFriendRight;
    @BindView(R.id.img_invite_friend_share)
    ImageView imgInviteFriendShare;
    @BindView(R.id.rl_pex2header)
    RelativeLayout rlHeader;
    @BindView(R.id.swipe_view_pex2)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scroll_view_pex2)
    PersonScrollView scrollView;
    @BindView(R.id.view_invite_dot)
    View inviteDot;
    @BindView(R.id.view_task_dot)
    View taskDot;

    @BindView(R.id.p2_pheader_one_yuan_top_line)
    View oneYuanTopLine;
    @BindView(R.id.p2_pheader_invite_top_Line)
    View inviteTopLine;
    @BindView(R.id.p2_pheader_banner_top_line)
    View bannerTopLine;

    @BindView(R.id.ll_personex_open_push)
    LinearLayout llOpenPush;//打开推送
    @BindView(R.id.tv_personex2_open_push)
    TextView tvOpenPushTips;
    @BindView(R.id.tv_personex2_wallet_tips)
    TextView tvWalletTips;

    @BindView(R.id.rl_personex2_invite_friend)
    RelativeLayout rlInviteFriend;
    @BindView(R.id.p2_pheader_one_yuan)
    PersonOneYuanItem rlOneYuan;
    @BindView(R.id.p2_pheader_banner)
    Banner banner;


    /**
     * Kept so getViewContext can return null before the view exists; most callbacks bail out on
     * that null.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Both are the same value, 62dp in pixels, and go into the avatar resize query.
     */
    private int headerWidth, headerHeight;
    /**
     * Taken from the user model in showUser; a banner click indexes into this list by position,
     * which matches the order the banner images were built in.
     */
    private List<FindBannerItemModel> middleBannerItems;
    private V2MemberMyhomeModel.OneYuanInfo oneYuanInfo;
    /**
     * This and the other URL fields stay null until showUser or showMyHome fills them; a tap
     * before that passes the null on to WebUrlHelper.appendCommonParams.
     */
    private String coinsUrl;
    private String amountUrl;
    private String taskUrl;
    private String walletUrl;
    /**
     * Decides what the two header counters mean (follow and fans, or likes and coins) and also
     * where tapping them leads.
     */
    private boolean showFollowStats;
    /**
     * Cached by updatePushEntry and read later by the push entry's click branch, so a tap uses the
     * state from the last showMyHome.
     */
    private boolean pushEnabled;
    private boolean systemNotifyEnabled;
    private String inviteUrl;
    /**
     * Sent with the money tap report as "1" or "0".
     */
    private boolean canConvert;
    private String dynamicMenuUrl;

    /**
     * The invite-code and one-yuan dialogs are kept so a new one can cancel a showing one first,
     * and so onDestroyView can cancel any left open.
     */
    private InputInviteCodeDialog inviteCodeDialog;
    private UserCheckInRewardDialog checkInRewardDialog;
    private OneYuanInfoDialog oneYuanInfoDialog;

    /**
     * mPresenter
     */
    private WeakReference<CommentView> presenterRef;
    /**
     * True between onStart and onStop and while the user can see the page; read only by
     * onEventMainThread to decide whether to reload.
     */
    private boolean isPageActive = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_person_ex2, container, false);
        // Binding must come before initPresenterAndViews, which already touches bound views such
        // as mRlMsg and mTvHomePage.
        unbinder = ButterKnife.bind(this, rootView);
        // Registration lets onEventMainThread receive RedPointEvent; it is balanced by the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);

        initPresenterAndViews();
        initRefreshListener();
        return rootView;
    }

    /**
     * Creates and wires the presenter and adapts the header to whether the app has a separate
     * message tab.
     */
    private void initPresenterAndViews() {

        // Converted once here so showUser can reuse the pixel size for every avatar request.
        headerWidth = headerHeight = DeviceUtils.dipToPx(getViewContext(), 62.0F);

        // Passing the new presenter through dispatchEvent is what stores it; the only reference
        // this fragment keeps is the weak one made there.
        CommentView presenter = new PersonCenterPresenter();
        presenter.attachUserHomeView(this);
        dispatchEvent(presenter);
        // When the start manager is missing, the message button and homepage label keep their
        // layout defaults.
        ConfigProvider configProvider = (ConfigProvider) AppContext.getManager().getManager(
                ManagerType.kMTStartManager);
        if (configProvider != null) {
            boolean hasMessageTab = configProvider.hasMessageTab();
            if (mRlMsg != null) {
                // With a message tab the header's message button is hidden and the homepage
                // label's right margin is set to 12dp.
                mRlMsg.setVisibility(hasMessageTab ? View.GONE : View.VISIBLE);
            }
            if (hasMessageTab) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvHomePage.getLayoutParams();
                layoutParams.rightMargin = DensityUtil.dp2px(12f);
            }
        }

    }


    private void initRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * One handler for every clickable id below; each case opens a target and, for most, sends a
     * report code.
     */
    @OnClick({R.id.ll_personex_my_task, R.id.ll_personex_wallet, R.id.ll_personex_mylike, R.id.ll_personex_setting,
            R.id.ll_pex2header_money, R.id.ll_pex2header_my_fans, R.id.img_pex2header_message, R.id.img_pex2header_icon, R.id.tv_pex2header_nickname, R.id.tv_pex2_gender, R.id.tv_pex2_birthday,
            R.id.tv_pex2_zodiac, R.id.ll_perx2header_attention_count, R.id.rl_personex2_invite_friend, R.id.ll_personex_open_push, R.id.ll_personex_course, R.id.ll_personex_red_package, R.id.tv_personal_homepage})
    public void onViewClick(View view) {
        // Drops taps made while the view is gone or repeated too fast, so every case below starts
        // with a non-null context.
        if (getViewContext() == null || ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_personex_wallet:
                // 入口到我的钱包
                ARouter.getInstance().build("/activity/webview")
                        .withString("field_url", WebUrlHelper.appendCommonParams(getViewContext(), walletUrl))
                        .navigation(getViewContext());
                Cmd157Reporter.report("17");
                break;
            case R.id.ll_personex_my_task:
                ARouter.getInstance().build("/activity/webview")
                        .withString("field_url", WebUrlHelper.appendCommonParams(getViewContext(), taskUrl))
                        .navigation(getViewContext());

                Cmd157Reporter.report("18");
                break;
            // Opening the likes list is left to the presenter; if it has been collected nothing
            // opens, but the report is still sent.
            case R.id.ll_personex_mylike:
                CommentView presenter = null;
                if (this.presenterRef != null) {
                    presenter = this.presenterRef.get();
                }
                if (presenter != null) {
                    presenter.openMyLikes();
                }
                Cmd157Reporter.report("15");
                break;
            case R.id.ll_personex_setting:
                Cmd157Reporter.report("16");
                ARouter.getInstance().build("/activity/setting_2").navigation(getContext());
                break;
            // With showFollowStats the follow list opens for the current user id; otherwise the
            // counter shows likes, so the tap only shows a toast.
            case R.id.ll_perx2header_attention_count:
                if (showFollowStats) {
                    ARouter.getInstance().build("/activity/follow/list").withString("field_follow_member_id", AppUtils2.getUserId(getContext())).navigation();
                    Cmd157Reporter.report("22");
                } else {
                    ToastUtil.showSuccessToast(getViewContext().getString(R.string.app_get_dz_toast));
                    Cmd157Reporter.report("4");
                }
                break;
            // Returns before any report when no amount URL has arrived yet; the report extra
            // carries canConvert.
            case R.id.ll_pex2header_money:
                if (getViewContext() == null || TextUtils.isEmpty(amountUrl)) {
                    return;
                }
                Cmd157Reporter.reportWithExtra("5", canConvert ? "1" : "0");
                ARouter.getInstance().build("/activity/webview")
                        .withString("field_url", WebUrlHelper.appendCommonParams(getViewContext(), amountUrl))
                        .navigation(getViewContext());
                break;
            // The same counter is either the fans list or, when follow stats are off, the coins
            // web page, each with its own report code.
            case R.id.ll_pex2header_my_fans:
                if (showFollowStats) {
                    ARouter.getInstance().build("/activity/fans/list").withString("field_follow_member_id", AppUtils2.getUserId(getContext())).navigation();
                    Cmd157Reporter.report("21");
                } else {
                    //金币现金页
                    ARouter.getInstance().build("/activity/webview")
                            .withString("field_url", WebUrlHelper.appendCommonParams(getViewContext(), coinsUrl))
                            .navigation(getViewContext());
                    Cmd157Reporter.report("6");
                }
                break;
            // All profile fields open the same user-info page; only birthday, gender and zodiac
            // send a report, avatar and nickname send none.
            case R.id.img_pex2header_icon:
            case R.id.tv_pex2header_nickname:
            case R.id.tv_pex2_gender:
            case R.id.tv_pex2_birthday:
            case R.id.tv_pex2_zodiac:
                ARouter.getInstance().build("/activity/user_info_2").navigation(getViewContext());
                if (view.getId() == R.id.tv_pex2_birthday) {
                    Cmd157Reporter.report("25");
                } else if (view.getId() == R.id.tv_pex2_gender) {
                    Cmd157Reporter.report("26");
                } else if (view.getId() == R.id.tv_pex2_zodiac) {
                    Cmd157Reporter.report("28");
                }
                break;
            case R.id.rl_personex2_invite_friend:
                ARouter.getInstance().build("/activity/webview")
                        .withString("field_url", WebUrlHelper.appendCommonParams(getViewContext(), inviteUrl))
                        .navigation(getViewContext());
                Cmd157Reporter.report("11");
                break;
            // Reports first, then replaces any showing invite-code dialog with a new one.
            case R.id.ll_personex_red_package:
                Cmd157Reporter.report("10");
                if (inviteCodeDialog != null && inviteCodeDialog.isShowing()) {
                    inviteCodeDialog.cancel();
                }
                inviteCodeDialog = new InputInviteCodeDialog(getViewContext());
                // On dismiss the keyboard is hidden and home data is reloaded, so the page
                // reflects whatever the dialog changed.
                inviteCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (getViewContext() != null) {
                            DeviceUtils.hideActivityKeyboard((Activity) getViewContext());
                        }
                        if (presenterRef != null && presenterRef.get() != null) {
                            presenterRef.get().reloadMyHome();
                        }
                    }
                });
                inviteCodeDialog.show();
                break;
            case R.id.ll_personex_open_push:
                // The entry is hidden at once only when in-app push is off but system
                // notifications are on, and the wallet divider is updated to match; the push check
                // then runs in every case.
                if (!pushEnabled && systemNotifyEnabled) {
                    llOpenPush.setVisibility(View.GONE);
                    updateWalletDivider();
                }
                PushHelper.checkPushOpenStatus(getActivity());
                new ReportCmd179("10").reportImmediatelly();
                break;
            case R.id.ll_personex_course:
                ARouter.getInstance().build("/activity/webview")
                        .withString("field_url", WebUrlHelper.appendCommonParams(getViewContext(), dynamicMenuUrl))
                        .navigation(getViewContext());
                new ReportCmd179("11").reportImmediatelly();
                break;
            case R.id.img_pex2header_message:
                ARouter.getInstance().build("/activity/msg").navigation();
                Cmd157Reporter.report("8");
                break;
            // The report is sent before the second fast-click check, so a tap that check rejects
            // is still counted but opens nothing.
            case R.id.tv_personal_homepage:
                Cmd157Reporter.report("29");
                if (ClickUtil.isFastDoubleClickRefresh(0, 500L)) {
                    return;
                }
                openMyHomepage();
                break;
        }
    }

    /**
     * Looks up the login manager to get the current user id and opens that user's center with it.
     */
    private void openMyHomepage() {
        UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        // With no login manager there is no user id to open the user's center with, so the tap
        // only logs.
        if (userView == null) {
            Logger2.logVerbose(TAG, "invalid parameter loginManager is null!");
            return;
        }
        OtherCenterRouter.openOtherCenter(userView.getUserId(), 1, 7, -1);
    }

    /**
     * Stores the marker as the weak presenter reference; a null marker leaves the previous
     * reference in place, and a marker that is not a CommentView throws ClassCastException. Always
     * returns true.
     */
    @Override
    public boolean dispatchEvent(EventMarker marker) {
        if (marker != null) {
            presenterRef = new WeakReference<CommentView>((CommentView) marker);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a full refresh plus a red-point refresh, so data changed on pages
        // opened from here shows up on return.
        onRefresh();
        mMsgView.requestRefresh();

    }


    /**
     * Order matters: views are unbound first, then events stop, then the presenter is detached so
     * its later callbacks no longer reach this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Detaches the presenter from this view as the view goes away.
        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().detachUserHomeView();
        }

        if (inviteCodeDialog != null && inviteCodeDialog.isShowing()) {
            inviteCodeDialog.cancel();
        }
        if (checkInRewardDialog != null && checkInRewardDialog.isShowing()) {
            checkInRewardDialog.cancel();
        }
        if (oneYuanInfoDialog != null && oneYuanInfoDialog.isShowing()) {
            oneYuanInfoDialog.cancel();
        }
    }

    /**
     * Null before onCreateView has run; callers use this null as their "no view" signal.
     */
    @Override
    public Context getViewContext() {
        return rootView != null ? rootView.getContext() : null;
    }

    /**
     * Fills the header from the user model and chooses between the one-yuan item and the image
     * banner.
     */
    @Override
    public void showUser(UserModel model) {
        if (model == null || getViewContext() == null) {
            return;
        }

        // Sets the sign-tip flag to true the first time it is seen unset; nothing here reads it
        // back.
        if (!SharedPrefs.isShowSignTip(getViewContext())) {
            SharedPrefs.setShowSignTip(getViewContext(), true);
        }

        coinsUrl = model.getCoins_url();
        showFollowStats = model.num_show_type_switch();
        amountUrl = model.getAmount_url();
        middleBannerItems = model.getMiddle_banner();

        canConvert = model.canConvert();

        // Appends a resize-and-webp query to the avatar URL; if dipToPx returned 186, the suffix
        // is "?x-oss-process=image/resize,w_186,h_186/format,webp".
        ImageLoader2.displayImageWithCallbackAndError(getViewContext(), model.getAvatar() + "?x-oss-process=image/resize,w_" +
                        headerWidth + ",h_" + headerHeight + "/format,webp", imgHead,
                new ImageLoader2.ImageLoadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onImageSuccess(String imageUrl, ImageView image) {
                        // Copies the loaded avatar's bitmap into imgHe; if the drawable is not a
                        // BitmapDrawable the cast throws, the exception is swallowed and imgHe
                        // keeps its old image.
                        if (image != null && getViewContext() != null) {
                            try {
                                imgHe.setImageBitmap(((BitmapDrawable) image.getDrawable()).getBitmap());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onImageError(String imageUrl, ImageView image) {
                    }
                }, null, false);

        // An empty nickname is replaced by a fixed placeholder string.
        tvNickname.setText(TextUtils.isEmpty(model.getNickname()) ? "昵称未知" : model.getNickname());
        tvMoney.setText(model.getFormat_total_amount());
        tvMoneyPuppet.setText(model.getFormat_total_amount());


        String genderName = model.getSex().getName();
        // An empty gender name, or the name matching the fixed "unknown" value, shows the
        // set-gender prompt with no icon; otherwise the icon is the man icon for id "1" and the
        // women icon for any other id.
        if (TextUtils.isEmpty(genderName) || "未知".equals(genderName)) {
            mTvGender.setText(getString(R.string.set_gender));
            mTvGender.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            mTvGender.setText(model.getSex().getName());

            Drawable genderDrawable = model.getSex().getId().equals("1") ? ContextCompat.getDrawable(getContext(), R.mipmap.icon_man) : ContextCompat.getDrawable(getContext(), R.mipmap.icon_women);
            mTvGender.setCompoundDrawablesWithIntrinsicBounds(genderDrawable, null, null, null);
            mTvGender.setCompoundDrawablePadding(ScreenUtils.dpToPx(3));
        }

        // An empty age shows the set-birthday prompt; otherwise the age gets a fixed suffix.
        mTvBirthday.setText(TextUtils.isEmpty(model.getAge()) ? getString(R.string.set_birthday) : model.getAge() + "岁");

        // Labels and values switch together with showFollowStats, matching the click targets
        // chosen in onViewClick.
        if (showFollowStats) {
            tvAttentionCountBottom.setText(getViewContext().getString(R.string.attention));
            tvMyFansBottom.setText(R.string.fans);
            tvAttentionCount.setText(StringUtils.formatCount(model.getFollow_num()));
            tvMyFans.setText(StringUtils.formatCount(model.getFan_num()));
        } else {
            tvAttentionCountBottom.setText(getViewContext().getString(R.string.get_dz));
            tvMyFansBottom.setText(getViewContext().getString(R.string.today_coin));
            tvAttentionCount.setText(StringUtils.formatCount(model.getVideo_thumbs_num()));
            tvMyFans.setText(model.getFormat_total_coins());
        }
        // The banner is collapsed by setting this height to 0 rather than by changing its
        // visibility.
        ViewGroup.LayoutParams params = banner.getLayoutParams();

        // Both flags must be true for the one-yuan item to replace the banner.
        if (model.showTaskBanner() && model.isShowTaskBanner()) {
            //一元福利
            params.height = 0;
            banner.setLayoutParams(params);
            bannerTopLine.setVisibility(View.GONE);
            rlOneYuan.setVisibility(View.VISIBLE);
            oneYuanTopLine.setVisibility(View.VISIBLE);
            rlOneYuan.setOneYuan(model.getTask_banner());
        } else {
            //广告栏
            rlOneYuan.setVisibility(View.GONE);
            oneYuanTopLine.setVisibility(View.GONE);
            // The banner spans the full screen width; its height is derived from that width below.
            params.width = DeviceUtils.getScreenWidth(getViewContext());
            List<String> imagesList = new ArrayList<>();
            if (model.getMiddle_banner() == null || model.getMiddle_banner().isEmpty()) {
                //广告数据为空
                params.height = 0;
                banner.setLayoutParams(params);
                bannerTopLine.setVisibility(View.GONE);
            } else {
                bannerTopLine.setVisibility(View.VISIBLE);
                FindBannerItemModel tempItemModel;
                for (int i = 0; i < model.getMiddle_banner().size(); i++) {
                    tempItemModel = model.getMiddle_banner().get(i);
                    imagesList.add(tempItemModel.getResize_cover_image());
                }
                // Height is width times the first item's ratio, e.g. 1080 × 0.5 gives 540; a ratio
                // giving 0 or less falls back to 1080 × 12 / 75, which integer division makes 172.
                int height = (int) (params.width * model.getMiddle_banner().get(0).getImage_ratio());
                params.height = height > 0 ? height : params.width * 12 / 75;
                banner.setLayoutParams(params);
                banner.setImages(imagesList);
                banner.setImageLoader(new BannerImageLoader());
                // The model's time is in seconds and the banner delay in milliseconds, so 3
                // becomes 3000.
                banner.setDelayTime(model.getTime() * 1000);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Any exception from the lookup or the click handling is swallowed, so a
                        // bad position does nothing beyond the report.
                        if (!ClickUtil.isFastClick() && middleBannerItems != null) {
                            try {
                                Cmd157Reporter.report("3");
                                FindBannerItemModel itemModel = middleBannerItems.get(position);
                                onBannerItemClick(itemModel);
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                banner.start();
            }
        }
    }


    /**
     * Applies the home model: entry visibility, URLs, invite card, dynamic menu, likes row, push
     * text and wallet text, then recomputes the push entry and wallet divider.
     */
    @Override
    public void showMyHome(V2MemberMyhomeModel model) {
        if (model == null || getViewContext() == null) {
            return;
        }
        // Posted on every delivery, before any field of the model is read.
        EventBus.getDefault().post(new RefreshRedPointEvent());
        // Stored for showOneYuanDialog, which a banner of type "3" opens.
        oneYuanInfo = model.getOne_yuan_info();
        //红包入口开关
        if (model.getInput_invite_code() != null && model.getInput_invite_code().isDisplay()) {

            lineRedPackage.setVisibility(View.VISIBLE);
            llRedPackage.setVisibility(View.VISIBLE);
        } else {

            lineRedPackage.setVisibility(View.GONE);
            llRedPackage.setVisibility(View.GONE);
        }
        // When the task block is absent or not displayed, taskUrl and taskDot keep their previous
        // values.
        if (model.getTask() != null && model.getTask().isDisplay()) {
            taskDot.setVisibility(model.getTask().hasNew() ? View.VISIBLE : View.GONE);
            taskUrl = model.getTask().getUrl();
        }

        if (model.getInvite() != null && model.getInvite().isDisplay()) {
            inviteUrl = model.getInvite().getUrl();
            ImageLoader2.displayResizedImage(getViewContext(), model.getInvite().getIcon(), imgInviteFriendLeft,
                    AppContext.getResources().getDimensionPixelSize(R.dimen.dp_28),
                    AppContext.getResources().getDimensionPixelSize(R.dimen.dp_38));
            tvInviteFriendTitle.setText(model.getInvite().getTitle());
            tvInviteFriendDesc.setText(model.getInvite().getDesc());
            // Without a share button the card shows the arrow and the new-dot; with one it shows
            // the loaded share image and hides both.
            if (!model.getInvite().show_share_button()) {
                //没有分享按钮的话
                imgInviteFriendRight.setVisibility(View.VISIBLE);
                inviteDot.setVisibility(model.getInvite().hasNew() ? View.VISIBLE : View.GONE);
                imgInviteFriendShare.setVisibility(View.GONE);
            } else {
                ImageLoader2.displayResizedImage(getViewContext(), model.getInvite().getShare_button_image(), imgInviteFriendShare,
                        AppContext.getResources().getDimensionPixelSize(R.dimen.dp_84),
                        AppContext.getResources().getDimensionPixelSize(R.dimen.dp_48));
                imgInviteFriendShare.setVisibility(View.VISIBLE);
                inviteDot.setVisibility(View.GONE);
                imgInviteFriendRight.setVisibility(View.GONE);
            }
            rlInviteFriend.setVisibility(View.VISIBLE);
            inviteTopLine.setVisibility(View.VISIBLE);
        } else {
            rlInviteFriend.setVisibility(View.GONE);
            inviteTopLine.setVisibility(View.GONE);
        }

        // The title is replaced only when non-empty, and the row is shown only when is_display is
        // exactly 1.
        if (model.getDynamic_menu() != null) {
            dynamicMenuUrl = model.getDynamic_menu().getUrl();
            String text = model.getDynamic_menu().getTitle();
            if (!TextUtils.isEmpty(text)) {
                tvCourse.setText(text);
            }
            int isDisplay = model.getDynamic_menu().getIs_display();
            llCourse.setVisibility(isDisplay == 1 ? View.VISIBLE : View.GONE);
        }
        if (model.getMy_like() != null) {
            mTvMyLike.setText(model.getMy_like().getTitle());
            int isDisplay = model.getMy_like().getIs_display();
            mLlMyLike.setVisibility(isDisplay == 1 ? View.VISIBLE : View.GONE);
        }
        // The four checks cover each combination of the course and likes rows being VISIBLE or
        // GONE and set the dividers for that case.
        if (llCourse.getVisibility() == View.VISIBLE && mLlMyLike.getVisibility() == View.VISIBLE) {
            //当两个入口显示出来的时候用line分开
            getView().findViewById(R.id.view_personex2_line).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.view_personex2_8dp_line).setVisibility(View.VISIBLE);
        }
        if (llCourse.getVisibility() == View.VISIBLE && mLlMyLike.getVisibility() == View.GONE) {
            getView().findViewById(R.id.view_personex2_8dp_line).setVisibility(View.VISIBLE);
        }
        if (llCourse.getVisibility() == View.GONE && mLlMyLike.getVisibility() == View.VISIBLE) {
            getView().findViewById(R.id.view_personex2_8dp_line).setVisibility(View.VISIBLE);
        }
        if (llCourse.getVisibility() == View.GONE && mLlMyLike.getVisibility() == View.GONE) {
            getView().findViewById(R.id.view_personex2_line).setVisibility(View.GONE);
            getView().findViewById(R.id.view_line_personex2_wallet).setVisibility(View.GONE);
        }

        if (model.getPush_menu() != null) {
            String text = model.getPush_menu().getDesc();
            if (!TextUtils.isEmpty(text)) {
                tvOpenPushTips.setText(text);
            }
        }
        if (model.getMy_wallet() != null) {
            walletUrl = model.getMy_wallet().getUrl();
            tvWalletTips.setText(model.getMy_wallet().getDesc());
        }
        // updatePushEntry must run first because updateWalletDivider reads llOpenPush's
        // visibility.
        updatePushEntry();
        updateWalletDivider();
    }

    /**
     * Sets the dividers from the red-package and push rows: both gone hides both, exactly one
     * shown shows only the 8dp gap, both shown shows both; an INVISIBLE row matches no branch and
     * leaves them unchanged.
     */
    private void updateWalletDivider() {
        if (llRedPackage.getVisibility() == View.GONE && llOpenPush.getVisibility() == View.GONE) {
            mViewWallet8dp.setVisibility(View.GONE);
            lineMyTask.setVisibility(View.GONE);
        } else if (llRedPackage.getVisibility() == View.VISIBLE && llOpenPush.getVisibility() == View.GONE) {
            mViewWallet8dp.setVisibility(View.VISIBLE);
            lineMyTask.setVisibility(View.GONE);
        } else if (llRedPackage.getVisibility() == View.GONE && llOpenPush.getVisibility() == View.VISIBLE) {
            mViewWallet8dp.setVisibility(View.VISIBLE);
            lineMyTask.setVisibility(View.GONE);
        } else if (llRedPackage.getVisibility() == View.VISIBLE && llOpenPush.getVisibility() == View.VISIBLE) {
            mViewWallet8dp.setVisibility(View.VISIBLE);
            lineMyTask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches a banner tap by type: "1" opens a video, "2" a web page, "3" the one-yuan dialog;
     * other types fall back to matching show_type.
     */
    public void onBannerItemClick(FindBannerItemModel item) {
        if (item == null || getViewContext() == null) {
            return;
        }
        Context context = getViewContext();
        Bundle bundle = new Bundle();
        new ReportCmd134("4").reportImmediatelly();
        // A type "1" item whose context is not an Activity skips the video and is checked against
        // the show_type cases instead.
        if ("1".equals(item.getType()) && context instanceof Activity) {
            Activity activityRef = (Activity) context;
            JumpVideoDetailUtils.loadVideoAndOpen(new SoftReference<>(activityRef).get(),
                    item.getLink().getFile_id(),false,"personBanner");
        } else if ("2".equals(item.getType())) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.appendCommonParams(context, item.getLink().getUrl()))
                    .navigation(context);
        } else if ("3".equals(item.getType())) {
            showOneYuanDialog();
        } else if (item.getShow_type().equals("bind_wx")) {
            LoginHelper.handleLoginResult(context, 9);
        } else if (item.getShow_type().equals("bind_telephone")) {
            // The bundle is only filled for this case, marking the login page as opened from
            // settings.
            bundle.putBoolean("key_is_setting_to_login", true);
            ARouter.getInstance().build("/activity/login").with(bundle).withTransition(R.anim.slide_bottom_in,
                    R.anim.slide_bottom_out).navigation(AppContext.getManager().getTopActivity());
        } else if (item.getShow_type().equals("modify_member_info")) {
            ARouter.getInstance().build("/activity/user_info_2").navigation(context);
        }

    }

    /**
     * Uses Fragment.isVisible, which is true only while added, not hidden and with its view
     * attached and shown.
     */
    @Override
    public boolean isPageVisible() {
        return this.isVisible();
    }


    /**
     * Guarded because the presenter can call this after onDestroyView has unbound the layout.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Called by the swipe gesture and by onResume; without a live presenter nothing is refreshed.
     */
    @Override
    public void onRefresh() {
        if (presenterRef != null && presenterRef.get() != null) {
            presenterRef.get().refreshPage();
        }
    }

    /**
     * Reads both the in-app push setting and the system notification state; the entry is hidden
     * only when both are on.
     */
    private void updatePushEntry() {
        pushEnabled = SharedPrefs.isPushNotice(YPApp.getGlobalContext());
        systemNotifyEnabled = DeviceUtils.isNotificationEnabled(YPApp.getGlobalContext());

        if (pushEnabled && systemNotifyEnabled) {
            llOpenPush.setVisibility(View.GONE);
        } else {
            llOpenPush.setVisibility(View.VISIBLE);
            // Sent each time the entry is shown here, i.e. on every showMyHome where either
            // setting is off.
            new ReportCmd180("1").reportImmediatelly();
        }
    }

    /**
     * Opens only for an Activity context that is still alive; oneYuanInfo is whatever the last
     * showMyHome stored and is null if none has run.
     */
    private void showOneYuanDialog() {
        Context context = getViewContext();
        if (context == null || !(context instanceof Activity) || !AppUtils.isActivityAlive((Activity) context)) {
            return;
        }
        if (oneYuanInfoDialog != null && oneYuanInfoDialog.isShowing()) {
            oneYuanInfoDialog.cancel();
        }
        oneYuanInfoDialog = new OneYuanInfoDialog(context, oneYuanInfo);
        oneYuanInfoDialog.show();
    }


    /**
     * EventBus calls this on the main thread; only auto-refresh events reload, and only while the
     * page is active.
     */
    public void onEventMainThread(RedPointEvent event) {
        if (event.isAutoRefresh()) {
            CommentView presenter = this.presenterRef.get();
            if (presenterRef != null && presenter != null && isPageActive) {
                presenter.reloadMyHome();
            }
        }
    }

    @Override
    protected void onUserHidden() {
        super.onUserHidden();
        // Hidden pages stop reacting to red-point reload events until shown again.
        isPageActive = false;
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        isPageActive = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here as well as in onUserVisible, since either can mark the page active.
        isPageActive = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPageActive = false;
    }
}
