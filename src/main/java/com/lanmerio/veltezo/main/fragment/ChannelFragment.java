/*
 * Shows one channel's videos in a two-column staggered grid and reports which items users actually
 * saw. A ChannelPresenter built for the channel id pushes results back through the VideoListView
 * callbacks such as showVideos, showNoNetwork and showEmptyList, while refresh, load-more, reload
 * and item clicks are forwarded to it. `videoList` is the single list shared with
 * ChannelFragmentAdapter, so every update clears and refills it in place instead of replacing it.
 * Exposure reports run after the first layout, after each drag that ends in idle, and on request,
 * and each item is reported at most once through its exposed flag. onCreateView must run
 * initViews, initPresenter and initListeners in that order, because the listeners read the
 * presenter and the layout manager those steps create.
 */
package com.lanmerio.veltezo.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.adapter.ChannelFragmentAdapter;
import com.lanmerio.veltezo.main.business.CustomStaggeredGridLayoutManager;
import com.lanmerio.veltezo.main.contract.VideoListView;
import com.lanmerio.veltezo.main.presenter.ChannelPresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.ypbasemodule.report.ReportCmd175;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.SwipeDirectionDetector;
import com.lanmerio.ypbasemodule.util.ViewUtil;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道视频列表
 */
public class ChannelFragment extends BaseDialogFragment implements VideoListView {

    private static final String TAG = "ChannelFragment";

    /**
     * Number of adapter positions scanned for each exposure report, counting the current position.
     * For example, a tail scan from position 10 checks 10 down to 5, and a forward scan from 10
     * checks 10 up to 15.
     */
    private static final int EFFECTIVE_POS_RANGE = 6;

    /**
     * Kept across view re-creation, so onCreateView can hand back the same hierarchy instead of
     * inflating and binding again.
     */
    private View rootView;
    private Unbinder unbinder;

    @BindView(R.id.recycler_view_channel)
    AdvancedRecyclerView mAdvRecyclerView;

    //无网络
    @BindView(R.id.ll_video_no_net)
    LinearLayout mLlNoNet;

    /**
     * Looked up by hand in initViews because it has no binding. It stays null if the layout lacks
     * that id, and then initListeners simply skips its click handler.
     */
    private TextView noNetReplayView;

    //有效曝光工具
    private SwipeDirectionDetector exposeHelper;

    /**
     * Same instance that is given to the adapter, so updates must mutate it with clear and addAll
     * rather than reassign it, or the adapter would keep showing the old list.
     */
    private List<VideoItemModel> videoList = new ArrayList<>();
    //Adapter
    private ChannelFragmentAdapter adapter;
    /**
     * Falls back to 10 when no "key_channel_id" argument is present. It is also passed to the
     * presenter, compared with the presenter's current page id, and put into the detail bundle.
     */
    private int channelId = 10;
    private ChannelPresenter presenter5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialization runs only on a first creation or when the cached view is gone. A restored
        // fragment that still holds its view reuses everything, including the presenter and
        // listeners.
        if (savedInstanceState == null || rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_channel, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            if (getArguments() != null) {
                channelId = getArguments().getInt("key_channel_id", 10);
            }
            Logger2.logVerbose(TAG, "onCreateView, channelId:" + channelId);
            initViews();
            initPresenter();
            initListeners();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Logger2.logVerbose(TAG, "onDestroyView, channelId:" + channelId);
        super.onDestroyView();
    }

    @Override
    public boolean dispatchEvent(EventMarker marker) {
        return true;
    }

    /**
     * 上下文
     */
    @Override
    public Context getViewContext() {
        // Returns null before the view exists, and openDetail and the adapter constructor receive
        // that value as it is.
        return rootView != null ? rootView.getContext() : null;
    }

    /**
     * 显示列表
     */
    @Override
    public void showVideos(List<VideoItemModel> v5Videos) {
        if (null == mAdvRecyclerView) {
            return;
        }
        if (mLlNoNet != null) {
            mLlNoNet.setVisibility(View.GONE);
        }
        mAdvRecyclerView.setRefreshing(false);
        mAdvRecyclerView.setVisibility(View.VISIBLE);
        // A null list only clears the refresh spinner and the no-network panel, and the old items
        // stay on screen.
        if (v5Videos != null) {
            videoList.clear();
            videoList.addAll(v5Videos);
            // The adapter is created on the first non-null delivery. Later deliveries reattach it
            // if the recycler has lost its adapter, otherwise they only notify it of the change.
            if (adapter == null) {
                adapter = new ChannelFragmentAdapter(getViewContext(), videoList);
                adapter.setFooterText(getActivity().getString(R.string.no_more_follow_videos));
                adapter.setFooterTextColor(getActivity().getResources().getColor(R.color.color_3C3E4D));
                mAdvRecyclerView.setAdapter(adapter);
            } else {
                if (null == mAdvRecyclerView.getAdapter()) {
                    mAdvRecyclerView.setAdapter(adapter);
                } else {
                    mAdvRecyclerView.notifyDataChanged();
                }
            }
            // Paired with setVisible(true) in onLoadMore, so a fresh delivery resets the adapter
            // to this state and hides its loading indicator.
            adapter.setVisible(false);
            adapter.hideLoading();
        }
    }

    /**
     * 显示无网络提示
     */
    @Override
    public void showNoNetwork() {
        if (null == mAdvRecyclerView) {
            return;
        }
        mAdvRecyclerView.setRefreshing(false);
        if (mLlNoNet != null) {
            mLlNoNet.setVisibility(View.VISIBLE);
        }
        mAdvRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyList() {
        if (null == mAdvRecyclerView) {
            return;
        }
        mAdvRecyclerView.setRefreshing(false);
        mAdvRecyclerView.setVisibility(View.VISIBLE);
        mAdvRecyclerView.showEmptyView();
        if (mLlNoNet != null) {
            mLlNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVideosAndScrollTo(List<VideoItemModel> v5Videos, int position) {
        // Nothing is shown until showVideos has created the adapter; v5Videos must not be null
        // here.
        if (null == adapter || null == mAdvRecyclerView) {
            return;
        }
        videoList.clear();
        videoList.addAll(v5Videos);
        mAdvRecyclerView.notifyDataChanged();
        scrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        // Throws ClassCastException if another manager type is set; initViews always sets a
        // staggered one.
        StaggeredGridLayoutManager layoutManager =
                (StaggeredGridLayoutManager) mAdvRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Offset 0 places the target item at the top edge of the grid instead of merely
            // bringing it into view.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * 显示刷新状态
     */
    @Override
    public void showRefreshing() {
        if (null == mAdvRecyclerView) {
            return;
        }
        mAdvRecyclerView.setRefreshing(true);
    }

    @Override
    public void notifyDataChanged() {
        if (null == mAdvRecyclerView) {
            return;
        }
        mAdvRecyclerView.notifyDataChanged();
    }

    /**
     * 上报当前位置附近的有效曝光
     */
    @Override
    public void reportExposure() {
        if (adapter != null) {
            Logger2.logVerbose("handleEffectiveExpose in report expose");
            // Always uses the tail direction, so this checks the current position and the five
            // before it.
            reportEffectiveExpose(adapter.getCurrentPosition(), SwipeDirectionDetector.SwipeDirection.kSDTail);
        }
    }

    private void initViews() {
        CustomStaggeredGridLayoutManager layoutManagerFlow = new CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, spans are not rebalanced by themselves, which is why the scroll
        // listener calls invalidateSpanAssignments on every state change.
        layoutManagerFlow.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mAdvRecyclerView.setLayoutManager(layoutManagerFlow);

        noNetReplayView = (TextView) rootView.findViewById(R.id.img_video_no_net_replay);
    }

    /**
     * Creates the presenter once and reuses it when the view is rebuilt. updateChannelFragmentView
     * hands this fragment to the presenter as the target of its callbacks.
     */
    private void initPresenter() {
        if (presenter5 == null) {
            presenter5 = new ChannelPresenter(channelId);
        }
        presenter5.bind();
        dispatchEvent(presenter5);
        presenter5.updateChannelFragmentView(this);
    }

    private void initListeners() {
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.setOnRefreshListener(new AdvancedRecyclerView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (mAdvRecyclerView != null) {
                        // Hides any empty-state view from an earlier empty result before asking
                        // the presenter to reload.
                        mAdvRecyclerView.getViewEmpty().setVisibility(View.GONE);
                    }

                    if (presenter5 != null) {
                        presenter5.onPullDownToRefresh();
                    }
                }
            });

            mAdvRecyclerView.setOnLoadMoreListener(new AdvancedRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Load-more calls that ClickUtil reports as repeats within its 500 ms window
                    // are dropped, so a burst of scroll events triggers a single page request.
                    if (ClickUtil.isFastDoubleClickRefresh(0, 500L)) {
                        return;
                    }

                    if (presenter5 != null) {
                        presenter5.onPullUpToLoadMore();
                        if (null != adapter) {
                            adapter.setVisible(true);
                            adapter.hideLoading();
                        }
                    }
                }

            });

            mAdvRecyclerView.setOnItemClickListener(new AdvancedRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View itemView) {
                    // Repeated clicks and positions outside the current list are ignored, so
                    // videoList.get below cannot go out of range.
                    if (ClickUtil.isFastDoubleClickRefresh(0, 500L) || position < 0 || position >= videoList.size()) {
                        return;
                    }

                    // The whole list and the clicked index are posted before navigation starts, so
                    // subscribers receive the play list at the same time the detail screen opens.
                    EventBus.getDefault().post(new SmallVideoPlayListEvent(videoList, position));
                    String imgUrl = videoList.get(position).getCover_image();
                    View imageView = itemView.findViewById(R.id.empty_view_wrapper);
                    openDetail(imageView, imgUrl, position);

                    if (presenter5 != null) {
                        presenter5.onVideoItemClicked(position, itemView);
                    }
                }
            });

            //进列表I类曝光
            if (presenter5.getCurPageId() == channelId) {
                RecyclerView.LayoutManager layoutManager = mAdvRecyclerView.getLayoutManager();
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((CustomStaggeredGridLayoutManager) layoutManager).setLayoutCompletedListener(new CustomStaggeredGridLayoutManager.LayoutCompletedListener() {
                        @Override
                        public void onLayoutCompleted() {
                            Logger2.logVerbose("handleEffectiveExpose onLayoutComplete, mAdvRecyclerView is:" + mAdvRecyclerView + "this:" + this);
                            //首次布局完成后上报一次，然后移除监听
                            reportEffectiveExpose(adapter.getCurrentPosition(), SwipeDirectionDetector.SwipeDirection.kSDTail);
                            ((CustomStaggeredGridLayoutManager) layoutManager).clearLayoutCompletedListener();
                        }
                    });
                }
            }

            // The detector records a start position when a drag begins and an end position when
            // scrolling goes idle, then reports a direction, which sets which way
            // reportEffectiveExpose scans from the current position.
            exposeHelper = new SwipeDirectionDetector(200L);
            exposeHelper.setListener(new SwipeDirectionDetector.DirectionListener() {
                @Override
                public void onDirection(SwipeDirectionDetector.SwipeDirection direction) {
                    if (adapter != null) {
                        int pos = adapter.getCurrentPosition();
                        Logger2.logVerbose("handleEffectiveExpose onScroll");
                        reportEffectiveExpose(pos, direction);
                    }
                }
            });

            mAdvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int state) {
                    super.onScrollStateChanged(rv, state);
                    //重新分配瀑布流的span
                    ((StaggeredGridLayoutManager) mAdvRecyclerView.getLayoutManager()).invalidateSpanAssignments();

                    switch (state) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Logger2.logVerbose(TAG, "scroll idle");
                            if (exposeHelper != null && adapter != null) {
                                int pos = adapter.getCurrentPosition();
                                exposeHelper.onEndPos(pos);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            Logger2.logVerbose(TAG, "scroll dragging");
                            if (exposeHelper != null && adapter != null) {
                                int pos = adapter.getCurrentPosition();
                                exposeHelper.setStartPos(pos);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Logger2.logVerbose(TAG, "scroll settling");
                            break;
                    }
                }
            });
        }

        if (noNetReplayView != null) {
            noNetReplayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter5 != null) {
                        presenter5.onReloadBtnClicked();
                    }
                }
            });
        }
    }

    /**
     * 打开小视频详情
     */
    private void openDetail(View imageView, String imgUrl, int pos) {
        // All navigation errors end here and are only logged. This includes a null context, or a
        // context that is not an Activity and so fails the casts below.
        try {
            Context context = getViewContext();
            Bundle bundle = new Bundle();
            bundle.putInt("key_video_position", pos);
            bundle.putInt("key_channel_id", channelId);
            bundle.putString("key_video_cover_image", imgUrl);
            bundle.putBoolean("key_from_channel_tab", true);
            bundle.putInt("key_video_play_from", ENPlayFrom.kPFVideoWaterFullList.ordinal());
            // From Lollipop on, the cover view is the shared element of a scene transition, using
            // the name from small_video_transname. Older versions fall back to the zoom_enter
            // activity animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options;
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) context, imageView, context.getString(R.string.small_video_transname));

                ARouter.getInstance().build("/activity/smallvideodetail")
                        .withOptionsCompat(options)
                        .with(bundle)
                        .navigation(context);
            } else {
                ARouter.getInstance().build("/activity/smallvideodetail").with(bundle).navigation(context);
                ((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
            }
        } catch (Exception e) {
            Logger2.logVerbose("Exception is:" + e);
        }
    }


    /**
     * Collects the ids of items that are laid out, not yet marked exposed, and visible enough
     * according to markExposed, then sends them in one ReportCmd175 report. Nothing is sent when
     * no item qualifies.
     */
    private void reportEffectiveExpose(int currentPos, SwipeDirectionDetector.SwipeDirection direction) {
        Logger2.logVerbose("handleEffectiveExpose inner");
        if (adapter != null) {
            List<String> ids = new ArrayList<>();
            int curPos = currentPos;
            int startPos = curPos;
            if (direction == SwipeDirectionDetector.SwipeDirection.kSDTail) {//降序开始
                // Tail scan goes downward and stops at position 0. From position 3, for example,
                // it checks 3, 2, 1 and 0, only four positions.
                while (startPos > curPos - EFFECTIVE_POS_RANGE && startPos >= 0) {
                    // Positions without a laid-out view holder return null here and are skipped,
                    // so off-screen items are never reported.
                    RecyclerView.ViewHolder viewHolder = mAdvRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(startPos);
                    if (viewHolder != null) {
                        Logger2.logVerbose("effectiveExpose", "position=" + startPos + " viewHolder not null");
                        VideoItemModel model = adapter.getVideoItem(startPos);
                        if (model != null && !model.getExposed()) {
                            if (markExposed(viewHolder.itemView, model)) {
                                ids.add(model != null ? model.getId() : "0");
                            }
                        }
                    }
                    startPos--;
                }
            } else {//升序开始
                // The forward scan goes upward from the current position with no upper bound
                // check, so positions past the list end just find no view holder.
                do {
                    RecyclerView.ViewHolder viewHolder = mAdvRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(startPos);
                    if (viewHolder != null) {
                        Logger2.logVerbose("effectiveExpose", "position=" + startPos + " viewHolder not null");
                        VideoItemModel model = adapter.getVideoItem(startPos);
                        if (model != null && !model.getExposed()) {
                            if (markExposed(viewHolder.itemView, model)) {
                                ids.add(model != null ? model.getId() : "0");
                            }
                        }
                    }
                    startPos++;
                } while (startPos < curPos + EFFECTIVE_POS_RANGE);
            }

            if (ids.size() > 0) {
                // The list's toString output looks like "[a, b]", and stripping the first and last
                // characters leaves the comma-separated "a, b" that goes into the report.
                String idStr = ids.toString();
                if (idStr.length() > 1) {
                    idStr = idStr.substring(1, idStr.length() - 1);
                }
                new ReportCmd175("1", idStr).reportImmediatelly();
            }
        }
    }

    /**
     * Returns whether the item view passes ViewUtil.isViewVisible with a 0.7 threshold. Only a
     * passing item gets its exposed flag set, so an item seen too little can still be reported on
     * a later scan.
     */
    private boolean markExposed(View view, VideoItemModel model) {
        if (view != null && model != null) {
            boolean b = ViewUtil.isViewVisible(view, 0.7f);
            if (b && model != null) {
                model.setExposed(true);
            }
            return b;
        }
        return false;
    }


}
