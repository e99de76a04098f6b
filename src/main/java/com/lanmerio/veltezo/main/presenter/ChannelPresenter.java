/*
 * Loads and shows the video list of one channel, whose id is the page id given to the constructor.
 * Reload paths (updateChannelFragmentView, pull-down, reload button, top-nav refresh and manual
 * login) clear the list and then request it, while load-more only requests, so its reply is
 * appended. Replies arrive asynchronously through a TypedCallback and go to
 * handleVideoListResponse or showLoadError. EventBus events track which page is current in
 * curPageId, so exposure reporting and top-nav refresh happen only while this channel is current.
 * Other events replace the list wholesale or sync the thumbs state of matching videos.
 */
package com.lanmerio.veltezo.main.presenter;

import android.view.View;

import com.lanmerio.veltezo.event.ChannelVideoListEvent;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.contract.SearchTabView;
import com.lanmerio.veltezo.main.contract.VideoListView;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.CommentRequestBuilder;
import com.lanmerio.ypcommondefinemodule.base.FlagStatus;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.ChannelTabSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.ExpandAppBarEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshTopNavPageEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoModelSyncEvent;
import com.lanmerio.ypcommondefinemodule.model.MemberVideoListModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChannelPresenter implements SearchTabView, PresenterBase {
    /**
     * Compared with page ids in events to decide whether an event concerns this channel.
     */
    private int channelId ;

    /**
     * 界面绑定类
     */
    private WeakReference<VideoListView> viewRef;
    /**
     * Created lazily by clearVideoListData; this same list instance is what showVideos and
     * setVideosAndScrollTo receive, and it is changed in place afterwards.
     */
    private List<VideoItemModel> videoList;

    /**
     * 当前界面ID
     */
    private int curPageId = 10;


    public ChannelPresenter(int pageId) {
        channelId = pageId;
    }

    /**
     * A null view keeps the earlier reference, but the list is still cleared and a new request
     * sent.
     */
    public void updateChannelFragmentView(VideoListView videoListView){
        Logger2.logVerbose("ChannelPresenter", "updateChannelFragmentView：" + videoListView);
        if (videoListView != null){
            this.viewRef = new WeakReference<>(videoListView);
        }
        clearVideoListData();
        requestChannelVideoList();
    }

    public int getCurPageId() {
        return curPageId;
    }

    @Override
    public boolean bind() {
        Logger2.logVerbose("ChannelPresenter", "init, channelId is:" + channelId);
        // The isRegistered guard makes repeated bind calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }


    @Override
    public void unbind() {
        Logger2.logVerbose("ChannelPresenter", "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTChannelFragment;
    }

    public void onPullDownToRefresh() {
        Logger2.logVerbose("ChannelPresenter", "onPullDownToRefresh");
        // Clearing before requesting makes the reply replace the list instead of adding to it.
        clearVideoListData();
        requestChannelVideoList();

    }

    public void onPullUpToLoadMore() {
        Logger2.logVerbose("ChannelPresenter", "onPullUpToLoadMore");
        // No clear here, so the reply is appended: with 20 videos loaded, a reply of 20 more gives
        // 40 in showVideos.
        requestChannelVideoList();
    }

    public void onReloadBtnClicked() {
        Logger2.logVerbose("ChannelPresenter", "onReloadBtnClicked");
        clearVideoListData();
        requestChannelVideoList();

    }

    public void onVideoItemClicked(int clickPosition, View clickView) {
        Logger2.logVerbose("ChannelPresenter", "onVideoItemClicked, report click event");
        // Positions outside the list, such as -1 or the list size, are ignored without reporting.
        if (clickPosition >= 0 && clickPosition < videoList.size()) {
            VideoItemModel videoItemModel = videoList.get(clickPosition);
            if (videoItemModel != null) {
                // 埋点：
                new ReportCmd110(
                        AppUtils.getPvId(AppContext.getManager().getCurrentActivity().getApplicationContext()),
                        videoItemModel.getId(),
                        videoItemModel.getMember().getId(),
                        ENPlayFrom.kPFVideoWaterFullList.ordinal() + "",
                        channelId + "",
                        0,
                        videoItemModel.getFile_id(), videoItemModel.getRecFrom()).reportImmediatelly();

                // The activity-report presenter is looked up by type; the click is counted only
                // when it is present.
                FlagStatus activityReport = (FlagStatus) AppContext.getManager().getPresenter(
                        PresenterType.kHLTSingleUserActivityReport);
                if (activityReport != null) {
                    activityReport.countItemClick();
                }
            }
        }
    }

    public void onEventMainThread(ChannelTabSwitchEvent channelTabSwitchEvent) {
        Logger2.logVerbose("ChannelPresenter", "onEventMainThread ChannelTabSwitchEvent");
        if (null != channelTabSwitchEvent) {
            // Stored for every event, even ones for other channels, so the later checks know
            // whether this channel is current.
            curPageId = channelTabSwitchEvent.getCurPageId();

            // Exposure is reported only when the switch lands on this channel.
            if (curPageId == channelId) {
                VideoListView videoListView = getView();
                if (videoListView != null) {
                    videoListView.reportExposure();
                }
            }
        }
    }

    public void onEventMainThread(ChannelVideoListEvent channelTabSwitchEvent) {
        Logger2.logVerbose("ChannelPresenter", "onEventMainThread ChannelTabSwitchEvent");
        // Lists for other channels are ignored.
        if (null != channelTabSwitchEvent && channelTabSwitchEvent.getChannelId()==channelId) {
            List<VideoItemModel> videoList = channelTabSwitchEvent.getVideoItemModels();

            // A null or empty list leaves the current contents and view untouched.
            if(videoList!=null&&!videoList.isEmpty()){
                this.videoList.clear();
                this.videoList.addAll(videoList);

                VideoListView videoListView = getView();
                if (videoListView != null) {
                    // Shows the replaced list scrolled to the position carried by the event.
                    videoListView.setVideosAndScrollTo(this.videoList,channelTabSwitchEvent.getCurPos());
                }
            }
        }
    }

    public void onEventMainThread(RefreshTopNavPageEvent refreshTopNavPageEvent) {
        Logger2.logVerbose("ChannelPresenter", "onEventMainThread RefreshTopNavPageEvent");
        VideoListView videoListView = getView();
        // Acts only for page id 11 while this channel is the current page; otherwise the event is
        // ignored.
        if (null != videoListView && refreshTopNavPageEvent.getPageId()
                == 11 && channelId == curPageId) {

            // 发送展开TopTabsBar的事件
            EventBus.getDefault().post(new ExpandAppBarEvent());

            // The refreshing state is shown before clearing and reloading; the list is then
            // scrolled back to the top.
            videoListView.showRefreshing();
            clearVideoListData();
            requestChannelVideoList();
            // Runs right after the request is sent, not after the reply, since the request is
            // asynchronous.
            videoListView.scrollToPosition(0);

        }
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        Logger2.logVerbose("ChannelPresenter", "onEventMainThread LoginEvent");
        // Automatic logins are skipped; only an explicit login reloads the list, and only when a
        // view is attached.
        if (null == loginEvent || loginEvent.isAutoLogin()) {
            return;
        }

        VideoListView videoListView = getView();
        if (null != videoListView) {
            clearVideoListData();
            requestChannelVideoList();
        }
    }

    public void onEventMainThread(VideoModelSyncEvent videoModelSyncEvent) {
        Logger2.logVerbose("ChannelPresenter", "onEventMainThread VideoModelSyncEvent");
        if (null == videoModelSyncEvent) {
            return;
        }

        VideoItemModel videoItemModel = videoModelSyncEvent.getModel();
        if (null == videoItemModel) {
            return;
        }

        VideoListView videoListView = getView();
        if (null != videoListView) {

            // 同步模型
            boolean isNeedNotifyDataChanged = false;

            // The size is read once; the loop only changes fields of entries, never the list
            // itself.
            int modelCount = this.videoList.size();
            // Every entry with a matching id is updated, so duplicate ids all get the same thumbs
            // values; the view is notified once, only when something matched.
            for (int modeIdx = 0; modeIdx < modelCount; ++modeIdx) {
                VideoItemModel curVideoItemModel = this.videoList.get(modeIdx);
                if (curVideoItemModel == null) {
                    continue;
                }

                if (curVideoItemModel.getId().equals(videoItemModel.getId())) {
                    curVideoItemModel.setHas_thumbs(videoItemModel.hasThumbs());
                    curVideoItemModel.setThumbs_num(videoItemModel.getThumbs_num());
                    isNeedNotifyDataChanged = true;
                }
            }


            if (isNeedNotifyDataChanged) {
                videoListView.notifyDataChanged();
            }
        }
    }



    private void requestChannelVideoList() {
        Logger2.logVerbose("ChannelPresenter", "requestChannelVideoList, this channelId:" + channelId);

        // With no network, no request is sent; the no-network layout is shown and the list
        // stays as it was.
        if (!AppUtils2.isNetworkConnected(AppContext.getManager().getStartActivityContext())) {
            // The list is not touched on this path, so what was shown before stays.
            VideoListView videoListView = viewRef != null ? viewRef.get() : null;
            if (videoListView != null) {
                videoListView.showNoNetwork();
            }
        } else {
            // Parameters are built from the channel id and the fixed value 4.
            String channelParams=CommentRequestBuilder.buildChannelListParams(channelId,4);
            // The callback runs later; any clear done before this call has already happened, so
            // the reply fills a fresh list.
            MainVideoApi.getChannelVideos(channelParams, new TypedCallback<MemberVideoListModel>() {
                @Override
                public void onResult(MemberVideoListModel memberVideoListModel) {
                    handleVideoListResponse(memberVideoListModel);
                }

                @Override
                public void onFailure(int code, String message) {
                    showLoadError();
                }
            });
        }
    }

    /**
     * Also serves as the list's initializer, so it must run before any path that adds to
     * videoList.
     */
    private void clearVideoListData() {
        Logger2.logVerbose("ChannelPresenter", "clearVideoListData");
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        videoList.clear();
    }

    private void handleVideoListResponse(MemberVideoListModel responseBean) {
        // A reply arriving after the view is gone is dropped without being appended.
        VideoListView videoListView = viewRef != null ? viewRef.get() : null;
        if (videoListView != null) {
            // A null reply changes neither the list nor the view.
            if (responseBean == null) {
                Logger2.logVerbose("ChannelPresenter", "responseBean is null, do nothing here!");
            } else {
                List<VideoItemModel> itemList = responseBean.getItems();
                if (itemList != null) {
                    // Items are appended to what is already there, which is empty after a reload
                    // and the earlier pages after a load-more.
                    videoList.addAll(itemList);

                    // The last item's id is only logged.
                    final int nSize = itemList.size();
                    if (!itemList.isEmpty()) {
                        VideoItemModel lastItem = itemList.get(nSize - 1);
                        Logger2.logVerbose("ChannelPresenter",
                                "handleFollowVideoListResponse, last video id:" + lastItem.getId());
                    }
                }

                // An empty list after the reply goes to showEmptyList, a non-empty one to
                // showVideos.
                if (videoList.isEmpty()) {
                    videoListView.showEmptyList();
                } else {
                    videoListView.showVideos(this.videoList);
                }
            }
        }
    }
    /**
     * A failed request keeps the items already loaded and shows the no-network layout.
     */
    private void showLoadError() {
        VideoListView videoListView = viewRef != null ? viewRef.get() : null;
        if (videoListView != null) {
            videoListView.showNoNetwork();
        }
    }

    /**
     * Null both before a view is set and after it has been collected.
     */
    private VideoListView getView() {
        //noinspection ConstantConditions
        return viewRef != null ? viewRef.get() : null;
    }

}
