/*
 * Manages two paged video lists picked by fragmentId, 0 for the user's videos (the collection) and
 * 1 for likes, each with its own page number, has-more flag, item list and weakly held list view.
 * Creating a fragment stores its view and triggers a refresh. A refresh resets the state and
 * requests page 1, load-more asks for the next page, and each success appends items and pushes the
 * whole list to the view. bind must come first, because it creates the lists and registers with
 * EventBus for events that replace or clear them; unbind unregisters. Tapping an item posts the
 * playable list, opens the detail screen and sends a report.
 */
package com.lanmerio.veltezo.widgets.myvideo.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.event.EmptyPersonWorkEvent;
import com.lanmerio.veltezo.event.PersonTabVideoListEvent;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.api.VideoLikeApi;
import com.lanmerio.veltezo.manager.LoginManager;
import com.lanmerio.veltezo.model.PersonWorkModel;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.myvideo.contract.MyVideoInnerPresenterContract;
import com.lanmerio.veltezo.widgets.myvideo.contract.MyVideoInnerView;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoListModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyVideoInnerPresenter implements MyVideoInnerPresenterContract, PresenterBase {
    private final static String TAG = "MyVideoInnerPresenter";

    /**
     * Held weakly so a gone fragment's view can be collected; onInnerFragmentDestroyed also sets
     * it to null, so every user checks both the reference and get().
     */
    private WeakReference<MyVideoInnerView> likeView;
    private WeakReference<MyVideoInnerView> collectionView;

    /**
     * Page of the last successful collection response or of the latest PersonTabVideoListEvent;
     * reset to 1 on refresh.
     */
    private int collectionPageId;
    /**
     * Becomes false once a response reports no further page; after that requestMyVideo only turns
     * the footer off until the next refresh.
     */
    private boolean collectionHasMore;
    /**
     * Null until bind. It holds PersonWorkModel entries, which every cast in this class assumes.
     */
    private List<Object> collectionItems;

    private int likePageId;
    private boolean likeHasMore;
    private List<Object> likeItems;

    @Override
    public boolean bind() {
        Logger2.logVerbose(TAG, "init");
        resetCollectionState();
        resetLikeState();

        EventBus.getDefault().register(this);

        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTMyVideoInner;
    }


    /**
     * 用户事件处理
     *
     * @param fragmentId 0:我的视频，1：我的喜欢
     */
    @Override
    public void onItemClicked(int fragmentId, int position, View view) {
        // Any fragmentId other than 0 selects the like list.
        List<Object> items = fragmentId == 0 ? collectionItems : likeItems;

        // A position out of range, or lists not yet created, makes the tap a no-op.
        if (items != null && position >= 0 && position < items.size()) {
            VideoItemModel model = ((PersonWorkModel) items.get(position)).getVideoItemModel();
            // A video still being processed shows only a toast and does not open.
            if (StatusCodes.isProcessing(model.getStatus())) {
                ToastUtil.showSuccessToast("视频处理中，请稍后查看");
                return;
            }
            List<VideoItemModel> videoItemModels = new ArrayList<>();
            // Only entries of the two work types go into the play list; the position passed along
            // is the index in items.
            for (int i = 0; i < items.size(); i++) {
                if (((PersonWorkModel) items.get(i)).getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS ||
                        ((PersonWorkModel) items.get(i)).getType() == PersonWorkModel.PERSON_WORK_MY_LIKES) {
                    videoItemModels.add(((PersonWorkModel) items.get(i)).getVideoItemModel());
                }
            }
            SmallVideoPlayListEvent event = new SmallVideoPlayListEvent(videoItemModels, position);
            EventBus.getDefault().post(event);
            String imageUrl = model.getCover_image();
            // The tapped item's empty_view_wrapper child serves as the shared element, and
            // approved status decides the interactive flag.
            gotoSmallVideoDetail(fragmentId == 0, view.findViewById(R.id.empty_view_wrapper), imageUrl, position, StatusCodes.isApproved(model.getStatus()));
            // The report source is "5" for the collection and "6" for likes; the category id is
            // sent as a string.
            ReportCmd110 cmd110 = new ReportCmd110(AppUtils.getPvId(AppContext.getManager().getStartActivityContext().getApplicationContext()),
                    model.getId(), model.getMember().getId(), fragmentId == 0 ? "5" : "6", model.getCategory_id() + "", 0, model.getFile_id());
            cmd110.reportImmediatelly();

        }
    }

    /**
     * 下拉刷新处理
     *
     * @param fragmentId 0:我的视频，1：我的喜欢
     */
    @Override
    public void onPullDownToRefresh(int fragmentId) {
        Logger2.logVerbose(TAG, "onPullDownToRefresh, fragment is:" + fragmentId);
        // Any other fragmentId is ignored.
        if (fragmentId == 0) {
            resetCollectionState();
            requestMyVideo(collectionPageId);
        } else if (fragmentId == 1) {
            resetLikeState();
            requestMyLike(likePageId);
        }
    }

    /**
     * 上拉加载更多
     *
     * @param fragmentId
     */
    @Override
    public void onLoadMore(int fragmentId) {
        // The page counter goes up only when the next page arrives, so a refused request
        // (no network, no more data, logged out) can be retried for the same page.
        if (fragmentId == 0) {
            // For example, with collectionPageId 3 this requests page 4, and collectionPageId
            // becomes 4 only in onResult.
            requestMyVideo(collectionPageId + 1);
        } else if (fragmentId == 1) {
            requestMyLike(likePageId + 1);
        }
    }

    /**
     * Holds the list view of fragmentId weakly and loads its first page.
     */
    @Override
    public void onInnerFragmentCreated(int fragmentId, MyVideoInnerView view) {
        if (fragmentId == 0) {
            collectionView = new WeakReference<>(view);
        } else if (fragmentId == 1) {
            likeView = new WeakReference<>(view);
        }
        // The first load uses the same reset-and-request path as pull-to-refresh.
        onPullDownToRefresh(fragmentId);
    }

    /**
     * Fragment状态改变
     *
     * @param fragmentId
     */
    @Override
    public void onInnerFragmentDestroyed(int fragmentId) {
        Logger2.logVerbose(TAG, "onInnerFragmentDestroyed, fragment is:" + fragmentId);
        if (fragmentId == 0) {
            // Once cleared, later responses for this list update state but reach no view.
            collectionView = null;
        } else if (fragmentId == 1) {
            likeView = null;
        }
    }

    /**
     * Called on the main thread by EventBus. It replaces the whole list and page number and asks
     * the view to show it at getCurPos; it relies on bind having created both lists.
     */
    public void onEventMainThread(PersonTabVideoListEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread PersonTabVideoListEvent");

        // False selects the like list.
        if (event.getIsPersonCollection()) {
            collectionPageId = event.getCurPageId();
            collectionItems.clear();
            List<VideoItemModel> itemModels = event.getVideoItemModels();
            if (itemModels != null) {
                for (int i = 0; i < itemModels.size(); i++) {
                    collectionItems.add(new PersonWorkModel(PersonWorkModel.PERSON_WORK_MY_COLLECTIONS, itemModels.get(i)));
                }
            }
            if (collectionView != null && collectionView.get() != null) {
                collectionView.get().scrollTo(collectionItems, event.getCurPos());
            }
        } else {
            likePageId = event.getCurPageId();
            likeItems.clear();
            List<VideoItemModel> itemModels = event.getVideoItemModels();
            if (itemModels != null) {
                for (int i = 0; i < itemModels.size(); i++) {
                    likeItems.add(new PersonWorkModel(PersonWorkModel.PERSON_WORK_MY_LIKES, itemModels.get(i)));
                }
            }
            if (likeView != null && likeView.get() != null) {
                likeView.get().scrollTo(likeItems, event.getCurPos());
            }
        }
    }

    /**
     * Only the collection list is emptied; its page number and has-more flag keep their values.
     */
    public void onEventMainThread(EmptyPersonWorkEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread EmptyPersonWorkEvent");
        collectionItems.clear();
        refreshCollectionView();
    }

    /**
     * 重置 我的喜欢状态
     */
    private void resetLikeState() {
        // Page numbers start at 1; after the first call the list object is reused, so views
        // holding it see it cleared.
        this.likePageId = 1;
        this.likeHasMore = true;
        if (this.likeItems == null) {
            this.likeItems = new ArrayList<>();
        }
        this.likeItems.clear();
    }

    /**
     * 重置 收藏状态
     */
    private void resetCollectionState() {
        this.collectionPageId = 1;
        this.collectionHasMore = true;
        if (this.collectionItems == null) {
            this.collectionItems = new ArrayList<>();
        }
        this.collectionItems.clear();
    }

    /**
     * 获取我的视频列表
     *
     * @param pageId
     */
    private void requestMyVideo(final int pageId) {
        // -1 means no cursor and is used when the list is empty.
        int lastVideoId = -1;
        Logger2.logVerbose(TAG, "requestMyVideo, pageId:" + pageId);
        // When offline, this only stops the view's refresh and returns, leaving page and items
        // unchanged.
        if (!AppUtils2.isNetworkConnected(AppContext.getManager().getStartActivityContext())) {
            stopRefresh(0);
            return;
        }

        if (!collectionHasMore) {
            Logger2.logVerbose(TAG, "requestMyVideo, no more data! videoPageHasMore:false");
            if (collectionView != null && collectionView.get() != null) {
                collectionView.get().setFootEnable(false);
            }
            return;
        }

        // When logged out, this returns without stopping the refresh.
        if (!isLoggedIn()) {
            return;
        }

        // The cursor is the last loaded item's id read with Integer.parseInt, or -1 for an empty
        // list; an id that is not numeric throws NumberFormatException.
        encodeRequestParams(pageId, false, collectionItems.isEmpty() ? -1 : Integer.parseInt(((PersonWorkModel) collectionItems.get(collectionItems.size() - 1)).getVideoItemModel().getId()));

        // Requests 20 per page with the same cursor rule as above.
        MainVideoApi.getMyVideos(pageId, 20, false, collectionItems.isEmpty() ?
                lastVideoId : Integer.parseInt(((PersonWorkModel) collectionItems.get(collectionItems.size() - 1)).getVideoItemModel().getId()),
                new TypedCallback<VideoListModel>() {
                    @Override
                    public void onResult(VideoListModel response) {
                        // The page counter advances only here, on success, using the captured
                        // pageId.
                        collectionPageId = pageId;
                        handleMyVideoData(response);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // A failure leaves the page and items as they were, so the same page can
                        // be requested again.
                        stopRefresh(0);
                    }
                });

    }

    /**
     * 获取我的喜欢列表
     *
     * @param pageId 第几页
     */
    private void requestMyLike(final int pageId) {
        Logger2.logVerbose(TAG, "requestMyLike, pageId:" + pageId);
        if (!AppUtils2.isNetworkConnected(AppContext.getManager().getStartActivityContext())) {
            stopRefresh(1);
            return;
        }
        if (!likeHasMore) {
            Logger2.logVerbose(TAG, "requestMyLike, no more data! likePageHasMore:false");
            if (likeView != null && likeView.get() != null) {
                likeView.get().setFootEnable(false);
            }
            return;
        }

        if (!isLoggedIn()) {
            return;
        }

        // For likes, the page and cursor go in the signed JSON body built by encodeRequestParams.
        String postJson = encodeRequestParams(pageId, false, likeItems.isEmpty() ? -1 : Integer.parseInt(((PersonWorkModel) likeItems.get(likeItems.size() - 1)).getVideoItemModel().getId()));
        VideoLikeApi.getLikedVideos(postJson, new TypedCallback<VideoListModel>() {
            @Override
            public void onResult(VideoListModel response) {
                likePageId = pageId;
                handleMyLikeData(response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                stopRefresh(1);
            }
        });
    }

    /**
     * 登录状态
     */
    private boolean isLoggedIn() {
        // A missing login manager counts as logged out.
        LoginManager lm = (LoginManager) AppContext.getManager().getManager(ManagerType.kMTLogin);
        return lm != null ? lm.isLoggedIn() : false;
    }

    /**
     * 生成请求参数
     *
     * @param pageId        第几页
     * @param isFromRefresh
     */
    private String encodeRequestParams(int pageId, boolean isFromRefresh, int lastVideoId) {
        // Keeps this initial value if building or signing throws.
        String retDecode = "";

        try {
            Logger2.logVerbose(TAG, String.format("encodeRequestParams: pageId:%d, lastVideoId:%d", pageId, lastVideoId));
            JSONObject videoRequest = new JSONObject();
            // tab_id 5 is added only for refresh-flagged requests.
            if (isFromRefresh) {
                videoRequest.put("tab_id", 5);
            }
            videoRequest.put("page", pageId);
            videoRequest.put("page_size", 20);
            // For example, page 2 with lastVideoId 1234 gives
            // {"page":2,"page_size":20,"last_video_id":1234} before signing; -1 leaves the key
            // out.
            if (lastVideoId != -1) {
                videoRequest.put("last_video_id", lastVideoId);
            }

            retDecode = RequestSigner.signJson(videoRequest);

        } catch (Exception xa) {
            // An encoding failure leaves the result empty
        }

        return retDecode;
    }

    /**
     * 处理我的喜欢列表返回数据
     *
     * @param videoModel 返回数据
     */
    private void handleMyLikeData(VideoListModel videoModel) {
        Logger2.logVerbose(TAG, "handleMyLikeDataResponse");
        // The has-more flag comes from the pager. A null items list appends nothing but still
        // refreshes the view.
        likeHasMore = videoModel.getPager().hasMore();
        List<VideoItemModel> items = videoModel.getItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                likeItems.add(new PersonWorkModel(PersonWorkModel.PERSON_WORK_MY_LIKES, items.get(i)));
            }
            if (!items.isEmpty()) {
                Logger2.logVerbose(TAG, "handleMyLikeDataResponse, last video id:"
                        + items.get(items.size() - 1).getId());
            }
        }

        refreshLikeView();

    }

    /**
     * 处理我的视频列表返回数据
     *
     * @param videoModel 返回数据
     */
    private void handleMyVideoData(VideoListModel videoModel) {
        Logger2.logVerbose(TAG, "handleMyVideoDataResponse");
        collectionHasMore = videoModel.getPager().hasMore();
        List<VideoItemModel> items = videoModel.getItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                collectionItems.add(new PersonWorkModel(PersonWorkModel.PERSON_WORK_MY_COLLECTIONS, items.get(i)));
            }
        }

        refreshCollectionView();

    }

    /**
     * 跳转到小视频详情页
     *
     * @param isPersonCollection
     * @param coverImage
     * @param position
     */
    private void gotoSmallVideoDetail(boolean isPersonCollection, View sharedView, String coverImage, int position, boolean interactive) {
        // Picks the weak view for the chosen list; nothing happens if it is gone.
        WeakReference<MyVideoInnerView> listView = isPersonCollection ? collectionView : likeView;
        if (listView != null && listView.get() != null) {
            try {
                // The context is cast to Activity below; any exception in this block is caught and
                // only logged.
                Context context = listView.get().getViewContext();

                Bundle bundle = new Bundle();
                bundle.putInt("key_video_position", position);
                bundle.putString("key_video_cover_image", coverImage);
                bundle.putBoolean("key_small_video_detail_interactive", interactive);
                // Each list uses its own flag and page-number keys so the detail screen knows
                // which list and page it came from.
                if (isPersonCollection) {
                    bundle.putBoolean("key_from_person_collection", true);
                    bundle.putInt("key_person_video_page_id", collectionPageId);
                    bundle.putInt("key_video_play_from", ENPlayFrom.kPFMyVideo.ordinal());
                } else {
                    bundle.putBoolean("key_from_person_like", true);
                    bundle.putInt("key_person_like_page_id", likePageId);
                    bundle.putInt("key_video_play_from", ENPlayFrom.kPFMyLikeVideo.ordinal());
                }
                // On API 21 and up a shared-element transition is used; older versions navigate
                // plainly and then apply zoom_enter as the enter animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                            sharedView, context.getString(R.string.small_video_transname));
                    ARouter.getInstance().build("/activity/smallvideodetail").withOptionsCompat(options).with(bundle).navigation(context);
                } else {
                    ARouter.getInstance().build("/activity/smallvideodetail").with(bundle).navigation(context);
                    ((Activity) context)
                            .overridePendingTransition(R.anim.zoom_enter, 0);
                }
            } catch (Exception ex) {
                Logger2.logVerbose(TAG, "gotoSmallVideoDetailActivity Exception:" + ex.toString());
            }
        }
    }

    private void refreshCollectionView() {
        if (collectionView != null && collectionView.get() != null) {
            // The full list is pushed each time, not only the newly loaded page.
            collectionView.get().setAdapter(collectionItems);
        }
    }

    private void refreshLikeView() {
        if (likeView != null && likeView.get() != null) {
            likeView.get().setAdapter(likeItems);
        }
    }

    /**
     * 停止刷新
     *
     * @param fragmentId
     */
    private void stopRefresh(int fragmentId) {
        // setRefreshable(false) goes only to the view for fragmentId, if it still exists.
        if (fragmentId == 0) {
            if (collectionView != null && collectionView.get() != null) {
                collectionView.get().setRefreshable(false);
            }
        } else if (fragmentId == 1) {
            if (likeView != null && likeView.get() != null) {
                likeView.get().setRefreshable(false);
            }
        }
    }
}
