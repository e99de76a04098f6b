/*
 * A panel that fills its parent, shows one comment thread for a video and lets the user reply to
 * it. show stores the item, starts an empty comments list and rebuilds the views, which then fetch
 * the thread. The adapter is given that same list, and refreshList notifies it after each change.
 * A reply is appended locally once the server returns it, with its date-header flag worked out
 * against the last entry. The bottom part slides in and out, while the top area appears after a
 * delay and hides at once on close.
 */
package com.lanmerio.veltezo.h5comment.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.h5comment.api.H5CommentApi;
import com.lanmerio.veltezo.h5comment.adapter.H5CommentDetailAdapter;
import com.lanmerio.veltezo.main.api.CommentApi;
import com.lanmerio.veltezo.view.base.CommentInputDialog;
import com.lanmerio.veltezo.view.dialog.CommentBindPhoneDialog;
import com.lanmerio.veltezo.view.dialog.PublishFrequentlyDialog;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.report.ReportCmd184;
import com.lanmerio.ypbasemodule.report.ReportCmd190;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.JumpVideoDetailUtils;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentDetailModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情页弹框组件。
 */
public class H5CommentDetail extends LinearLayout implements View.OnClickListener,
        H5CommentDetailAdapter.CommentClickListener {
    private static final String TAG = H5CommentDetail.class.getSimpleName();
    private Context context;
    private View contentView;
    private View topView;
    private RelativeLayout bottomLayout;
    private ImageView closeButton;
    private TextView titleView;
    private AdvancedRecyclerView recyclerView;
    private TextView inputView;
    private CommentInputDialog inputDialog;
    private H5CommentDetailAdapter adapter;
    /**
     * Adapter entries are CommentItemModel objects, and after loading possibly a video info object
     * at index 0. The list is replaced on each show.
     */
    private List<Object> comments;
    /**
     * The item passed to show; its video and comment id drive both the detail request and the
     * reply.
     */
    private H5CommentItemModel commentItem;
    private CommentBindPhoneDialog bindPhoneDialog;
    /**
     * True while the slide-out animation runs; hide does nothing then, and show resets it.
     */
    private boolean isClosing;


    /**
     * Chooses which report sendComment fires; the message-page subclass sets it.
     */
    protected boolean isMessageSource = false;


    protected boolean isMessageMode;

    public H5CommentDetail(Context context) {
        this(context, null);
    }

    public H5CommentDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5CommentDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    /**
     * Inflates into this layout, in place of the content of an item shown before.
     */
    private void setupViews(H5CommentItemModel data) {
        // Without this, a second show would add a second inflated layout below the first.
        removeAllViews();
        // With this view as root, the layout is attached here and the call returns this view
        // itself.
        contentView = View.inflate(context, R.layout.view_h5_comment_detail, this);

        topView = contentView.findViewById(R.id.app_view_h5c_detail_top);
        bottomLayout = contentView.findViewById(R.id.app_rl_h5c_detail_bottom);
        closeButton = contentView.findViewById(R.id.app_img_h5c_detail_close);
        titleView = contentView.findViewById(R.id.app_tv_h5c_detail_title);
        recyclerView = contentView.findViewById(R.id.app_recy_h5c_detail);
        inputView = contentView.findViewById(R.id.app_tv_h5c_detail_bottom);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeEnable(false);
        // The adapter receives the list that show has just created, so show must assign comments
        // before calling this method.
        adapter = new H5CommentDetailAdapter(context, comments);
        adapter.setCommentClickListener(this);
        recyclerView.setAdapter(adapter);

        titleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        topView.setOnClickListener(this);
        inputView.setOnClickListener(this);

        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);

        // Both texts use the commenter's nickname; the bottom text is also passed to the input
        // dialog when it opens.
        String title = context.getString(R.string.app_h5_comment_detail_title_suffix, data.getMember().getNickname());
        String bottomText = context.getString(R.string.app_h5_comment_detail_bottom_suffix, data.getMember().getNickname());
        titleView.setText(title);
        inputView.setText(bottomText);
        // Runs last and reads commentItem, which show sets before building the views.
        loadDetail();
    }

    /**
     * Fetches the thread for the current item's video id and comment id; it is overridable so a
     * subclass can set state first.
     */
    protected void loadDetail() {
       H5CommentApi.getCommentDetail(commentItem.getVideo().getId(), commentItem.getComment_id(), new TypedCallback<H5CommentDetailModel>() {
            @Override
            public void onResult(H5CommentDetailModel data) {
                if(data != null) {
                    comments.addAll(data.getData());
                }

                //重新计算存在时间戳的数据，避免重复时间戳的情况。
                for(int i = 0; i < comments.size(); i++) {
                    // The first entry always shows its time. Later entries only gain the flag and
                    // never lose it; for example, days A, A, B at indexes 0 to 2 give flags on 0
                    // and 2.
                    if(i == 0) {
                        CommentItemModel comment = (CommentItemModel) comments.get(i);
                        comment.setShowTime(true);
                    } else {
                        CommentItemModel curItem = (CommentItemModel) comments.get(i);
                        if(i-1 > 0) {
                            CommentItemModel preItem = (CommentItemModel) comments.get(i - 1);
                            if(!curItem.getTimeDay().equals(preItem.getTimeDay())) {
                                curItem.setShowTime(true);
                            }

                            comments.set(i, curItem);
                        }
                    }
                }

                // Inserted only after the loop, whose casts to CommentItemModel would fail on this
                // entry.
                if(data != null && data.isShowVideoInfo()) {
                    // 判断是否需要展示视频作者与视频的详情
                    comments.add(0, data.getVideo_info());
                }

                refreshList();
            }

            @Override
            public void onFailure(int i, String s) {
                // An error after entries were already shown leaves the list as it is.
                if(comments == null || comments.isEmpty()) {
                    recyclerView.finishRefresh();
                    recyclerView.showEmpty();
                }
            }
        });
    }

    private void refreshList() {
        // Returns quietly if setupViews has not run yet.
        if (context == null || recyclerView == null) return;
        recyclerView.finishRefresh();

        if (comments != null && !comments.isEmpty()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Scrolls to the last entry so that a newly appended reply is in view.
                layoutManager.scrollToPositionWithOffset(comments.size() - 1, 0);
            }
        } else {
            recyclerView.showEmpty();
        }

        if (adapter != null) {
            // Every entry comes from one request, so load-more is switched off on each refresh.
            adapter.setLoadMoreEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    public void show(H5CommentItemModel item) {
        // loadDetail and sendComment both read the item's video, so an item without one is
        // ignored.
        if(item == null || item.getVideo() == null) {
            return;
        }

        commentItem = item;
        comments = new ArrayList<>();
        // Reset so that hide works again for this showing.
        isClosing = false;
        setupViews(item);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.main_comment_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        bottomLayout.startAnimation(animation);
        // The top area is revealed 300 ms after the slide-in starts; cancelAnimations removes this
        // pending call.
        topView.postDelayed(showTopRunnable, 300);
        setVisibility(View.VISIBLE);
    }

    private Runnable showTopRunnable = new Runnable() {
        @Override
        public void run() {
            if (topView != null) {
                topView.setVisibility(View.VISIBLE);

                topView.startAnimation(createAlphaAnimation());
            }
        }
    };

    protected Animation createAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // One millisecond, so the top area appears practically at once.
        alphaAnimation.setDuration(1);
        return alphaAnimation;
    }

    public void hide() {
        if (context == null || isClosing) return;

        if (topView != null) {
            // The top area vanishes at once, before the bottom part slides out.
            topView.setVisibility(INVISIBLE);
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.main_comment_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClosing = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set to GONE only after the animation, so the slide-out stays visible while it
                // runs.
                setVisibility(GONE);
                isClosing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        bottomLayout.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // The close icon and the top area both close the panel; the bottom bar opens the reply
        // dialog.
        switch (v.getId()) {
            case R.id.app_img_h5c_detail_close:
            case R.id.app_view_h5c_detail_top:
                hide();
                break;
            case R.id.app_tv_h5c_detail_bottom:
                showInputDialog();
                break;
        }
    }

    private void showInputDialog() {
        // No dialog is opened for a finished Activity.
        if (context == null || (context instanceof Activity && !AppUtils.isActivityAlive((Activity) context))) {
            return;
        }

        inputDialog = new CommentInputDialog(context,
                inputView.getText().toString(),
                new CommentInputDialog.OnCommentSendListener() {
                    @Override
                    public void onSend(String s) {
                        s = s.trim();
                        // Blank input after trimming only shows a prompt.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.app_please_input_comment));
                        } else if (AppUtils.ensureLoginFrom(context, 15)) {
                            // The bind-phone prompt appears at most once, because
                            // showBindPhoneDialog saves it as shown. After that, a user without a
                            // phone number can send.
                            if (!AppUtils2.isCommentBindPhoneShown(context) && TextUtils.isEmpty(AppUtils2.getUserPhone(context))) {
                                showBindPhoneDialog();
                            } else {
                                sendComment(s);
                            }
                        }
                    }
                });
        // The dialog is only shown when the context is a BaseActivity, whose fragment manager it
        // uses.
        if (context != null && context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            inputDialog.show(activity.getFragmentManager(), "dialog");
        }
    }

    private void sendComment(String content) {
        // Replies under the item's comment id for its video file id. The report below fires as
        // soon as the request starts, whatever its outcome.
        CommentApi.submitComment(commentItem.getVideo().getFile_id(),
                content,
                commentItem.getComment_id(),
                "h5_send_comment",
                new TypedCallback<CommentItemModel>() {
                    @Override
                    public void onResult(CommentItemModel data) {
                        onCommentSent(data);
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }
                });

        // 评论上报
        if(isMessageSource) {
            new ReportCmd184("10", "").reportImmediatelly();
        } else {
            new ReportCmd190("4", "").reportImmediatelly();
        }
    }

    private void onCommentSent(CommentItemModel comment) {
        try {
            // A reply under review gets a toast, and its status is set to 2 before it is listed.
            if (comment.isAuditing()) {
                ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.app_comment_auditing));
                comment.setStatus(2);
            }

            // Closes the input dialog only while it is still showing.
            if (inputDialog != null && inputDialog.getDialog() != null && inputDialog.getDialog().isShowing()) {
                inputDialog.dismiss();
            }

            if (comments != null) {
                comment.setIsOwn(true);
                // create_at becomes the first ten characters of create_time. A shorter value
                // throws, the exception is caught below, and the reply is not listed.
                comment.setCreate_at(comment.getCreate_time().substring(0, 10));
                // The time is shown for the first entry, for a reply after a lone video info
                // entry, or when the reply's day differs from the last entry's.
                if (comments.isEmpty()) {
                    comment.setShowTime(true);
                } else if (comments.size() == 1 && (!(comments.get(0) instanceof CommentItemModel))) {
                    comment.setShowTime(true);
                } else {
                    CommentItemModel item = (CommentItemModel) comments.get(comments.size() - 1);
                    if (!comment.getTimeDay().equals(item.getTimeDay())) {
                        comment.setShowTime(true);
                    } else {
                        comment.setShowTime(false);
                    }
                }
                // Appended at the end, which refreshList then scrolls to.
                comments.add(comments.size(), comment);
                refreshList();
            }

        } catch (Exception ex) {
            // Any failure in the steps above is only logged.
            Logger2.logVerbose(TAG, "dealSendCommentResponse excepiton:" + ex.toString());
        }
    }

    private void showBindPhoneDialog() {
        // Created once and reused; the listener is set again on each call.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new CommentBindPhoneDialog(context);
        }

        bindPhoneDialog.setListener(new PublishFrequentlyDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                ARouter.getInstance()
                        .build("/activity/update_phone_step_2")
                        .navigation(context);
                bindPhoneDialog.cancel();
            }
        });
        bindPhoneDialog.show();
        // Marked shown at once, so later sends skip this prompt.
        AppUtils2.saveCommentBindPhoneShown(context, true);
    }

    @Override
    public void onAvatarClick(int position) {
        // Ignores rapid repeat taps and positions outside comments.
        if (ClickUtil.isFastClick() || AppUtils.isIndexOutOfRange(position, comments)) return;

        Object item = comments.get(position);
        if (item == null || !(item instanceof CommentItemModel)) return;

        CommentItemModel commentItem = (CommentItemModel) item;
        // Only comment entries with a member open a profile; the video info entry is skipped.
        if (commentItem.getMember() != null) {
            OtherCenterRouter.openOtherCenter(commentItem.getMember().getId(), 11);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (ClickUtil.isFastClick() || AppUtils.isIndexOutOfRange(position, comments)) return;

        Object item = comments.get(position);
        // Only the video info entry opens the video; comment rows are ignored here.
        if (item == null || !(item instanceof H5CommentDetailModel.CommentDetialVideoInfo)) return;

        H5CommentDetailModel.CommentDetialVideoInfo commentItem = (H5CommentDetailModel.CommentDetialVideoInfo) item;
        // Casts the context to Activity, so this view must be created with one.
        JumpVideoDetailUtils.loadVideoAndOpen((Activity) context, commentItem.getFile_id(), false, "messageComment");
    }

    public void cancelAnimations() {
        if (topView != null) {
            // Drops the delayed reveal of the top area if it has not yet run.
            topView.removeCallbacks(showTopRunnable);
            topView.clearAnimation();
        }

        if (bottomLayout != null) {
            bottomLayout.clearAnimation();
        }
    }
}
