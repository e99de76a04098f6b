/*
 * Looks up every view the PersonFragmentEx2 screen needs in an inflated layout, stores each one in
 * a field of the fragment, and wires click handling, all through ButterKnife's Unbinder contract.
 * The constructor does all the lookup and wiring in one pass over the source view, and unbind
 * undoes it. Eighteen views forward their clicks to the fragment's single onViewClick method. Each
 * of those eighteen views is also kept in a private field here, because unbind needs it to detach
 * the listener. The binding is good for one use: after unbind it refuses to run again.
 */
package com.lanmerio.veltezo.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.customview.MsgRedPointView;
import com.lanmerio.veltezo.widgets.PersonOneYuanItem;
import com.lanmerio.veltezo.widgets.PersonScrollView;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.youth.banner.Banner;

/**
 * Holds the bound fragment plus the clickable views, so that unbind can clear both. The fragment's
 * fields are written directly, so they must not be private.
 */
public class PersonFragmentEx2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null by unbind, and that null is what marks the
   * binding as already cleared.
   */
  private PersonFragmentEx2 target;

  /**
   * This field and the seventeen like it below keep a reference to each view that received a click
   * listener. unbind reads them to call setOnClickListener(null) on exactly those views.
   */
  private View imgHeadView;

  private View tvNicknameView;

  private View rlInviteFriendView;

  private View llMyTaskView;

  private View llRedPackageView;

  private View llOpenPushView;

  private View llCourseView;

  private View tvGenderView;

  private View tvBirthdayView;

  private View tvZodiacView;

  private View llMyLikeView;

  private View tvHomePageView;

  /**
   * walletView, settingView, attentionCountView, moneyView, myFansView and messageView have no
   * matching fragment field. They exist here only for click handling, so these references are the
   * only way unbind can reach them.
   */
  private View walletView;

  private View settingView;

  private View attentionCountView;

  private View moneyView;

  private View myFansView;

  private View messageView;

  /**
   * Binds in source order, against the given root. Each lookup is a "required" one, so the first
   * id that is absent, or bound to the wrong type, throws right away. Fields and listeners set
   * before that point stay in place, because the constructor never returns a binding that could
   * undo them.
   */
  public PersonFragmentEx2_ViewBinding(final PersonFragmentEx2 target, View source) {
    this.target = target;

    // Scratch slot reused for each view that needs both a cast field and a listener; it is
    // overwritten before each use.
    View view;
    // findRequiredViewAsType finds the id and casts it in one step. The quoted text only names the
    // field in the exception message when the view is missing or of another class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_view_pex2, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_pex2, "field 'scrollView'", PersonScrollView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_pex2header, "field 'rlHeader'", RelativeLayout.class);
    target.imgHe = Utils.findRequiredViewAsType(source, R.id.img_pex2header, "field 'imgHe'", ImageView.class);
    // Views that take a click are found first as a plain View and cast afterwards. This lets the
    // same reference be stored, cast, and given a listener. The description names both the field
    // and the method, so an error points at either binding.
    view = Utils.findRequiredView(source, R.id.img_pex2header_icon, "field 'imgHead' and method 'onViewClick'");
    target.imgHead = Utils.castView(view, R.id.img_pex2header_icon, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // The anonymous listener captures the final target parameter, so the view holds a reference to
    // the fragment until unbind clears the listener. The debouncing base class filters rapid
    // repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method with itself as v, so any per-view behaviour
        // must come from inspecting v, such as its id.
        target.onViewClick(v);
      }
    });
    // The nickname text shares the handler with the avatar image above. A tap on either reaches
    // onViewClick, with a different v.
    view = Utils.findRequiredView(source, R.id.tv_pex2header_nickname, "field 'tvNickname' and method 'onViewClick'");
    target.tvNickname = Utils.castView(view, R.id.tv_pex2header_nickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_pex2header_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvAttentionCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_pex2header_attention_count_bottom, "field 'tvAttentionCountBottom'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_pex2header_money, "field 'tvMoney'", TextView.class);
    target.tvMyFans = Utils.findRequiredViewAsType(source, R.id.tv_pex2header_my_fans, "field 'tvMyFans'", TextView.class);
    target.tvMyFansBottom = Utils.findRequiredViewAsType(source, R.id.tv_pex2header_my_fans_bottom, "field 'tvMyFansBottom'", TextView.class);
    // bannerTopLine, inviteTopLine, inviteDot, taskDot and the other line views are bound as plain
    // View. No cast is done, so any view class under these ids is accepted.
    target.bannerTopLine = Utils.findRequiredView(source, R.id.p2_pheader_banner_top_line, "field 'bannerTopLine'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.p2_pheader_banner, "field 'banner'", Banner.class);
    target.inviteTopLine = Utils.findRequiredView(source, R.id.p2_pheader_invite_top_Line, "field 'inviteTopLine'");
    view = Utils.findRequiredView(source, R.id.rl_personex2_invite_friend, "field 'rlInviteFriend' and method 'onViewClick'");
    target.rlInviteFriend = Utils.castView(view, R.id.rl_personex2_invite_friend, "field 'rlInviteFriend'", RelativeLayout.class);
    rlInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This block of invite-friend children is bound without listeners. Only the surrounding
    // rlInviteFriend container, bound just above, receives clicks.
    target.imgInviteFriendLeft = Utils.findRequiredViewAsType(source, R.id.img_invite_friend_left, "field 'imgInviteFriendLeft'", ImageView.class);
    target.tvInviteFriendTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend_title, "field 'tvInviteFriendTitle'", TextView.class);
    target.tvInviteFriendDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend_desc, "field 'tvInviteFriendDesc'", TextView.class);
    target.imgInviteFriendRight = Utils.findRequiredViewAsType(source, R.id.img_invite_friend_right, "field 'imgInviteFriendRight'", ImageView.class);
    target.imgInviteFriendShare = Utils.findRequiredViewAsType(source, R.id.img_invite_friend_share, "field 'imgInviteFriendShare'", ImageView.class);
    target.inviteDot = Utils.findRequiredView(source, R.id.view_invite_dot, "field 'inviteDot'");
    view = Utils.findRequiredView(source, R.id.ll_personex_my_task, "field 'llMyTask' and method 'onViewClick'");
    target.llMyTask = Utils.castView(view, R.id.ll_personex_my_task, "field 'llMyTask'", LinearLayout.class);
    llMyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.taskDot = Utils.findRequiredView(source, R.id.view_task_dot, "field 'taskDot'");
    target.lineMyTask = Utils.findRequiredView(source, R.id.line_personex2_my_task, "field 'lineMyTask'");
    view = Utils.findRequiredView(source, R.id.ll_personex_red_package, "field 'llRedPackage' and method 'onViewClick'");
    target.llRedPackage = Utils.castView(view, R.id.ll_personex_red_package, "field 'llRedPackage'", LinearLayout.class);
    llRedPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lineRedPackage = Utils.findRequiredView(source, R.id.line_personex_red_package, "field 'lineRedPackage'");
    view = Utils.findRequiredView(source, R.id.ll_personex_open_push, "field 'llOpenPush' and method 'onViewClick'");
    target.llOpenPush = Utils.castView(view, R.id.ll_personex_open_push, "field 'llOpenPush'", LinearLayout.class);
    llOpenPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvOpenPushTips = Utils.findRequiredViewAsType(source, R.id.tv_personex2_open_push, "field 'tvOpenPushTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personex_course, "field 'llCourse' and method 'onViewClick'");
    target.llCourse = Utils.castView(view, R.id.ll_personex_course, "field 'llCourse'", LinearLayout.class);
    llCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_personex_course, "field 'tvCourse'", TextView.class);
    target.oneYuanTopLine = Utils.findRequiredView(source, R.id.p2_pheader_one_yuan_top_line, "field 'oneYuanTopLine'");
    // PersonOneYuanItem is a project widget. The cast fails here if the layout puts a different
    // class under this id.
    target.rlOneYuan = Utils.findRequiredViewAsType(source, R.id.p2_pheader_one_yuan, "field 'rlOneYuan'", PersonOneYuanItem.class);
    target.tvWalletTips = Utils.findRequiredViewAsType(source, R.id.tv_personex2_wallet_tips, "field 'tvWalletTips'", TextView.class);
    target.tvMoneyPuppet = Utils.findRequiredViewAsType(source, R.id.tv_pex2header_money_puppet, "field 'tvMoneyPuppet'", TextView.class);
    // Gender, birthday and zodiac text views each become clickable. They use the same pattern as
    // above: find, cast to TextView, keep a reference, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_pex2_gender, "field 'mTvGender' and method 'onViewClick'");
    target.mTvGender = Utils.castView(view, R.id.tv_pex2_gender, "field 'mTvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pex2_birthday, "field 'mTvBirthday' and method 'onViewClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_pex2_birthday, "field 'mTvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pex2_zodiac, "field 'mTvZodiac' and method 'onViewClick'");
    target.mTvZodiac = Utils.castView(view, R.id.tv_pex2_zodiac, "field 'mTvZodiac'", TextView.class);
    tvZodiacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // mMsgView and mRlMsg are only stored; the clickable element of the message area is
    // img_pex2header_message, bound at the end of the constructor.
    target.mMsgView = Utils.findRequiredViewAsType(source, R.id.view_msg, "field 'mMsgView'", MsgRedPointView.class);
    target.mRlMsg = Utils.findRequiredViewAsType(source, R.id.rl_pex2header_message, "field 'mRlMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_personex_mylike, "field 'mLlMyLike' and method 'onViewClick'");
    target.mLlMyLike = Utils.castView(view, R.id.ll_personex_mylike, "field 'mLlMyLike'", LinearLayout.class);
    llMyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvMyLike = Utils.findRequiredViewAsType(source, R.id.tv_personex_mylike, "field 'mTvMyLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_homepage, "field 'mTvHomePage' and method 'onViewClick'");
    target.mTvHomePage = Utils.castView(view, R.id.tv_personal_homepage, "field 'mTvHomePage'", TextView.class);
    tvHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mViewWallet8dp = Utils.findRequiredView(source, R.id.view_wallet_personex2_8dp_line, "field 'mViewWallet8dp'");
    // The description mentions only the method because no fragment field receives this view. A
    // missing id still throws, and the error names onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_personex_wallet, "method 'onViewClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personex_setting, "method 'onViewClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_perx2header_attention_count, "method 'onViewClick'");
    attentionCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pex2header_money, "method 'onViewClick'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pex2header_my_fans, "method 'onViewClick'");
    myFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This is the last binding. After it, all eighteen views that got listeners are recorded in
    // the private fields, which unbind depends on.
    view = Utils.findRequiredView(source, R.id.img_pex2header_message, "method 'onViewClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the remaining steps can still reach the
    // fragment.
    PersonFragmentEx2 target = this.target;
    // A second call finds target already null and throws. The cleanup therefore never runs twice,
    // so it never calls setOnClickListener on a field that was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step failed, the binding would still count
    // as used.
    this.target = null;

    // Nulling each fragment field keeps the fragment from holding views of a layout that is being
    // discarded. Code in the fragment that runs after unbind sees null here.
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.rlHeader = null;
    target.imgHe = null;
    target.imgHead = null;
    target.tvNickname = null;
    target.tvAttentionCount = null;
    target.tvAttentionCountBottom = null;
    target.tvMoney = null;
    target.tvMyFans = null;
    target.tvMyFansBottom = null;
    target.bannerTopLine = null;
    target.banner = null;
    target.inviteTopLine = null;
    target.rlInviteFriend = null;
    target.imgInviteFriendLeft = null;
    target.tvInviteFriendTitle = null;
    target.tvInviteFriendDesc = null;
    target.imgInviteFriendRight = null;
    target.imgInviteFriendShare = null;
    target.inviteDot = null;
    target.llMyTask = null;
    target.taskDot = null;
    target.lineMyTask = null;
    target.llRedPackage = null;
    target.lineRedPackage = null;
    target.llOpenPush = null;
    target.tvOpenPushTips = null;
    target.llCourse = null;
    target.tvCourse = null;
    target.oneYuanTopLine = null;
    target.rlOneYuan = null;
    target.tvWalletTips = null;
    target.tvMoneyPuppet = null;
    target.mTvGender = null;
    target.mTvBirthday = null;
    target.mTvZodiac = null;
    target.mMsgView = null;
    target.mRlMsg = null;
    target.mLlMyLike = null;
    target.mTvMyLike = null;
    target.mTvHomePage = null;
    target.mViewWallet8dp = null;

    // Removing the listener drops the view's link to the captured fragment. Setting the field to
    // null then drops this object's link to the view. The same pair repeats for every retained
    // view.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    rlInviteFriendView.setOnClickListener(null);
    rlInviteFriendView = null;
    llMyTaskView.setOnClickListener(null);
    llMyTaskView = null;
    llRedPackageView.setOnClickListener(null);
    llRedPackageView = null;
    llOpenPushView.setOnClickListener(null);
    llOpenPushView = null;
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvZodiacView.setOnClickListener(null);
    tvZodiacView = null;
    llMyLikeView.setOnClickListener(null);
    llMyLikeView = null;
    tvHomePageView.setOnClickListener(null);
    tvHomePageView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    attentionCountView.setOnClickListener(null);
    attentionCountView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    myFansView.setOnClickListener(null);
    myFansView = null;
    // The message icon is the last of the eighteen retained views. After this line, every
    // reference this object held has been released.
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
