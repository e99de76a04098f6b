/*
 * Runs a sliding comment panel for one video item, as a container that inflates fresh content each
 * time it opens. showComments and showReplyTo store the item and caller code, rebuild the content
 * through setupView, load page 1 and play the in-animation; reply variants open the input dialog
 * once that animation ends. The paging state page and hasMore is shared by onRefresh, onLoadMore
 * and the list callbacks, which merge results into the comments list the adapter shows. A message
 * typed in the input dialog passes login and phone checks, is submitted, then inserted locally
 * while the count is bumped. hideComments plays the out-animation, removes the content and posts a
 * SyncVideoEvent, and a downward swipe of over 200 px with the first item visible does the same.
 */
package com.lanmerio.veltezo.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.HomeTabCommentAdapter;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.main.api.CommentApi;
import com.lanmerio.veltezo.util.CommentItemUtils;
import com.lanmerio.veltezo.view.base.CommentInputDialog;
import com.lanmerio.veltezo.view.dialog.CommentBindPhoneDialog;
import com.lanmerio.veltezo.view.dialog.PublishFrequentlyDialog;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.report.ReportCmd130;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.event.CommentReportEvent;
import com.lanmerio.ypcommondefinemodule.event.SyncVideoEvent;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.CommentListModel;
import com.lanmerio.ypcommondefinemodule.model.EmptyModel;
import com.lanmerio.ypcommondefinemodule.model.V2CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeTabComment extends LinearLayout implements View.OnClickListener,
        HomeTabCommentAdapter.ItemActionListener, AdvancedRecyclerView.OnLoadMoreListener, AdvancedRecyclerView.OnLoadMoreListener2 {
    private static final String TAG = HomeTabComment.class.getSimpleName();
    /**
     * Set by showComments, showReplyTo and openInputDialog. setupView, sending, liking and paging
     * all read it, so one of those must run first.
     */
    private VideoItemModel videoItem;
    private Context context;
    /**
     * Caller code stored by the open methods. It is passed to AppUtils.ensureLoginFrom, and
     * reportComment maps 5 to type "1" and 6 to type "2".
     */
    private int sourceType;

    private ImageView closeImageView;

    private TextView commentClickView;
    private TextView commentCountView;
    /**
     * Set only when the first child of this layout has id view_small_video_top. When set, it works
     * as a tap-to-close area and changes what getFrom returns.
     */
    private View smallVideoTopView;
    private AdvancedRecyclerView recyclerView;
    private HomeTabCommentAdapter adapter;

    /**
     * List shared with the adapter. Changing it needs notifyDataSetChanged, or a show call on the
     * recycler view, for the screen to follow.
     */
    private List<V2CommentItemModel> comments;
    private CommentInputDialog inputDialog;
    private CommentBindPhoneDialog bindPhoneDialog;
    private View commentView;
    /**
     * Id of the comment a new message replies to, sent with submitComment. It is emptied whenever
     * the dialog opens without a hint.
     */
    private String replyToId;
    /**
     * Y positions of the last ACTION_DOWN and ACTION_UP seen by dispatchTouchEvent, used for
     * swipe-down-to-close.
     */
    private float touchDownY, touchUpY;
    /**
     * 1-based page number sent with each list request. onRefresh resets it to 1, onLoadMore adds
     * one, and a failed later page takes one back.
     */
    private int page = 1;
    /**
     * Copied from the pager of the last result. When it is false, getCommentList only shows a
     * toast.
     */
    private boolean hasMore = true;
    private boolean hiding; // while hiding animation
    /**
     * Set when a comment is accepted without audit, and carried in the SyncVideoEvent posted on
     * hide. No method here resets it.
     */
    private boolean commentSent; // comment sent
    /**
     * True only after openInputDialog, and showComments clears it. onCommentSent uses it to decide
     * whether its event carries commentSent or false.
     */
    private boolean isDirectReply;

    /**
     * Passed to the adapter, and sent as a string with each new comment.
     */
    private int source;

    public HomeTabComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public HomeTabComment(Context context) {
        this(context, null);
    }

    public HomeTabComment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Rebuilds the panel content from scratch: a new list, a freshly inflated layout, a new
     * adapter and new listeners, then a page-1 load and attaching the content. videoItem must be
     * set before this runs.
     */
    private void setupView() {
        if (comments != null) {
            comments.clear();
        }
        comments = new ArrayList<>();
        commentView = View.inflate(context, R.layout.view_main_comment, null);
        recyclerView = (AdvancedRecyclerView) commentView.findViewById(R.id.recy_main_comment);
        closeImageView = (ImageView) commentView.findViewById(R.id.img_main_comment_close);
        commentClickView = (TextView) commentView.findViewById(R.id.tv_main_comment_click);
        commentCountView = (TextView) commentView.findViewById(R.id.tv_main_comment_count);
        String commentNum = videoItem.getComment_num();
        // An empty or "0" count makes setComment show only the label prefix followed by a space,
        // with no number.
        setComment(TextUtils.isEmpty(videoItem.getComment_num()) || "0".equals(videoItem.getComment_num()) ? "" : commentNum);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        adapter = new HomeTabCommentAdapter(context, comments,
                videoItem.getMember() == null ? "" : videoItem.getMember().getId(),source);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setSwipeEnable(false);
        bindListeners();
        // The first page is requested before the content is attached; its result arrives later
        // through the callbacks.
        onRefresh();
        addView(commentView);
    }

    private void bindListeners() {
        // This runs before addView(commentView), so getChildAt(0) still sees the layout's own
        // first child.
        findSmallVideoTopView();
        commentClickView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        setOnClickListener(this);
        recyclerView.setOnRefreshListener(this);
        // This class serves as both the refresh listener and the load-more listener of the
        // recycler view.
        recyclerView.setOnLoadMoreListener(this);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        };
        // Tapping the error view reloads from page 1.
        recyclerView.getViewError().setOnClickListener(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Picks up a top view declared in XML once inflation is complete.
        if (smallVideoTopView == null) {
            findSmallVideoTopView();
        }
    }

    private void findSmallVideoTopView() {
        View child = getChildAt(0);
        // Only index 0 is checked, so the top view must be the first child.
        if (child != null && child.getId() == R.id.view_small_video_top) {
                child.setVisibility(VISIBLE);
                smallVideoTopView = child;
                child.setOnClickListener(this);
        }
    }

    /**
     * Opens the panel with page 1 loading. When directReply is true, the input dialog opens after
     * the in-animation and addresses the item's first god comment if there is one. Always returns
     * true.
     */
    public boolean showComments(final boolean directReply, final VideoItemModel item, final int from) {
        videoItem = item;
        sourceType = from;
        hiding = false;
        // The panel path is not a direct reply, so a comment sent from it posts an event with
        // false for commentSent.
        isDirectReply = false;
        setupView();
        Animation a = AnimationUtils.loadAnimation(context, R.anim.main_comment_in);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (directReply) {
                    String hint = "";
                    if (item.getGod_comments() != null && item.getGod_comments().size() > 0) {
                        // The first god comment gives both the hint, the reply prefix plus the
                        // author's nickname, and the reply target id.
                        hint = "回复@" + ((VideoItemModel.GodComment) item.getGod_comments().get(0)).getMember().getNickname();
                        replyToId = ((VideoItemModel.GodComment) item.getGod_comments().get(0)).getId();
                    }
                    // With no god comment the hint stays empty, so showInputDialog uses the
                    // default hint and clears replyToId.
                    showInputDialog(hint);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        commentView.startAnimation(a);
        setVisibility(VISIBLE);
        return true;
    }

    /**
     * Opens only the input dialog, with no panel, inflation or list load. The given context is
     * used only when the field is null, and the method returns false only when both are null.
     */
    public boolean openInputDialog(Context context,VideoItemModel model,int from) {
        if (this.context == null) {
            this.context = context;
        }
        if (this.context != null) {
            this.videoItem = model;
            this.sourceType = from;
            showInputDialog("");
            isDirectReply = true;
            return true;
        }
        return false;
    }

    /**
     * Works like showComments, but once the in-animation ends it opens the dialog with replyName
     * as the hint and replyId as the reply target.
     */
    public boolean showReplyTo(Context context,String replyName, String replyId,VideoItemModel model,int from) {
        this.videoItem = model;
        this.sourceType = from;
        hiding = false;
        setupView();
        Animation a = AnimationUtils.loadAnimation(this.context, R.anim.main_comment_in);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                HomeTabComment.this.replyToId = replyId;
                // replyName is used as the whole hint. An empty name falls back to the default
                // hint, which also clears the replyToId just set.
                showInputDialog(replyName);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        commentView.startAnimation(a);
        setVisibility(VISIBLE);
        return true;
    }

    /**
     * Plays the out-animation. When it ends, the content is removed, this view is hidden and a
     * SyncVideoEvent carrying commentSent is posted. Returns true in every case, including when it
     * did nothing.
     */
    public boolean hideComments() {
        // While hiding is true, a second out-animation is not started.
        if (context == null || hiding) {
            return true;
        }

        if (smallVideoTopView != null) {
            // The top view is hidden at once, before the animation runs.
            smallVideoTopView.setVisibility(INVISIBLE);
        }
        Animation a = AnimationUtils.loadAnimation(context, R.anim.main_comment_out);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set when the animation starts, and cleared when it ends or by cancelPending.
                hiding = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content is removed so the next setupView can attach a fresh one without
                // stacking copies.
                removeView(commentView);
                setVisibility(GONE);
                hiding = false;
                if (smallVideoTopView == null) {
                    EventBus.getDefault().post(new SyncVideoEvent(true, getFrom(),
                            videoItem, commentSent));
                } else {
                    EventBus.getDefault().post(new SyncVideoEvent(true, getFrom(),
                            videoItem, commentSent));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        commentView.startAnimation(a);
        return true;
    }

    /**
     * Builds a new CommentInputDialog on each call. A null or empty hint means a top-level
     * comment, so the default hint is used and replyToId is cleared. The dialog is shown only when
     * the context is a BaseActivity that is still alive.
     */
    private void showInputDialog(String hint) {
        if (context == null) return;
        if ((context instanceof Activity)) {
            if (!AppUtils.isActivityAlive((Activity) context)) return;
        }
        if (TextUtils.isEmpty(hint)) {
            hint = context.getString(R.string.comment_hint);
            replyToId = "";
        }
        inputDialog = new CommentInputDialog(context, hint, new CommentInputDialog.OnCommentSendListener() {
            @Override
            public void onSend(String message) {
                // Blank or whitespace-only input shows a toast and leaves the dialog open.
                String comment = message.trim();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.app_please_input_comment));
                    return;
                }
                // Nothing is sent unless AppUtils.ensureLoginFrom returns true for this
                // sourceType.
                if (AppUtils.ensureLoginFrom(context, sourceType)) {
                    // Sending needs AppUtils2.isLoggedIn() to be true or a saved phone number;
                    // otherwise the bind-phone dialog is shown instead.
                    if (AppUtils2.isLoggedIn() || (!TextUtils.isEmpty(AppUtils2.getUserPhone(context)))) {
                        sendComment(comment);
                    } else {
                        showBindPhoneDialog();
                    }
                }
            }
        });
        if (context != null && context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            inputDialog.show(activity.getFragmentManager(), "dialog");
        }
    }

    /**
     * The bind-phone dialog is created once and reused. Each call replaces its confirm listener,
     * shows it and records through AppUtils2 that it was shown.
     */
    private void showBindPhoneDialog() {
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new CommentBindPhoneDialog(context);
        }
        bindPhoneDialog.setListener(new PublishFrequentlyDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirm opens the phone-update route through ARouter and then closes the dialog.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/update_phone_step_2").navigation(context);
                bindPhoneDialog.cancel();
            }
        });
        bindPhoneDialog.show();
        AppUtils2.saveCommentBindPhoneShown(context, true);
    }

    /**
     * Requests the current page. When hasMore is false it only shows a toast and returns without
     * any request.
     */
    private void getCommentList() {
        if (!hasMore) {
            if (context != null && context.getResources() != null) {
                ToastUtil.showSuccessToast(context.getResources().getString(R.string.no_more));
            }
            return;
        }
        TypedCallback<CommentListModel> listener = new TypedCallback<CommentListModel>() {
            @Override
            public void onResult(CommentListModel result) {
                List<V2CommentItemModel> commentList = result.getItems();
                // hasMore is taken from this result before the items are merged, so the next
                // load-more knows whether to request.
                hasMore = result.getPager().hasMore();
                onCommentListLoaded(commentList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                onCommentListFailed(errorCode, errorMessage);
            }
        };
        CommentApi.loadComments(getEncodeForCommentList(), listener);
    }

    /**
     * Builds a JSON object with file_id, page and a fixed page size of 20, and signs it with
     * RequestSigner. If anything throws, the empty string is returned.
     */
    private String getEncodeForCommentList() {
        String encode = "";
        try {
            JSONObject json = new JSONObject();
            json.put("file_id", videoItem.getFile_id());
            json.put("page", page);
            json.put("page_size", 20);
            encode = RequestSigner.signJson(json);
        } catch (Exception e) {
        }
        return encode;
    }

    /**
     * Submits the message with replyToId as its target and source as its origin. On success
     * onCommentSent updates the list and action "1" is reported; a failure changes nothing here,
     * so the dialog stays open.
     */
    private void sendComment(final String message) {
        TypedCallback<CommentItemModel> listener = new TypedCallback<CommentItemModel>() {
            @Override
            public void onResult(CommentItemModel model) {
                onCommentSent(model);
                reportComment("1");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        };
        CommentApi.submitComment(videoItem.getFile_id(), message, replyToId, source+"", listener);
    }

    /**
     * Merges one page: page 1 replaces the list and later pages are appended. A null list returns
     * before any indicator is reset.
     */
    private void onCommentListLoaded(List<V2CommentItemModel> commentList) {
        try {
            if (recyclerView == null || context == null) return;
            if (commentList == null) return;
            if (comments != null) {
                if (page == 1) {
                    comments.clear();
                }
            } else {
                comments = new ArrayList<>();
            }
            comments.addAll(commentList);
            recyclerView.setRefreshing(false);
            recyclerView.finishLoading();
            // The empty view appears only when the merged list has no items.
            if (comments.isEmpty()) {
                recyclerView.showEmpty();
            }
            if (adapter != null) {
                adapter.hideLoading();
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "dealCommentListSuccess exception:" + e.toString());
        }
    }

    private void onCommentListFailed(int errorCode, String errorMessage) {
        try {
            if (recyclerView == null || context == null) return;
            recyclerView.setRefreshing(false);
            // Only a failed first page clears the list and shows the error view; a failed later
            // page keeps what is already shown and is asked for again on the next load-more.
            if (page == 1) {
                if (comments != null) {
                    comments.clear();
                }
                recyclerView.finishLoading();
                if (adapter != null) {
                    adapter.hideLoading();
                    adapter.notifyDataSetChanged();
                }
                recyclerView.showError();
            } else {
                // For example, a failed page 3 puts page back to 2, so the next onLoadMore asks
                // for page 3 again.
                page--;
                recyclerView.showLoadFailed();
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "dealCommentListFail exception:" + e.toString());
        }
    }

    /**
     * A comment under audit only gets a toast and a closed dialog. An accepted comment is inserted
     * below the pinned ones, the count goes up in both the label and videoItem, and commentSent is
     * set.
     */
    private void onCommentSent(CommentItemModel model) {
        try {
            if (model.isAuditing()) {
                ToastUtil.showSuccessToast("评论提交审核中");
                if (inputDialog != null && inputDialog.getDialog() != null && inputDialog.getDialog().isShowing()) {
                    inputDialog.dismiss();
                }
            } else {
                ToastUtil.showSuccessToast("评论成功");
                if (inputDialog != null && inputDialog.getDialog() != null && inputDialog.getDialog().isShowing()) {
                    inputDialog.dismiss();
                }
                if (comments != null) {
                    // insert after the pinned comments at the top
                    int i = 0;
                    // Skips leading entries that are pinned comments and stops at the first other
                    // entry. For example, with two pinned comments first, i ends at 2 and the new
                    // comment becomes the third entry.
                    while (!comments.isEmpty() && i < comments.size() &&
                            comments.get(i).getType() == V2CommentItemModel.TYPE_COMMENT &&
                            CommentItemUtils.getCommentItem(i, comments) != null &&
                            CommentItemUtils.getCommentItem(i, comments).isTop()) {
                        i++;
                    }
                    V2CommentItemModel v2CommentItemModel = new V2CommentItemModel();
                    // The wrapper gets type 1 and holds the model returned by the server.
                    v2CommentItemModel.setType(1);
                    v2CommentItemModel.setData(model);
                    comments.add(i, v2CommentItemModel);
                    // If the list was empty before, the empty view is swapped for the content
                    // instead of only notifying the adapter.
                    if (comments.size() == 1) {
                        recyclerView.finishLoading();
                        recyclerView.showContent();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                commentSent = true;
                // For example, a count of "12" becomes 13. It is written to both the label and
                // videoItem, so a later SyncVideoEvent carries it.
                int newCommentCount = AppUtils.parseIntSafe(videoItem.getComment_num()) + 1;
                setComment(String.valueOf(newCommentCount));
                videoItem.setComment_num(String.valueOf(newCommentCount));
                if (smallVideoTopView != null) {
                    // An event is posted here only when the top view exists. The direct-reply path
                    // passes commentSent, which is true at this point, and the panel path passes
                    // false.
                    if (isDirectReply) {
                        EventBus.getDefault().post(new SyncVideoEvent(getFrom(),
                                videoItem, commentSent));
                    } else {
                        EventBus.getDefault().post(new SyncVideoEvent(getFrom(),
                                videoItem, false));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "dealSendCommentResponse excepiton:" + e.toString());
        }
    }

    /**
     * Maps sourceType 5 to "1", 6 to "2" and anything else to "", then reports at once. Actions
     * used here: "1" send, "3" close button, "4" swipe down, "5" top-view tap.
     */
    private void reportComment(String action) {
        if (action == null) action = "";
        String type = "";
        if (sourceType == 5) {
            type = "1";
        } else if (sourceType == 6) {
            type = "2";
        }
        new ReportCmd130(type, action).reportImmediatelly();
    }

    @Override
    public void onLoadMore() {
        // Load-more triggers are dropped when ClickUtil reports a fast repeat within a 500 ms
        // window.
        if (ClickUtil.isFastDoubleClickRefresh(0, 500)) {
            return;
        }
        page++;
        getCommentList();
    }

    @Override
    public void onRefresh() {
        // Resetting hasMore lets a refresh request again after the last page was reached.
        page = 1;
        hasMore = true;
        getCommentList();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_main_comment_click){
            // A null hint makes showInputDialog treat this as a top-level comment.
            showInputDialog(null);
        } else if (viewId == R.id.img_main_comment_close){
            hideComments();
            reportComment("3");
        } else if (viewId == R.id.view_small_video_top){
            hideComments();
            reportComment("5");
        }
    }

    /**
     * Stops the running panel animation and closes both dialogs. hiding is cleared so that a later
     * hideComments is not blocked.
     */
    public void cancelPending() {
        hiding = false;
        if (commentView != null && commentView.getAnimation() != null) {
            commentView.getAnimation().cancel();
        }
        dismissInputDialog();
        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
            bindPhoneDialog.cancel();
        }
    }

    public void dismissInputDialog() {
        if (inputDialog != null && inputDialog.getDialog() != null && inputDialog.getDialog().isShowing()) {
            inputDialog.dismiss();
        }
    }

    /**
     * 点赞请求
     */
    protected void sendLikeRequest(boolean isCheck, String commentId) {
        // The login check here uses caller code 0, not sourceType.
        if (!AppUtils.ensureLoginFrom(getContext(), 0)) {
            return;
        }
        String fileId = videoItem.getFile_id();
        // true sends a like and false cancels it. On success, updateLikeState changes the item
        // recorded by the latest onLikeClick.
        if (isCheck) {
            CommentApi.likeComment(fileId, commentId, new TypedCallback<EmptyModel>() {
                @Override
                public void onResult(EmptyModel model) {
                    updateLikeState(true);
                }
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        } else {
            CommentApi.cancelLikeComment(fileId, commentId, new TypedCallback<EmptyModel>() {
                @Override
                public void onResult(EmptyModel model) {
                    updateLikeState(false);
                }
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * 更新点赞的UI和model
     */
    protected void updateLikeState(boolean isCheck) {
        try {
            // Works on the views and itemPosition stored by the most recent onLikeClick, whichever
            // item that was.
            likeImageView.setSelected(isCheck);
            V2CommentItemModel commentItemEx = comments.get(itemPosition);
            CommentItemModel commentItemModel = CommentItemUtils.getCommentItem(itemPosition, comments);
            if (commentItemModel != null) {
                commentItemModel.setHasLike(likeImageView.isSelected());
                // Subtracting -1 adds one, so "5" becomes "6" on a like and "4" on an unlike.
                commentItemModel.setLike_num("" + (AppUtils.parseIntSafe(commentItemModel.getLike_num()) - (isCheck ? -1 : 1)));
                // A count of zero shows no text.
                likeCountView.setText("0".equals(commentItemModel.getLike_num()) ? "" : StringUtils.formatCount(commentItemModel.getLike_num()));
                likeCountView.setSelected(likeImageView.isSelected());
                commentItemEx.setData(commentItemModel);
                comments.set(itemPosition, commentItemEx);
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "dealDz exception:" + e.toString());
        }
    }

    /**
     * Stored by onLikeClick and read when the like response arrives. itemPosition is also
     * overwritten by item and reply clicks.
     */
    private TextView likeCountView;
    private ImageView likeImageView;
    private int itemPosition;

    private boolean isOutOfRange(int position) {
        // True for a null or empty list, or a position at or past the end.
        return comments == null || comments.isEmpty() || position >= comments.size();
    }

    @Override
    public void onLikeClick(int position, TextView likeCountView, ImageView likeImageView) {
        if (isOutOfRange(position) ||
                ClickUtil.isFastDoubleClick(0, 500)) return;
        itemPosition = position;
        this.likeCountView = likeCountView;
        this.likeImageView = likeImageView;

        CommentItemModel itemModel = CommentItemUtils.getCommentItem(position, comments);
        if (itemModel != null) {
            // Asks for the opposite of the item's current like state.
            sendLikeRequest(!itemModel.hasLike(), itemModel.getId());
        }
    }

    @Override
    public void onItemClick(int position) {
        if (ClickUtil.isFastDoubleClick(0, 500)) return;
        itemPosition = position;
        // Positions past the end of the list are ignored.
        if (position < comments.size()) {
            CommentItemModel itemModel = CommentItemUtils.getCommentItem(position, comments);
            if (itemModel != null && itemModel.getMember() != null) {
                String hint = "回复@" + itemModel.getMember().getNickname();
                replyToId = itemModel.getId();
                showInputDialog(hint);
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        if (position < comments.size()) {
            CommentItemModel eventMessage = CommentItemUtils.getCommentItem(position, comments);
            if (eventMessage != null) {
                // A long press posts a report event with the comment id and its inform URL;
                // nothing else is handled here.
                EventBus.getDefault().post(new CommentReportEvent(getFrom(), eventMessage.getId(), eventMessage.getInform_url()));
            }
        }
    }

    @Override
    public void onReplyClick(int position) {
        if (ClickUtil.isFastDoubleClick(0, 500)) return;
        itemPosition = position;
        if (position < comments.size()) {
            CommentItemModel commentItemModel = CommentItemUtils.getCommentItem(position, comments);
            // The reply goes to the referenced comment and its author, not to the clicked comment,
            // so both references must be present.
            if (commentItemModel != null &&
                    commentItemModel.getRef_member() != null &&
                    commentItemModel.getRef_comment() != null) {
                String hint = "回复@" + commentItemModel.getRef_member().getNickname();
                replyToId = commentItemModel.getRef_comment().getId();
                showInputDialog(hint);
            }
        }
    }

    @Override
    public void onHeadClick(int position) {
        if (ClickUtil.isFastDoubleClick(0, 500) ||
                AppUtils.isIndexOutOfRange(position, comments) || comments.get(position) == null) return;
        CommentItemModel commentModel = CommentItemUtils.getCommentItem(position, comments);
        if (commentModel != null && commentModel.getMember() != null) {
            // Opens that member's profile with code 3, then reports "6" through ReportCmd179.
            OtherCenterRouter.openOtherCenter(commentModel.getMember().getId(), 3);
            new ReportCmd179("6").reportImmediatelly();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Positions are in this view's coordinates. A release more than 200 px below the press,
        // with the first item visible, closes the panel and consumes the event. For example, down
        // at 300 and up at 550 gives 250 > 200, so the panel hides.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpY = event.getY();
            if (touchUpY - touchDownY > 200 && getFirstItem()) {
                hideComments();
                reportComment("4");
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean getFirstItem() {
        // The cast needs the list's layout manager to be this package's LinearLayoutManager, which
        // setupView installs.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        return firstVisibleItem == 0;
    }

    private void setComment(String count) {
        if (commentCountView != null) {
            commentCountView.setText("评论 " + count);
        }
    }

    /**
     * Returns 1 when there is no top view. With one, it returns 2 inside SmallVideoDetailActivity,
     * 3 inside MainActivityEx and -1 otherwise.
     */
    private int getFrom(){
        int from = 1;
        if (smallVideoTopView != null) {
            if (context instanceof SmallVideoDetailActivity) {
                from = 2;
            } else if (context instanceof MainActivityEx) {
                from = 3;
            } else {
                from = -1;
            }
        }
        return from;
    }

}
