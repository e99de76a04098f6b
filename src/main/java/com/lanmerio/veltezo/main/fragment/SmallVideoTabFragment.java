/*
 * Shows a two-column grid of small-video and banner rows that a presenter fills through
 * showListData, appendListData, updateThumbs and showRefreshing. videoTypeList backs the grid and
 * is given to the adapter when it is created. videoDetailList is the playable list the presenter
 * sends with each batch; a tapped video is looked up in it by id before the play list is posted
 * and the detail screen opens. Pull-down, pull-up and the no-network retry button go to the
 * presenter, and banner taps open a web page. Scroll-state changes and finished layouts feed
 * reportExposure, which marks rows as exposed so each video is reported once, and sends their ids
 * in one batch.
 */
package com.lanmerio.veltezo.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.SmallVideoTabAdapter;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.main.contract.SmallVideoView;
import com.lanmerio.veltezo.main.contract.VideoTabView;
import com.lanmerio.veltezo.main.presenter.SmallVideoTabPresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.MyGridLayoutManager;
import com.lanmerio.ypbasemodule.report.ReportCmd175;
import com.lanmerio.ypbasemodule.util.SwipeDirectionDetector;
import com.lanmerio.ypbasemodule.util.ViewUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoBannerModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoTypeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoTabFragment extends BaseDialogFragment implements VideoTabView {
    private static final String TAG = "SmallVideoTabFragment";
    @BindView(R.id.recycler_view_small_video)
    AdvancedRecyclerView mAdvRecyclerView;//自定义RecyclerView
    @BindView(R.id.ll_video_no_net)
    LinearLayout noNetLayout;
    /**
     * Inflated once and returned again by onCreateView when state is restored; it also supplies
     * getViewContext.
     */
    private View rootView;
    private Unbinder unbinder;
    /**
     * Rows in display order: a non-empty showListData clears and refills it, and appendListData
     * extends it, so adapter positions index straight into it.
     */
    private List<SmallVideoTypeModel> videoTypeList = new ArrayList<>();
    private SmallVideoTabAdapter videoAdapter;
    /**
     * Set only through dispatchEvent; every listener below checks it for null before forwarding.
     */
    private SmallVideoView videoPresenter; //SmallVideoTabPresenter
    private TextView noNetReplayView; //无网重试布局上点击button
    /**
     * Time of the last video tap in ms, used to ignore taps less than 1000 ms apart; it starts at
     * 0, so the first tap always passes.
     */
    private long lastClickTime = 0l;
    /**
     * Replaced whole by each showListData and appendListData call and null until the first one;
     * item clicks search it by id and post it in SmallVideoPlayListEvent.
     */
    private List<VideoItemModel> videoDetailList;

    /**
     * 曝光
     */
    SwipeDirectionDetector exposeHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The existing view is returned only when there is both a saved state and an earlier view;
        // otherwise a new view is inflated and bound.
        if (savedInstanceState != null && rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_small_video, container, false);
            Logger2.logVerbose(TAG, "onCreateView, this is:" + this);
            unbinder = ButterKnife.bind(this, rootView);
            // Order matters: initRecyclerView sets the grid and finds the retry button, and
            // initListeners attaches listeners to that button and the list, so it must run after
            // both.
            initRecyclerView();
            initPresenter();
            initListeners();

            return rootView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logVerbose(TAG, "onDestroyView, this is:" + this);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onAttach(Activity activity) {
        Logger2.logVerbose(TAG, "onAttach");
        super.onAttach(activity);
        // The list is null before the first onCreateView, so nothing is refreshed on the first
        // attach.
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.notifyDataChanged();
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        if (eventMarker != null) {
            // Any non-null marker is cast to SmallVideoView, so a marker of another type throws
            // ClassCastException; a null keeps the current presenter.
            videoPresenter = (SmallVideoView) eventMarker;
        }
        return true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.logVerbose(TAG, "setUserVisibleHint, flag:" + isVisibleToUser);

    }

    @Override
    public Context getViewContext() {
        // Null until the view is inflated; the adapter built in showListData takes this context.
        if (rootView != null) {
            return rootView.getContext();
        }
        return null;
    }

    @Override
    public void showListData(List<SmallVideoTypeModel> smallVideoTypeModels, List<VideoItemModel> videoItemModelList) {
        Logger2.logVerbose(TAG, "setAdapter");
        // Any data arrival hides the no-network layout, even when the list is empty.
        if (null != noNetLayout) {
            noNetLayout.setVisibility(View.GONE);
        }
        if (null != mAdvRecyclerView) {
            mAdvRecyclerView.setRefreshing(false);

            // Stored even when the type list is empty, so later click lookups use the newest
            // detail list.
            videoDetailList = videoItemModelList;

            if (smallVideoTypeModels != null && !smallVideoTypeModels.isEmpty()) {
                videoTypeList.clear();
                videoTypeList.addAll(smallVideoTypeModels);
                // The adapter is created on the first non-empty list; later refreshes only notify
                // the list.
                if (videoAdapter == null) {
                    videoAdapter = new SmallVideoTabAdapter(getViewContext(), videoTypeList);
                    mAdvRecyclerView.setAdapter(videoAdapter);
                } else {
                    mAdvRecyclerView.notifyDataChanged();
                }
                // After each non-empty refresh the grid jumps back to the first row.
                scrollToPosition(0);
            } else {
                // An empty response shows the empty view only if nothing is shown yet; rows
                // already on screen stay.
                if (videoTypeList.isEmpty()) {
                    mAdvRecyclerView.showEmptyView();
                }
            }
            // Hides the load-more footer shown in onLoadMore, even when no new items arrived.
            if (videoAdapter != null)
                videoAdapter.setVisible(false);
        }
    }

    /**
     * 视频列表上拉加载更多
     */
    @Override
    public void appendListData(List<SmallVideoTypeModel> smallVideoTypeModels, List<VideoItemModel> videoItemModelList) {
        videoDetailList = videoItemModelList;
        if (smallVideoTypeModels != null && !smallVideoTypeModels.isEmpty()) {
            // The insert start is the type list size before the append.
            int preSize = videoTypeList.size();
            videoTypeList.addAll(smallVideoTypeModels);
            int newDatasSize = smallVideoTypeModels.size();

            if (null != mAdvRecyclerView) {
                // Example: with 10 rows shown and 4 new ones, preSize is 10, so rows 10 to 13 are
                // announced as inserted.
                mAdvRecyclerView.notifyItemsInserted(preSize, newDatasSize);
            }
        }
        if (videoAdapter != null)
            videoAdapter.setVisible(false);
    }

    @Override
    public void scrollToPosition(int index) {
        if (null != mAdvRecyclerView) {
            // After the plain scroll, the grid manager is also asked for offset 0, which puts the
            // row at the top edge; the cast assumes the manager is MyGridLayoutManager.
            mAdvRecyclerView.getRecyclerView().scrollToPosition(index);
            ((MyGridLayoutManager) mAdvRecyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void updateThumbs(boolean hasThumbs, int thumbsNum, int pos) {
        // Out-of-range positions and rows whose video model is null are left unchanged.
        if (videoTypeList.size() > pos) {
            VideoItemModel videoItemModel = videoTypeList.get(pos).getVideoItemModel();
            if (videoItemModel != null) {
                videoItemModel.setHas_thumbs(hasThumbs);
                videoItemModel.setThumbs_num(thumbsNum);
                if (videoAdapter != null) {
                    // Only the changed row is rebound.
                    videoAdapter.notifyItemChanged(pos);
                }
            }
        }
    }

    @Override
    public void showRefreshing() {
        //设置刷新状态
        if (null != mAdvRecyclerView) {
            mAdvRecyclerView.setRefreshing(true);
        }
    }

    /**
     * 初始化列表布局和无网重试按钮
     */
    private void initRecyclerView() {
        mAdvRecyclerView.setGridItemCount(2);// 设置RecyclerView的列数
        RecyclerView.LayoutManager layoutManager = mAdvRecyclerView.getLayoutManager();
        // The layout hook is attached only when the manager is MyGridLayoutManager.
        if (layoutManager instanceof MyGridLayoutManager) {
            ((MyGridLayoutManager) layoutManager).setLayoutCompletedListener(new MyGridLayoutManager.OnLayoutCompletedListener() {
                @Override
                public void onLayoutFinished() {
                    // After each completed layout, the adapter's current position and up to five
                    // rows before it are checked for exposure.
                    reportExposure(videoAdapter.getCurrentPosition(), SwipeDirectionDetector.SwipeDirection.kSDTail);
                }
            });
        }
        // Found directly in rootView, so the view must already be inflated.
        noNetReplayView = (TextView) rootView.findViewById(R.id.img_video_no_net_replay);
    }

    /**
     * 创建并绑定presenter
     */
    private void initPresenter() {
        // The presenter is stored through dispatchEvent and then given this view.
        SmallVideoTabPresenter presenter = new SmallVideoTabPresenter();
        presenter.bind();
        dispatchEvent(presenter);
        presenter.attachView(this);
    }

    /**
     * 小视频列表的刷新、加载更多、点击及曝光监听
     */
    private void initListeners() {

        mAdvRecyclerView.setOnRefreshListener(new AdvancedRecyclerView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (videoPresenter != null) {
                    videoPresenter.onPullDownRefresh();

                }

            }
        });

        mAdvRecyclerView.setOnLoadMoreListener(new AdvancedRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (videoPresenter != null) {
                    // setVisible(true) comes before the request; showListData and appendListData
                    // later call setVisible(false).
                    videoAdapter.setVisible(true);
                    videoPresenter.onPullUpLoadMore();
                    videoAdapter.hideLoading();
                }
            }
        });

        noNetReplayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点视图，重新加载
                if (videoPresenter != null) {

                    videoPresenter.onRetryClicked();

                }
            }
        });

        mAdvRecyclerView.setOnItemClickListener(new AdvancedRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores taps at positions outside videoTypeList.
                if (null == videoTypeList || position < 0 || position >= videoTypeList.size()) {
                    return;

                }

                SmallVideoTypeModel smallVideoTypeModel = videoTypeList.get(position);
                if (smallVideoTypeModel == null) {
                    return;
                }

                // 类型1：视频详情
                if (smallVideoTypeModel.getType() == 1) {
                    //防止一直点击
                    if (System.currentTimeMillis() - lastClickTime > 1000) {
                        if (videoPresenter != null) {
                            // -1 means the tapped video was not found in videoDetailList; then no
                            // event is posted and no detail screen opens.
                            int detailPos = -1;

                            for (int i = 0; i < videoDetailList.size(); i++) {
                                // Matches by id, so a row with no video model or an empty id never
                                // matches; e.g. if the tapped id equals the third entry's id,
                                // detailPos becomes 2.
                                if (smallVideoTypeModel.getVideoItemModel() != null && !TextUtils.isEmpty(smallVideoTypeModel.getVideoItemModel().getId()) && videoDetailList.get(i) != null && smallVideoTypeModel.getVideoItemModel().getId().equals(videoDetailList.get(i).getId())) {
                                    detailPos = i;
                                    break;
                                }
                            }
                            Logger2.logVerbose("SmallVideoTabPresenter", "mSmallVideoDetailDatas size:" + videoDetailList.size() + "detailPos:" + detailPos);
                            if (detailPos != -1) {
                                // The play list and start index are posted before navigation
                                // starts.
                                EventBus.getDefault().post(new SmallVideoPlayListEvent(videoDetailList, detailPos));

                                String cover = videoDetailList.get(detailPos).getCover_image();


                                // The shared-element source view is looked up inside the tapped
                                // item view.
                                View startView = v.findViewById(R.id.empty_view_wrapper);
                                gotoDetail(startView, cover, detailPos);
                            }


                        }
                    }
                    // Updated on every video tap, throttled ones included, so rapid repeated taps
                    // keep being ignored until a pause of more than one second.
                    lastClickTime = System.currentTimeMillis();
                    if (videoPresenter != null && videoTypeList != null && videoTypeList.size() > position) {
                        // The presenter hears of every video tap, including throttled ones and
                        // ones not found in the detail list.
                        videoPresenter.onVideoItemClicked(videoTypeList.get(position));

                    }
                // 类型2：banner
                } else if (smallVideoTypeModel.getType() == 2) {
                    SmallVideoBannerModel smallVideoBannerModel = smallVideoTypeModel.getSmallVideoBannerModel();
                    if (smallVideoBannerModel != null) {
                        String url = smallVideoBannerModel.getUrl();
                        if (!TextUtils.isEmpty(url)) {

                            // The banner url gets WebUrlHelper's common params and is passed as
                            // field_url to the web view route.
                            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                    .build("/activity/webview").withString("field_url", WebUrlHelper.appendCommonParams(getActivity(), url))
                                    .navigation(getActivity());
                        }

                    }
                    if (videoPresenter != null && videoTypeList != null && videoTypeList.size() > position) {
                        // Called even when the banner model is null.
                        videoPresenter.onBannerClicked(smallVideoBannerModel);

                    }

                }
            }
        });

        // The scroll listener below feeds this detector a start position on drag and an end
        // position on idle; its onDirection callback drives reportExposure.
        exposeHelper = new SwipeDirectionDetector(200);
        exposeHelper.setListener(new SwipeDirectionDetector.DirectionListener() {
            @Override
            public void onDirection(SwipeDirectionDetector.SwipeDirection dir) {
                if (videoAdapter == null) {
                    return;
                }
                int position = videoAdapter.getCurrentPosition();
                reportExposure(position, dir);
            }
        });

        mAdvRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starts at 0 but is used only after it is read from the adapter.
                int position = 0;
                // The drag start and the idle end bracket one scroll gesture; SETTLING is only
                // logged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.logVerbose(TAG, "scroll idle");
                    if (exposeHelper != null && videoAdapter != null) {
                        // Skipped until the adapter exists after the first data arrives.
                        position = videoAdapter.getCurrentPosition();
                        exposeHelper.onEndPos(position);
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Logger2.logVerbose(TAG, "scroll dragging");
                    if (exposeHelper != null && videoAdapter != null) {
                        position = videoAdapter.getCurrentPosition();
                        exposeHelper.setStartPos(position);
                    }

                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Logger2.logVerbose(TAG, "scroll settling");
                }

            }
        });
    }


    /**
     * Checks six layout positions from the given one, going backward for kSDTail and forward for
     * any other direction, and reports rows whose video is not yet exposed and whose view passes
     * the visibility check. Example: position 10 with kSDTail checks 10 down to 5; with another
     * direction it checks 10 up to 15.
     */
    private void reportExposure(int position, SwipeDirectionDetector.SwipeDirection direction) {
        if (videoAdapter != null) {
            List<String> topicIds = new ArrayList<>();

            if (direction == SwipeDirectionDetector.SwipeDirection.kSDTail) {
                for (int i = position; i > (position - 6); i--) {
                    // Negative positions are skipped, so position 2 checks only 2, 1 and 0.
                    if (i >= 0) {
                        // Only rows that have a view holder at this layout position are checked.
                        RecyclerView.ViewHolder viewHolder = mAdvRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(i);
                        if (viewHolder != null) {
                            Logger2.logVerbose("effectiveExpose", "position=" + i + " viewHolder not null");
                            // The row's model comes from the return value of
                            // notifyItemChangedOnMainThread; a null result skips the row.
                            SmallVideoTypeModel smallVideoTypeModel = videoAdapter.notifyItemChangedOnMainThread(i);
                            if (smallVideoTypeModel == null) {
                                continue;
                            }
                            // Rows without a video model and videos already exposed are skipped,
                            // so a video is reported at most once while its exposed flag stays
                            // set.
                            if (smallVideoTypeModel.getVideoItemModel() == null || smallVideoTypeModel.getVideoItemModel().getExposed()) {
                                continue;
                            }
                            if (checkAndMarkExposed(viewHolder.itemView, smallVideoTypeModel)) {
                                topicIds.add(smallVideoTypeModel.getVideoItemModel() != null ? smallVideoTypeModel.getVideoItemModel().getId() : "0");
                            }
                        }
                    }
                }
            } else {
                // Going forward there is no upper bound check; positions past the end have no view
                // holder and are skipped.
                for (int i = position; i < (position + 6); i++) {
                    RecyclerView.ViewHolder viewHolder = mAdvRecyclerView.getRecyclerView().findViewHolderForLayoutPosition(i);
                    if (viewHolder != null) {
                        Logger2.logVerbose("effectiveExpose", "position=" + i + " viewHolder not null");
                        SmallVideoTypeModel smallVideoTypeModel = videoAdapter.notifyItemChangedOnMainThread(i);
                        if (smallVideoTypeModel == null) {
                            continue;
                        }
                        if (smallVideoTypeModel.getVideoItemModel() == null || smallVideoTypeModel.getVideoItemModel().getExposed()) {
                            continue;
                        }
                        if (checkAndMarkExposed(viewHolder.itemView, smallVideoTypeModel)) {
                            topicIds.add(smallVideoTypeModel.getVideoItemModel() != null ? smallVideoTypeModel.getVideoItemModel().getId() : "0");
                        }
                    }
                }
            }
            if (topicIds.size() > 0) {
                //上报曝光
                String topics = topicIds.toString();
                if (topics.length() > 1) {
                    topics = topics.substring(1, topics.length() - 1);
                }

                // All newly exposed ids go out in one report that is sent at once.
                final ReportCmd175 cmd175 = new ReportCmd175("1", topics);
                cmd175.reportImmediatelly();

            }
        }
    }

    /**
     * Marks the video exposed only when ViewUtil.isViewVisible accepts the view at 0.7, and
     * returns that result; null inputs return false and mark nothing.
     */
    private boolean checkAndMarkExposed(View view, SmallVideoTypeModel smallVideoTypeModel) {
        if (view != null && smallVideoTypeModel != null) {
            boolean isVisible = ViewUtil.isViewVisible(view, 0.7f);
            if (isVisible) {
                if (smallVideoTypeModel != null && smallVideoTypeModel.getVideoItemModel() != null) {
                    smallVideoTypeModel.getVideoItemModel().setExposed(true);
                }
            }
            return isVisible;
        }
        return false;
    }

    /**
     * Goto SmallVideoDetailActivity
     */
    public void gotoDetail(View v, String cover, int position) {
        // Any exception while building or navigating is logged and swallowed, so the grid stays on
        // screen.
        try {
            Intent intent = new Intent(getContext(), SmallVideoDetailActivity.class);
            Bundle bundle = new Bundle();
            // The position is an index into videoDetailList, the same index posted in
            // SmallVideoPlayListEvent.
            bundle.putInt("key_video_position", position);
            bundle.putString("key_video_cover_image", cover);
            bundle.putBoolean("key_is_from_home_small_video", true);
            // The play source is passed as an enum ordinal, so the receiver must read it back with
            // the same enum order.
            bundle.putInt("key_video_play_from", ENPlayFrom.kPFVideoWaterFullList.ordinal());
            intent.putExtras(bundle);
            // Lollipop and later get a shared-element transition from the tapped view under the
            // small_video_transname name; older versions use the zoom_enter animation instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, getString(R.string.small_video_transname));
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/smallvideodetail").withOptionsCompat(options).with(bundle)
                        .navigation(getActivity());

            } else {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/activity/smallvideodetail").with(bundle)
                        .navigation(getActivity());
                ((Activity) getContext()).overridePendingTransition(R.anim.zoom_enter, 0);
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "gotoSmallVideoDetailActivity Exception:" + e.toString());
        }
    }

}
