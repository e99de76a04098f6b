/*
 * Drives the small-video tab: it fetches pages of a feed, turns each feed entry into display rows,
 * and pushes them to a weakly held VideoTabView. attachView, pull-down, retry, login, logout and a
 * matching top-nav event all go through reload(), which clears the lists and requests page 1,
 * while a pull-up requests the next page. addVideoItems and addMixedItems expand each response
 * into allTypes (every row, banners included) and videoList (videos only). refreshPending and
 * loadingMore then decide whether the view gets the whole list or just the new rows collected in
 * selectedTypes. EventBus handlers also append supplied videos and sync like counts by row index,
 * and they only receive events after bind().
 */
package com.lanmerio.veltezo.main.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.contract.SmallVideoView;
import com.lanmerio.veltezo.main.contract.VideoTabView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.GsonFactory;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.report.ReportCmd134;
import com.lanmerio.ypbasemodule.report.ReportCmd150;
import com.lanmerio.ypbasemodule.service.api.ReportService2;
import com.lanmerio.ypcommondefinemodule.base.FlagStatus;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshTopNavPageEvent;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoListEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoModelSyncEvent;
import com.lanmerio.ypcommondefinemodule.model.ReportOperateModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoBannerModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoItemModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoTypeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description：小视频tab导航页面
 */
public class SmallVideoTabPresenter implements SmallVideoView, PresenterBase {

    private static final String TAG = "SmallVideoTabPresenter";
    /**
     * Held weakly so the presenter does not keep the view alive; each use checks get() for null
     * and skips view work when it is gone.
     */
    private WeakReference<VideoTabView> fragmentRef;
    /**
     * Scratch list of rows added by the current load-more or SmallVideoListEvent, handed to
     * appendListData and then cleared.
     */
    private List<SmallVideoTypeModel> selectedTypes = new ArrayList<>();
    /**
     * All rows in display order, banners included; its indices are the positions used for
     * scrolling and thumb updates.
     */
    private List<SmallVideoTypeModel> allTypes = new ArrayList<>();
    /**
     * Videos only, so once a banner row exists its indices no longer line up with allTypes.
     */
    private List<VideoItemModel> videoList = new ArrayList<>();
    /**
     * Set by reload() and cleared when that reload's response or failure arrives, so that response
     * replaces the whole list.
     */
    private boolean refreshPending = false;
    //是否在加载更多数据
    private boolean loadingMore = false;
    /**
     * Last page requested; reload() resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * True only until the first request body is built by this instance.
     */
    private boolean firstRequest = true;
    /**
     * Advanced by reload() so that responses to requests sent before it are ignored.
     */
    private int requestGeneration = 0;

    //收到视频列表时追加到列表，并定位到指定视频
    public void onEventMainThread(SmallVideoListEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread SmallVideoListEvent");
        // When the view is gone the supplied videos are dropped, not queued.
        if (null == fragmentRef || null == fragmentRef.get()) {
            return;
        }

        if (null != event.getVideoDatas()) {
            // selectedTypes is emptied first so appendListData receives only the rows built from
            // this event; each video becomes a type-1 row in both allTypes and selectedTypes.
            selectedTypes.clear();
            videoList.addAll(event.getVideoDatas());
            for (int i = 0; i < event.getVideoDatas().size(); ++i) {
                SmallVideoTypeModel smallVideoTypeModel =
                        new SmallVideoTypeModel(1,
                                event.getVideoDatas().get(i));
                allTypes.add(smallVideoTypeModel);
                selectedTypes.add(smallVideoTypeModel);
            }
            fragmentRef.get().appendListData(selectedTypes, videoList);
            selectedTypes.clear();
        }
        // The lookup runs even when the event carries no videos, so it can also scroll to a row
        // loaded earlier.
        int index = findItemIndex(event.getVideoId());
        if (index != -1) {
            fragmentRef.get().scrollToPosition(index);
        }
    }

    /**
     * 小视频点赞事件通知
     */
    public void onEventMainThread(VideoModelSyncEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread VideoModelSyncEvent");
        if (event == null) {
            return;
        }

        VideoItemModel model = event.getModel();
        if (model == null) {
            return;
        }

        // Events whose attribute has neither bit of the mask 0x180 set are ignored.
        if (((event.getAttr() & 0x180) == 0)) {
            return;
        }

        VideoTabView fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }
        if (fragment == null) {
            return;
        }

        // The index is a row position in allTypes, which is what updateThumbs receives.
        int index = findItemIndex(model.getId());
        if (index != -1) {
            fragment.updateThumbs(model.hasThumbs(), model.getThumbs_num(), index);
        }
    }

    /**
     * Searches allTypes from the end, so with duplicate ids the last matching row wins; rows whose
     * VideoItemModel is null are skipped. Returns -1 for an empty or null id or no match. Example:
     * rows [videoA, videoB, videoA] with the id of videoA give 2.
     */
    private int findItemIndex(String videoId) {
        int ret = -1;//index

        if (TextUtils.isEmpty(videoId)) {
            return ret;
        }

        for (int i = allTypes.size() - 1; i >= 0; i--) {
            VideoItemModel model = allTypes.get(i).getVideoItemModel();
            if (model == null) {
                continue;
            }

            if (videoId.equals(model.getId())) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    //登录、登出事件通知
    public void onEventMainThread(LoginEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread LoginEvent, this:" + this);
        // Both login and logout discard the loaded rows and refetch page 1.
        reload();
    }

    //登录、登出事件通知
    public void onEventMainThread(LogoutEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread LogoutEvent, this is:" + this);
        reload();
    }

    /**
     * 切换到顶导航的某一页即需要刷新
     */
    public void onEventMainThread(RefreshTopNavPageEvent event) {
        // Only page id 6 triggers a refresh here. The view shows the refreshing state before the
        // list is cleared and reloaded.
        if (event.getPageId() == 6) {
            if (null != fragmentRef && null != fragmentRef.get()) {
                fragmentRef.get().showRefreshing();
            }
            reload();
        }
    }


    @Override
    public boolean bind() {
        Logger2.logVerbose(TAG, "init");
        // Registration is what lets the onEventMainThread handlers run; unbind() must be called to
        // stop them.
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        Logger2.logVerbose(TAG, "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTSmallVideoTab;
    }

    /**
     * Reloads from page 1 and reports action "6".
     */
    @Override
    public void onPullDownRefresh() {
        Logger2.logVerbose(TAG, "onPullDownToRefresh");
        reload();

        ReportCmd134 reportCmd134 = new ReportCmd134("6");
        reportCmd134.reportImmediatelly();
    }

    /**
     * The page is advanced before the request, and loadingMore tells addVideoItems and
     * addMixedItems to collect new rows into selectedTypes.
     */
    @Override
    public void onPullUpLoadMore() {
        Logger2.logVerbose(TAG, "onPullUpToLoadMore");
        // Example: after page 3 is shown, pageIndex becomes 4 and page 4 is requested; onFailure
        // steps it back to 3.
        ++pageIndex;
        loadingMore = true;
        requestSmallVideoData(pageIndex);

        ReportCmd134 reportCmd134 = new ReportCmd134("7");
        reportCmd134.reportImmediatelly();

        // The activity-report presenter may not be registered, so the count is skipped when the
        // lookup returns null.
        FlagStatus activityReport = (FlagStatus) AppContext.getManager().getPresenter(
                PresenterType.kHLTSingleUserActivityReport);
        if (null != activityReport) {
            activityReport.countLoadMore();
        }
    }

    @Override
    public void onRetryClicked() {
        Logger2.logVerbose(TAG, "onReloadBtnClicked");
        reload();
    }

    /**
     * Only reports when the row is a video. A banner row has no VideoItemModel and is skipped.
     */
    @Override
    public void onVideoItemClicked(SmallVideoTypeModel item) {
        Logger2.logVerbose(TAG, "onVideoItemClicked, report click event");

        VideoItemModel videoItemModel = item.getVideoItemModel();
        if (null != videoItemModel) {
            String pvId = AppUtils.getPvId(AppContext.getManager().getBaseContext().getApplicationContext());

            ReportCmd110 reportCmd110 = new ReportCmd110(pvId, videoItemModel.getId(),
                    videoItemModel.getMember().getId(),
                    "15",
                    "" + videoItemModel.getCategory_id(),
                    0, videoItemModel.getFile_id());
            reportCmd110.reportImmediatelly();

            FlagStatus activityReport = (FlagStatus) AppContext.getManager().getPresenter(
                    PresenterType.kHLTSingleUserActivityReport);
            if (null != activityReport) {
                activityReport.countItemClick();
            }
        }
    }

    @Override
    public void onBannerClicked(SmallVideoBannerModel item) {
        // An exposure report for the banner key is sent before the click report and the item-click
        // count.
        reportBannerExposure(item);

        if (item != null) {
            ReportCmd150 reportCmd150 = new ReportCmd150("1", item.getUrl());
            reportCmd150.reportImmediatelly();
        }

        FlagStatus activityReport = (FlagStatus) AppContext.getManager().getPresenter(
                PresenterType.kHLTSingleUserActivityReport);
        if (null != activityReport) {
            activityReport.countItemClick();
        }
    }

    /**
     * A null view keeps any earlier reference, but the reload runs either way.
     */
    public void attachView(VideoTabView fragment) {
        Logger2.logVerbose(TAG, "updateSmallVideoFragmentView：" + fragment);
        if (null != fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
        reload();
    }

    private void requestSmallVideoData(int pageId) {
        Logger2.logVerbose(TAG, "requestSmallVideoData, page id:" + pageId);
        // On failure a pull-up steps the page back and a reload redraws the cleared list.
        // Responses to requests sent before the latest reload() are ignored.
        final int generation = requestGeneration;
        // Capturing the counter in a final local lets the anonymous callback compare it with the
        // field when the response arrives.
        MainVideoApi.getSmallDiscoverList(buildPageParams(pageId), new TypedCallback<List<SmallVideoItemModel>>() {
            @Override
            public void onResult(List<SmallVideoItemModel> smallVideoItems) {
                if (generation != requestGeneration) {
                    return;
                }
                if (null != smallVideoItems) {
                    GsonFactory.createGson();
                    // Entry type 2 holds only videos, types 3 and 4 mix one leading item of one
                    // kind with items of the other, and null entries or any other type add
                    // nothing.
                    for (int i = 0; i < smallVideoItems.size(); ++i) {
                        SmallVideoItemModel content = smallVideoItems.get(i);
                        if (null == content) {
                            continue;
                        }
                        switch (content.getType()) {
                            case 2:
                                addVideoItems(content);
                                break;
                            //活动+视频混合显示
                            case 3:
                            case 4:
                                addMixedItems(content);
                                break;
                            default:
                                // DO NOTHING
                                break;
                        }
                    }
                }
                // The lists are updated before this check, so the data stays in memory even if the
                // view has been released.
                if (null == fragmentRef || null == fragmentRef.get()) {
                    return;
                }

                // 刷新完成
                if (refreshPending) {
                    // After a reload the view's contents are replaced by the complete lists.
                    fragmentRef.get().showListData(allTypes, videoList);
                    refreshPending = false;
                } else if (loadingMore) {
                    // 加载更多完成
                    fragmentRef.get().appendListData(selectedTypes, videoList);
                    // Cleared after appending so the next load-more starts empty.
                    selectedTypes.clear();
                    loadingMore = false;
                } else {
                    // With neither flag set, the full lists are shown again.
                    fragmentRef.get().showListData(allTypes, videoList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (generation != requestGeneration) {
                    return;
                }
                if (loadingMore) {
                    --pageIndex;
                    loadingMore = false;
                    selectedTypes.clear();
                }
                if (refreshPending) {
                    refreshPending = false;
                    if (null != fragmentRef && null != fragmentRef.get()) {
                        fragmentRef.get().showListData(allTypes, videoList);
                    }
                }
            }
        });
    }

    /**
     * Builds the signed page request: empty category_id, the page number, source 2 and
     * is_app_start, which is 1 only on this instance's first request and 0 after. If building or
     * signing throws, ret keeps its initial value and that is returned.
     */
    private String buildPageParams(int pageId) {
        String ret = "";
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("category_id", "");
            requestBody.put("page", pageId);
            requestBody.put("source", 2);
            // 是否首次请求标志
            if (firstRequest) {
                requestBody.put("is_app_start", 1);
                firstRequest = false;
            } else {
                requestBody.put("is_app_start", 0);
            }

            ret = RequestSigner.signJson(requestBody);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Each element of data_array is untyped, so it is serialised back to JSON and parsed as
     * VideoItemModel, then added as a type-1 row to allTypes and videoList, and to selectedTypes
     * during a load-more.
     */
    private void addVideoItems(SmallVideoItemModel smallVideoItemModel) {
        Gson converter = GsonFactory.createGson();
        List<Object> arrays = smallVideoItemModel.getData_array();
        if (null != arrays) {
            for (int k = 0; k < arrays.size(); ++k) {
                String jsonElement = converter.toJson(arrays.get(k));
                VideoItemModel videoItemModel = converter.fromJson(jsonElement, VideoItemModel.class);
                SmallVideoTypeModel smallVideoTypeModel =
                        new SmallVideoTypeModel(1,
                                videoItemModel);
                allTypes.add(smallVideoTypeModel);
                videoList.add(videoItemModel);

                if (loadingMore) {
                    selectedTypes.add(smallVideoTypeModel);
                }
            }
        }
    }

    /**
     * Type 3 puts a banner at index 0 and videos after it; type 4 puts a video at index 0 and
     * banners after it. Banners become type-2 rows in allTypes only, videos become type-1 rows in
     * both lists. Example: type 3 with [b, v1, v2] adds b, v1, v2 to allTypes and v1, v2 to
     * videoList; type 4 with [v, b1, b2] adds v, b1, b2 to allTypes and only v to videoList.
     */
    private void addMixedItems(SmallVideoItemModel smallVideoItemModel) {
        Gson converter = GsonFactory.createGson();
        boolean isBannerFirst = smallVideoItemModel.getType() == 3;
        List<Object> arrays = smallVideoItemModel.getData_array();
        if (null != arrays) {
            for (int k = 0; k < arrays.size(); ++k) {
                if (isBannerFirst) {
                    if (k == 0) {
                        String jsonElement = converter.toJson(arrays.get(k));
                        SmallVideoBannerModel bannerModel
                                = converter.fromJson(jsonElement, SmallVideoBannerModel.class);
                        SmallVideoTypeModel smallVideoTypeModel =
                                new SmallVideoTypeModel(2,
                                        bannerModel);
                        allTypes.add(smallVideoTypeModel);
                        if (loadingMore) {
                            selectedTypes.add(smallVideoTypeModel);
                        }
                    } else {
                        String jsonElement = converter.toJson(arrays.get(k));
                        VideoItemModel videoItemModel = converter.fromJson(jsonElement, VideoItemModel.class);
                        SmallVideoTypeModel smallVideoTypeModel =
                                new SmallVideoTypeModel(1,
                                        videoItemModel);
                        allTypes.add(smallVideoTypeModel);
                        videoList.add(videoItemModel);
                        if (loadingMore) {
                            selectedTypes.add(smallVideoTypeModel);
                        }
                    }
                } else {
                    if (k == 0) {
                        String jsonElement = converter.toJson(arrays.get(k));
                        VideoItemModel videoItemModel = converter.fromJson(jsonElement, VideoItemModel.class);
                        SmallVideoTypeModel smallVideoTypeModel =
                                new SmallVideoTypeModel(1,
                                        videoItemModel);
                        allTypes.add(smallVideoTypeModel);
                        videoList.add(videoItemModel);
                        if (loadingMore) {
                            selectedTypes.add(smallVideoTypeModel);
                        }
                    } else {
                        String jsonElement = converter.toJson(arrays.get(k));
                        SmallVideoBannerModel bannerModel
                                = converter.fromJson(jsonElement, SmallVideoBannerModel.class);
                        SmallVideoTypeModel smallVideoTypeModel =
                                new SmallVideoTypeModel(2,
                                        bannerModel);
                        allTypes.add(smallVideoTypeModel);
                        if (loadingMore) {
                            selectedTypes.add(smallVideoTypeModel);
                        }
                    }
                }
            }
        }
    }


    /**
     * Fire-and-forget: both the result and the failure of the report are ignored.
     */
    private void reportBannerExposure(SmallVideoBannerModel model) {
        ReportService2.reportOperate(buildAdRequestBody(model.getKey()), new TypedCallback<ReportOperateModel>() {
            @Override
            public void onResult(ReportOperateModel reportOperateModel) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * The outer key is fixed to index_ad and the banner key goes in a nested body object; as in
     * buildPageParams, an exception returns the initial value.
     */
    private String buildAdRequestBody(String key) {
        String ret = "";
        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("key", "index_ad");

            JSONObject innerReqBody = new JSONObject();
            innerReqBody.put("key", key);
            requestBody.put("body", innerReqBody);

            ret = RequestSigner.signJson(requestBody);
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Clears the data lists before the request so the response fills them from scratch.
     * selectedTypes and any pending load-more are cleared here as well.
     */
    private void reload() {
        // Incrementing first invalidates every request still in flight before the new one is sent.
        ++requestGeneration;
        loadingMore = false;
        selectedTypes.clear();
        // Set before the request so its response replaces the view's list rather than appending to
        // it.
        refreshPending = true;
        pageIndex = 1;
        videoList.clear();
        allTypes.clear();
        FlagStatus activityReport = (FlagStatus) AppContext.getManager().getPresenter(
                PresenterType.kHLTSingleUserActivityReport);
        if (null != activityReport) {
            activityReport.countListReload();
        }
        requestSmallVideoData(pageIndex);
    }

}
