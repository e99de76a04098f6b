/*
 * Builds the message tab from one message-list response: a top entry row, a recommended-fans
 * carousel, a reward task card and the message list. Showing the page, pull-to-refresh and tapping
 * the empty view all go through reloadAll. reloadAll requests the data, resets load-more state and
 * asks the comment presenter to update the push banner. The response sets abTestType, and that
 * value decides the list path. When it is 1, the list is cached and the presenter is asked for
 * comment pages, which arrive through the MessageListView callbacks and are appended after the
 * cached rows. Otherwise the list goes straight to the adapter. Showing or leaving the page posts
 * UpdateMsgRedPointStatusEvent with true or false.
 */
package com.lanmerio.veltezo.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.follow.decoration.ListDivider;
import com.lanmerio.veltezo.main.api.MessageGiftApi;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.main.adapter.MessageListAdapter;
import com.lanmerio.veltezo.main.adapter.RecommendListAdapter;
import com.lanmerio.veltezo.main.business.MessageActions;
import com.lanmerio.veltezo.main.contract.MessageListView;
import com.lanmerio.veltezo.main.contract.RecommendView;
import com.lanmerio.veltezo.main.presenter2.H5CommentPresenter;
import com.lanmerio.veltezo.main.view.MessageTaskView;
import com.lanmerio.veltezo.main.view.MessageTopView;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.view.loopscroll.LoopRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.widgets.BannerTipsView;
import com.lanmerio.veltezo.ypcommonui.widgets.EmptyStateView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.event.MessageCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshRedPointEvent;
import com.lanmerio.ypcommondefinemodule.event.UpdateMsgRedPointStatusEvent;
import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;
import com.lanmerio.ypcommondefinemodule.model.MessageRewardModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.rxbus.RxBus;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Message tab screen that shows the top entry row, the recommended-fans carousel, the task card
 * and the message list. Implements the refresh and load-more callbacks of the refresh layout as
 * OnLoadMoreListener and OnRefreshListener, and acts as the view for the comment presenter.
 */
public class MessageFragment extends BaseDialogFragment
        implements BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener,
        MessageListView, MessageTopView.OnTopItemClickListener {

    /**
     * Set in onCreateView and released in onDestroyView, which clears the bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.recommend_list)
    LoopRecyclerView fansRV;
    @BindView(R.id.msg_list)
    RecyclerView msgRV;
    @BindView(R.id.message_top_view)
    MessageTopView messageTopView;
    @BindView(R.id.message_task_view)
    MessageTaskView messageTaskView;
    @BindView(R.id.message_scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.banner_tip_push)
    BannerTipsView bannerTipPush;
    @BindView(R.id.msg_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar_layout)
    FrameLayout mToolbarLayout;
    private EmptyStateView noNetView;
    io.reactivex.processors.FlowableProcessor<Boolean> netStateListener;
    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    boolean hidden = true;

    private RecommendListAdapter recommendAdapter;
    private MessageListAdapter messageAdapter;
    private MessageActions messageBiz;

    /**
     * Used only when abTestType is 1. It holds a copy of the server list, which showMessages puts
     * ahead of the first comment page and showCachedMessages shows alone.
     */
    List<MessageInfoModel.ListBean> cachedMessages = new ArrayList<>();

    /**
     * Holds an H5CommentPresenter with this fragment attached as its message view. It is unbound
     * in onDestroyView.
     */
    private RecommendView commentPresenter;
    /**
     * True between onResume and onPause, so onHiddenChanged reloads only while the fragment is
     * resumed.
     */
    private boolean resumed = false;

    /**
     * 1：隐藏顶部评论入口
     */
    private int abTestType;
    /**
     * Read from the arguments in onActivityCreated and forwarded in MessageCommentEvent when a
     * comment row is clicked.
     */
    private String activityName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The start config's comment A/B value is parsed as the initial one. A missing provider,
        // a null value or a non-numeric value all fall back to 0. The server value replaces it
        // once the list loads.
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        String commentAbTest = "";
        if (configProvider != null) {
            commentAbTest = configProvider.getCommentAbTest();
        }
        try {
            abTestType = Integer.parseInt(commentAbTest == null ? "" : commentAbTest);
        } catch (NumberFormatException ex) {
            abTestType = 0;
        }

        // Must run after ButterKnife.bind, because it touches the bound messageTopView.
        updateTopCommentVisibility();

        // One MessageActions instance is shared by the top view, the task view, the follow toggle
        // and all click reporting.
        messageBiz = new MessageActions();
        messageTopView.setMessageBiz(messageBiz);
        messageTaskView.setFragmentAndBiz(this, messageBiz);
        commentPresenter = new H5CommentPresenter();
        commentPresenter.attachMessageView(this);
        // Created once and reused. showNoNetView adds it to the root view and a successful
        // response removes it.
        noNetView = new EmptyStateView(getContext(),
                R.mipmap.ic_nonet,
                getString(R.string.your_net_fly),null);

        // initListeners must come last, because it reads the adapters and the empty view that
        // initMsgList and initFansList create.
        initTitle();
        initMsgList();
        initFansList();
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityName = bundle.getString("mActivityName");
            // Runs only when arguments exist. A host other than MainActivityEx, or a missing name,
            // gets a back button, a blank title and the refresh layout pushed 50dp down.
            if (!MainActivityEx.class.getSimpleName().equals(activityName)) {
                View toolBack = getView().findViewById(R.id.msg_fragment_back);
                if (toolBack != null) {
                    toolBack.setVisibility(View.VISIBLE);
                }
                tvTitle.setText("");//隐藏标题
                if (smartRefreshLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
                    layoutParams.setMargins(0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(50.0F), 0, 0);
                    smartRefreshLayout.setLayoutParams(layoutParams);
                }
            } else {
                // In the main activity, the toolbar and refresh layout are fitted to the status
                // bar and the push banner's margins are zeroed. This assumes the banner has
                // CoordinatorLayout params.
                adjustTopMargins();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bannerTipPush.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                bannerTipPush.setLayoutParams(layoutParams);
            }
        }
    }

    private void initTitle() {
        String title = getString(R.string.message);
        if (AppUtils2.getStartConfig() != null) {
            title = AppUtils2.getStartConfig().getLabel(7);
        }
        // A null or empty config label falls back to the built-in message string.
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.message) : title);
    }

    private void adjustTopMargins() {
        StatusBarUtils.fitStatusBar(getActivity(), mToolbarLayout);
        StatusBarUtils.fitStatusBar(getActivity(), smartRefreshLayout);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Showing the fragment while it is resumed reloads everything. Hiding only posts the leave
        // event. Showing while paused does nothing here and is left to onResume.
        if (!hidden && resumed) {
            showMsgPage();
        } else if (hidden) {
            leaveMsgPage();
        }
    }

    public void leaveMsgPage() {
        Logger2.logVerbose("MessageFragment", "outMsgPage");
        EventBus.getDefault().post(new UpdateMsgRedPointStatusEvent(false));
    }

    public void showMsgPage() {
        // Reloads first, then marks the message page as visible for the red-point state.
        reloadAll();
        Logger2.logVerbose("MessageFragment", "showMsgPage");
        EventBus.getDefault().post(new UpdateMsgRedPointStatusEvent(true));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before leaving, so a later onHiddenChanged(false) won't reload while
        // paused.
        resumed = false;
        leaveMsgPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Activity topActivity = AppContext.getActivity();
        if (topActivity != null) {
            Logger2.logVerbose("MessageFragment", "taskTop = " + topActivity.getLocalClassName());
        } else {
            Logger2.logVerbose("MessageFragment", "taskTop = null");
        }
        // Reloads only when a top activity exists and the fragment is resumed, user-visible, added
        // and not hidden. This avoids a reload for a tab that is resumed but hidden.
        if (topActivity != null && isResumed() && getUserVisibleHint() && isAdded() && !isHidden()) {
            showMsgPage();
        }
    }

    private void initFansList() {
        fansRV.setTimeInterval(2500);
        fansRV.setNestedScrollingEnabled(true);
        // The adapter is attached to the carousel only in showFans, once at least one fan exists.
        recommendAdapter = new RecommendListAdapter();
    }

    private void initMsgList() {
        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(Color.BLACK);
        smartRefreshLayout.setRefreshHeader(materialHeader);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setEnableLoadMore(true);
        // Both refresh and load-more callbacks come back to this fragment, so the refresh layout,
        // not the adapter, drives paging.
        smartRefreshLayout.setOnLoadMoreListener(this);
        messageAdapter = new MessageListAdapter(R.layout.item_message_list);
        EmptyStateView emptyStateView = new EmptyStateView(getContext(),
                getString(R.string.msg_empty_line1), null);
        messageAdapter.setEmptyView(emptyStateView);
        // The empty view starts in loading state until data or an empty list arrives.
        emptyStateView.setLoading(true);
        messageAdapter.bindToRecyclerView(msgRV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        msgRV.setLayoutManager(linearLayoutManager);
        // Disabled so the outer NestedScrollView scrolls the whole page, list included.
        msgRV.setNestedScrollingEnabled(false);
        // The adapter's own load-more is off so it can't compete with the refresh layout's
        // load-more.
        messageAdapter.setEnableLoadMore(false);
        ListDivider listDivider = new ListDivider(getContext(), 1);
        listDivider.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        msgRV.addItemDecoration(listDivider);
        msgRV.setAdapter(messageAdapter);
    }

    private void initListeners() {
        messageTopView.setITopItemClickListener(this);
        messageAdapter.setOnItemChildClickListener(this);
        // Whole-row clicks use the same handler as child clicks. Only the avatar id is told apart
        // there.
        messageAdapter.setOnItemClickListener(this::onItemChildClick);
        recommendAdapter.setListener(new RecommendListAdapter.OnRecommendActionListener() {
            @Override
            public void onItemClick(String memberId) {
                OtherCenterRouter.openOtherCenter(memberId, 8);
            }

            @Override
            public void onFollowClick(MessageInfoModel.FansBean itemBean) {
                if (messageBiz != null) {
                    messageBiz.toggleFollow(itemBean);
                }
                // Redraws the carousel so the changed follow state shows at once.
                recommendAdapter.notifyDataSetChanged();
            }
        });
        View emptyView = messageAdapter.getEmptyView();
        if (emptyView != null) {
            emptyView.setOnClickListener(v -> reloadAll());
        }
        bannerTipPush.setBannerTipsClickListener(new BannerTipsView.BannerTipsListener() {
            @Override
            public void onCloseClick() {
                if (commentPresenter != null) {
                    commentPresenter.onPushBannerCloseClicked();
                }
            }

            @Override
            public void onOpenClick() {
                if (commentPresenter != null) {
                    commentPresenter.onPushBannerOpenClicked();
                    reportClick("8");
                }
            }
        });
    }

    private void openSystemMessage(String type, String title) {
        ARouter.getInstance().build("/activity/msg/system")
                .withString("MSG_LIST_REQUEST_TYPE", type)
                .withString("MSG_LIST_REQUEST_TITLE", title)
                .navigation();
    }

    /**
     * Asynchronous. The callback fills every section from one response, or on failure stops the
     * refresh spinner and overlays the no-network view.
     */
    public void requestMessageInfo() {
        if (isActivityGone()) {
            return;
        }
        MessageGiftApi.getMessageList(new TypedCallback<MessageInfoModel>() {

            @Override
            public void onResult(MessageInfoModel messageInfoModel) {
                // The response may arrive after the activity is destroyed, so it is dropped then.
                if (!AppUtils.isActivityAlive(getActivity())) {
                    return;
                }
                if (messageBiz != null) {
                    messageBiz.setMessages(messageInfoModel.getTop());
                }
                // abTestType must be updated before showMessageList, which branches on it. Setting
                // it first also lets a server value of 1 hide the comment entry in the same pass.
                abTestType = messageInfoModel.getAbTest();
                refreshAbTestView();
                showTopItems(messageInfoModel.getTop());
                showFans(messageInfoModel.getFans());
                showTaskView(messageInfoModel.getReward());
                showMessageList(messageInfoModel.getList());
                ViewGroup contentView = (ViewGroup) getView();
                if (contentView != null) {
                    // A successful load removes any no-network overlay left by an earlier failure.
                    contentView.removeView(noNetView);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                finishRefresh();
                showNoNetView();
            }
        });
    }

    private void refreshAbTestView() {
        updateTopCommentVisibility();
    }

    private void showTaskView(MessageRewardModel rewardModel) {
        if (isActivityGone()) {
            return;
        }
        // A null reward hides the task card, so a previous reward won't stay visible.
        if (rewardModel != null) {
            messageTaskView.bindData(rewardModel);
            messageTaskView.setVisibility(View.VISIBLE);
        } else {
            messageTaskView.setVisibility(View.GONE);
        }
    }

    private void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onTopItemClick(int position, String routerString) {
        // Positions 1, 2 and 3 open the fans, thumbs and comment lists. Any other position
        // navigates nowhere but is still reported.
        if (position == 1) {
            ARouter.getInstance().build("/activity/msg/fans/list")
                    .navigation(getActivity());
        } else if (position == 3) {
            ARouter.getInstance().build("/activity/h5comment/list")
                    .navigation(getActivity());
        } else if (position == 2) {
            ARouter.getInstance().build("/activity/msg/thumbs/list")
                    .navigation();
        }
        reportTopItemClick(position);
    }

    private void reportTopItemClick(int position) {
        if (messageBiz != null) {
            messageBiz.reportClickAt(position);
        }
    }

    public void showTopItems(List<MessageInfoModel.TopBean> items) {
        if (isActivityGone()) {
            return;
        }
        messageTopView.setVisibility(View.VISIBLE);
        messageTopView.bindTopItems(items);
    }

    private void updateTopCommentVisibility() {
        // A value of 1 hides the top comment entry. Every other value, including the parse
        // fallback 0, shows it.
        if (abTestType == 1) {
            messageTopView.hideView(R.id.fl_top_comment);
        } else {
            messageTopView.showView(R.id.fl_top_comment);
        }
    }

    public void showFans(List<MessageInfoModel.FansBean> fans) {
        if (isActivityGone()) {
            return;
        }
        // Zero fans hides the carousel. With exactly one fan, looping scroll is turned off before
        // the adapter gets its data.
        int length = fans.size();
        if (length > 0) {
            fansRV.setVisibility(View.VISIBLE);
            if (length == 1) {
                fansRV.setEnableScroll(false);
            }
            fansRV.setAdapter(recommendAdapter);
            recommendAdapter.setFans(fans);
        } else {
            fansRV.setVisibility(View.GONE);
        }
    }

    public void showMessageList(List<MessageInfoModel.ListBean> list) {
        if (isActivityGone()) {
            return;
        }
        // In mode 1 the server list is copied and the presenter is asked to refresh comments. In
        // any other mode the list goes straight to the adapter with a no-more footer.
        if (abTestType == 1) {
            cachedMessages = new ArrayList<>(list);
            if (commentPresenter != null) commentPresenter.refreshComments();
        } else {
            setMessageAdapterData(list);
        }
    }

    /**
     * Sets the data, then showNoMoreData adds the end footer, finishes the refresh and disables
     * load-more, so this path shows a single page.
     */
    private void setMessageAdapterData(List<MessageInfoModel.ListBean> list) {
        if (messageAdapter != null) {
            messageAdapter.setNewData(list);
            showNoMoreData();
            postRefreshRedPoint();
        }
    }


    private boolean isActivityGone() {
        Activity activity = getActivity();
        // A null activity, or one that AppUtils reports as not alive, counts as gone.
        return activity == null || !AppUtils.isActivityAlive(activity);
    }

    private void postRefreshRedPoint() {
        EventBus.getDefault().post(new RefreshRedPointEvent());
    }

    /**
     * Holds only the comment pages received through showMessages, never the cached server rows.
     */
    List<MessageInfoModel.ListBean> displayedMessages = new ArrayList<>();

    /**
     * Full reload. It fetches the list, resets the no-more state, re-enables load-more, clears
     * footers and has the presenter update the push banner.
     */
    public void reloadAll() {
        // The request is asynchronous, so the no-more reset and footer removal below happen before
        // the response. A response in the direct-list mode then disables load-more again.
        requestMessageInfo();
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false);
            smartRefreshLayout.setEnableLoadMore(true);
        }
        if (messageAdapter != null) {
            messageAdapter.removeAllFooterView();
        }
        if (commentPresenter != null) commentPresenter.updatePushBanner();
    }

    @Override
    public void onDestroyView() {
        // Unregisters netStateListener from the "rx_net_state" channel before the views are
        // released.
        RxBus.getInstance().unregister("rx_net_state", netStateListener);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The presenter is unbound after the view fields are cleared, during view teardown.
        if (commentPresenter != null) commentPresenter.unbind();
        super.onDestroyView();
    }

    @Override
    public void hidePushBanner() {
        if (bannerTipPush != null) {
            bannerTipPush.hideWithAnimation();
        }
    }

    @Override
    public void showPushBanner() {
        if (bannerTipPush != null) {
            bannerTipPush.showWithAnimation();
        }
    }

    @Override
    public void showNoMoreData() {
        showNoMoreData(null);
    }

    @Override
    public void showNoMoreData(String msg) {
        // Returns without a footer when the activity is gone or the list or adapter has not been
        // bound.
        if (isActivityGone() || msgRV == null || messageAdapter == null) {
            return;
        }
        finishRefresh();
        // A new footer is inflated on each call and setFooterView replaces the old one. A custom
        // text is used only when msg is non-empty; otherwise the layout's own text stays.
        View toAddView = getActivity().getLayoutInflater().inflate(R.layout.view_no_more, null);
        if (!TextUtils.isEmpty(msg)) {
            View tvMore = toAddView.findViewById(R.id.more_text);
            if (tvMore != null && tvMore instanceof TextView) {
                ((TextView) tvMore).setText(msg);
            }
        }
        messageAdapter.setFooterView(toAddView);
        if (smartRefreshLayout != null) {
            // Marks the end of the data and turns load-more off until reloadAll turns it back on.
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showMessages(List<MessageInfoModel.ListBean> messages, boolean firstPage) {
        if (messageAdapter != null) {
            finishRefresh();
            // A first page replaces the rows with the cached server list followed by the comments.
            // For example, 3 cached rows and 10 comments give 13 rows. Later pages append only the
            // new comments.
            if (firstPage) {
                // 从新数据源追加到当前消息列表
                displayedMessages.clear();
                displayedMessages.addAll(messages);
                List<MessageInfoModel.ListBean> tracks = new ArrayList<>(cachedMessages);
                tracks.addAll(messages);
                messageAdapter.setNewData(tracks);
                smartRefreshLayout.finishLoadMore();
                postRefreshRedPoint();
            } else {
                displayedMessages.addAll(messages);
                messageAdapter.addData(messages);
                smartRefreshLayout.finishLoadMore(true);
            }
        } else {
            // With no adapter, only the red-point event takes effect, because showNoMoreData
            // returns early on a null adapter.
            postRefreshRedPoint();
            showNoMoreData();
        }
    }

    @Override
    public void showCachedMessages() {
        if (isActivityGone() || msgRV == null || messageAdapter == null) return;
        // Shows the cached server rows alone, with the no-more footer that ends paging.
        setMessageAdapterData(cachedMessages);
    }

    public void showNoNetView() {
        ViewGroup contentView = (ViewGroup) getView();
        if (contentView != null) {
            // The overlay is removed first so repeated failures don't add it twice; adding a view
            // that already has a parent throws.
            contentView.removeView(noNetView);
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(50.0F);
            noNetView.setLayoutParams(layoutParams);
            // It is inserted at child index 2 of the root and sits 50dp below the top. Tapping it
            // retries only requestMessageInfo, not the rest of reloadAll.
            contentView.addView(noNetView, 2);
            noNetView.setOnClickListener(v -> {
                requestMessageInfo();
            });
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        // Returns false for every marker, so no event is handled here.
        return false;
    }

    @Override
    public Context getViewContext() {
        // Returns null once the fragment is detached from its activity.
        return getActivity();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat clicks are dropped.
        if (ClickUtil.isFastClick())
            return;
        List<MessageInfoModel.ListBean> data = ((MessageListAdapter) adapter).getData();
        // Works on a copy of the adapter data, and a position beyond its size is ignored.
        List<MessageInfoModel.ListBean> datas = new ArrayList<>(data);
        if (datas.size() > position) {
            MessageInfoModel.ListBean listBean = datas.get(position);
            // Comment rows need an H5CommentItemModel extra, and without one the click does
            // nothing. Other row types go to onListItemClick.
            if ("MESSAGE_ITEM_TYPE_COMMENT".equals(listBean.getType())) {
                Object extra = listBean.getExtra();
                if (extra != null && extra instanceof H5CommentItemModel) {
                    H5CommentItemModel itemModel = (H5CommentItemModel) extra;
                    H5CommentItemModel.H5CommentMember member = itemModel.getMember();
                    // The avatar opens the member's center when a member exists. Any other view,
                    // or a missing member, posts the comment event and reports "9".
                    if (view.getId() == R.id.icon && member != null) {
                        String otherMemberId = member.getId();
                        ARouter.getInstance()
                                .build("/activity/othercenters")
                                .withString("field_ocenter_member_id", "" + otherMemberId)
                                .withInt("field_ocenter_from", 12)
                                .navigation();
                    } else {
                        EventBus.getDefault().post(new MessageCommentEvent(itemModel, activityName));
                        reportClick("9");
                    }
                }
            } else {
                onListItemClick(listBean);
            }
        }
    }

    private void reportClick(String reportTage) {
        if (messageBiz != null) {
            // Sends the tag with an empty second argument, unlike onListItemClick, which passes
            // the row type.
            messageBiz.report(reportTage, "");
        }
    }

    private void onListItemClick(MessageInfoModel.ListBean listBean) {
        String lBType = listBean.getType();
        Logger2.logError("MessageFragment",
                "listBean type = " + lBType
                        + " inputType = " + listBean.getInputType());
        String inputType = listBean.getInputType();
        // 点击通用消息中item
        if (!TextUtils.isEmpty(inputType)) {
            // The system-message screen opens only when an input type exists. The click is
            // reported with the row type either way.
            openSystemMessage(inputType, listBean.getTitle());
        }
        if (messageBiz != null) {
            messageBiz.report("5", lBType);
        }
    }

    /**
     * 此处使用下拉刷新
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        reloadAll();
    }

    /**
     * 加载更多，仅在 abTestType 为 1 时交给 presenter 处理
     */
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (commentPresenter == null) return;
        // In any other mode this is a no-op. There, load-more is already disabled after the single
        // page has loaded.
        if (abTestType == 1) {
            commentPresenter.loadMoreComments();
        }
    }
}
