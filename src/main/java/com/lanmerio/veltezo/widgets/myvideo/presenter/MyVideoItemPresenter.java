/*
 * Backs a strip of the user's own works. It builds a list of a draft entry, video entries and one
 * trailing action entry from the first page of the member's videos, then passes the list to a view
 * held by a weak reference. bind must run first because it creates the list and the shared draft
 * entry and registers for events. The login, resume, refresh and publish-progress events, and
 * updateView, each re-read the draft cover and request the videos again. Each click is dispatched
 * by entry type: to the draft screen, to the profile's works page, to the video detail screen
 * after a play-list event, or to a release-video event.
 */
package com.lanmerio.veltezo.widgets.myvideo.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.event.PersonFragmentRefreshEvent;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.fragment.PersonFragmentEx2;
import com.lanmerio.veltezo.manager.LoginManager;
import com.lanmerio.veltezo.model.PersonWorkModel;
import com.lanmerio.veltezo.model.report.ReportCmd157;
import com.lanmerio.veltezo.util.Cmd157Reporter;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.myvideo.contract.MyVideoItemContract;
import com.lanmerio.veltezo.widgets.myvideo.contract.IMyVideoItemView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.FragmentState;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.event.ReleaseVideoEvent;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.event.fragment.FragmentBaseEvent;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.model.MemberVideoListModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyVideoItemPresenter implements MyVideoItemContract, PresenterBase {

    /**
     * The reference is weak so the presenter does not keep a closed view alive. Each use checks
     * get() for null.
     */
    private WeakReference<IMyVideoItemView> viewRef;

    /**
     * A single draft entry is reused across refreshes. updateDraftInfo sets its cover, and
     * handleMyVideoData puts it first when hasDraft is true.
     */
    private DraftModel workList;
    private PersonWorkModel personWorkModel;
    /**
     * Current entries in display order: an optional draft, then videos, then one "more" or "take
     * video" entry. Click positions index into this list.
     */
    private List<Object> workItems;

    /**
     * Only updateDraftInfo changes this value, and only while a user is logged in.
     */
    private boolean hasDraft = false;

    @Override
    public boolean bind() {
        Logger2.logVerbose("MyVideoItemPresenter", "init");
        workList = new DraftModel();
        personWorkModel = new PersonWorkModel(PersonWorkModel.PERSON_WORK_DRAFT, workList);
        workItems = new ArrayList<>();

        // This registration lets the onEventMainThread handlers run. unbind removes it.
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTMyVideoItem;
    }

    @Override
    public void onMoreVideoClicked() {
        Logger2.logVerbose("MyVideoItemPresenter", "onMoreVideoLayoutClicked, navigate to person work activity");
        openPersonWork();
        Cmd157Reporter.report("12");
    }

    @Override
    public void onVideoItemClicked(int inPosition, View view) {
        int position = inPosition;
        Logger2.logVerbose("MyVideoItemPresenter", "onVideoItemClicked, position:" + position);
        // Out-of-range positions are ignored. The cast relies on handleMyVideoData adding only
        // PersonWorkModel entries.
        if (position >= 0 && position < workItems.size()) {
            PersonWorkModel personWorkModel = (PersonWorkModel) workItems.get(position);
            if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_DRAFT) {
                // 草稿

                ARouter.getInstance().build("/activity/draft_2")
                        .navigation();

                Cmd157Reporter.report("13");
            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_CLICK_MORE) {
                // 点击更多
                openPersonWork();
                Cmd157Reporter.report("14");
            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
                // 自己的视频
                VideoItemModel model = ((PersonWorkModel) workItems.get(position)).getVideoItemModel();

                Logger2.logVerbose("current video status code:" + model.getStatus());
                // A video that is still processing only shows a toast and does not open.
                if(StatusCodes.isProcessing(model.getStatus())) {
                    ToastUtil.showSuccessToast("视频处理中，请稍后查看");
                } else {
                    // the draft entry occupies the first slot, so shift the index into the video-only list
                    if (hasDraft) {
                        position--;
                    }
                    // Builds the play list from video entries only, in display order, so the
                    // adjusted position indexes into it. For example, with a draft first, a click
                    // at 3 becomes index 2, which is the same video.
                    List<VideoItemModel> videoItemModels = new ArrayList<>();
                    for (int i = 0; i < workItems.size(); i++) {
                        if (((PersonWorkModel) workItems.get(i)).getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
                            videoItemModels.add(((PersonWorkModel) workItems.get(i)).getVideoItemModel());
                        }
                    }

                    SmallVideoPlayListEvent smallVideoPlayListEvent = new SmallVideoPlayListEvent(videoItemModels, position);
                    // The play list and start index are posted before the detail screen is opened.
                    EventBus.getDefault().post(smallVideoPlayListEvent);

                    String cover_url = model.getCover_image();

                    // The item's empty_view_wrapper child becomes the shared element. An approved
                    // status sets the detail screen's interactive flag.
                    gotoSmallVideoDetail(view.findViewById(R.id.empty_view_wrapper), cover_url, position, StatusCodes.isApproved(model.getStatus()));

                    // Sends at once a play report with the page view id, the video id, the owner
                    // id, the play-from ordinal as text, the category id, 0 and the file id.
                    ReportCmd110 iReportCmd110 =
                            new ReportCmd110(AppUtils.getPvId(AppContext.getManager().getTopContext().getApplicationContext()),
                                    model.getId(),
                                    model.getMember().getId(),
                                    ENPlayFrom.kPFMyVideo.ordinal() + "",
                                    model.getCategory_id()+"",
                                    0,
                                    model.getFile_id()
                            );
                    iReportCmd110.reportImmediatelly();
                }
            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_CLICK_TAKE_VIDEO) {
                EventBus.getDefault().post(new ReleaseVideoEvent());
                Cmd157Reporter.report("19");
            } else {
                Logger2.logVerbose("MyVideoItemPresenter", "invalid param: personWorkModel.getType():"
                        + personWorkModel.getType());
            }
        }
    }

    @Override
    public void onEmptyViewClicked() {
        Logger2.logVerbose("MyVideoItemPresenter", "onEmptyViewClicked");
        EventBus.getDefault().post(new ReleaseVideoEvent());

        ReportCmd157 iReportCmd157 = new ReportCmd157("20");
        iReportCmd157.reportImmediatelly();
    }

    public void onEventMainThread(PublishVideoProgressEvent event) {
        Logger2.logVerbose("MyVideoItemPresenter", "PublishVideoProgressEvent");
        // Only process type 100 triggers a reload; other progress values are ignored.
        if (event.getProcessType() == 100) {
            updateDraftInfo();
            requestMyVideoData();
        }
    }

    public void onEventMainThread(FragmentBaseEvent event) {
        // Reloads only when the resumed fragment is a PersonFragmentEx2.
        if (event.getFragment() instanceof PersonFragmentEx2
                && event.getmFragmentState() == FragmentState.kFSOnResume) {
            // 前台收到
            Logger2.logVerbose("MyVideoItemPresenter", "FragmentBaseEvent, PersonFragmentEx2 on Resume");
            updateDraftInfo();
            requestMyVideoData();
        }

    }

    public void onEventMainThread(LoginEvent event) {
        Logger2.logVerbose("MyVideoItemPresenter", "LoginEvent");
        updateDraftInfo();
        requestMyVideoData();
    }

    public void onEventMainThread(PersonFragmentRefreshEvent event) {
        Logger2.logVerbose("MyVideoItemPresenter", "PersonFragmentRefreshEvent");
        updateDraftInfo();
        requestMyVideoData();
    }

    public void updateView(IMyVideoItemView myVideoItemView) {
        Logger2.logVerbose("MyVideoItemPresenter", "updateMyVideoItemView: " + myVideoItemView);
        if (myVideoItemView != null) {
            // A new view replaces the previous reference, and the reload that follows fills it.
            this.viewRef = new WeakReference<>(myVideoItemView);

            updateDraftInfo();
            requestMyVideoData();
        }
    }

    /**
     * 请求用户发布的视频
     */
    private void requestMyVideoData() {
        Logger2.logVerbose("MyVideoItemPresenter", "requestMyVideoData");
        // When no user is logged in, no request is made, so the list and the view keep their
        // previous contents.
        if (isLoggedIn()) {
            MainVideoApi.getMemberVideos(buildRequestJson(), new TypedCallback<MemberVideoListModel>() {
                @Override
                public void onResult(MemberVideoListModel result) {
                    handleMyVideoData(result);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {

                }
            });
        }
    }

    /**
     * Requests page 1 with 8 items for the current member and signs the result. If building or
     * signing throws, it returns an empty string.
     */
    private String buildRequestJson() {
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", 1);
            // This size of 8 lines up with the threshold of 8 entries in handleMyVideoData for
            // adding the "more" entry.
            jsonObject.put("page_size", 8);
            jsonObject.put("member_id", getMemberId());
            json = RequestSigner.signJson(jsonObject);
        } catch (Exception e) {

        }
        return json;
    }

    private void updateDraftInfo() {
        Logger2.logVerbose("MyVideoItemPresenter", "updateDraftInfo");

        UserView user = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (user != null && user.isLoggedIn()) {
            // The user id is the key for drafts, member id and the profile screen.
            String userId = user.getUserId();

            // An empty cover URL means there is no draft. Otherwise the shared draft entry takes
            // the URL.
            String draftCoverUrl = AppUtils.getLatestCoverUrl(AppContext.getManager().getStartActivityContext(), userId);
            if (TextUtils.isEmpty(draftCoverUrl)) {
                hasDraft = false;
            } else {
                hasDraft = true;
                personWorkModel.getDraftModel().setCoverUrl(draftCoverUrl);
            }
        }

        Logger2.logVerbose("MyVideoItemPresenter", "after updateDraftInfo, has draft:" + hasDraft);
    }

    private void handleMyVideoData(MemberVideoListModel model) {
        Logger2.logVerbose("MyVideoItemPresenter", "handleMyVideoDataResponse");
        // The list is rebuilt from scratch on each response. The draft entry leads only if
        // updateDraftInfo found a cover.
        workItems.clear();
        if (hasDraft) {
            workItems.add(personWorkModel);
        }

        List<VideoItemModel> items = model.getItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                workItems.add(new PersonWorkModel(PersonWorkModel.PERSON_WORK_MY_COLLECTIONS, items.get(i)));
            }
            // The count includes the draft entry. Eight videos, or a draft plus seven videos, end
            // with a "more" entry, and 1 to 7 entries end with a "take video" entry. When the
            // items are missing, no trailing entry is added.
            if (workItems.size() >= 8) {
                PersonWorkModel personWorkModel = new PersonWorkModel(PersonWorkModel.PERSON_WORK_CLICK_MORE);
                workItems.add(personWorkModel);
            } else if (!workItems.isEmpty() && workItems.size() < 8){
                PersonWorkModel personWorkModel = new PersonWorkModel(PersonWorkModel.PERSON_WORK_CLICK_TAKE_VIDEO);
                workItems.add(personWorkModel);
            }
        }

        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().setAdapter(workItems);

            // The "more" control is hidden below 3 entries, or below 4 entries when one of them is
            // the draft. For example, a draft, one video and a "take video" entry make 3 entries,
            // so it stays hidden.
            if (workItems.size() < 3) {
                viewRef.get().setMoreVisible(false);
            } else if (hasDraft && workItems.size() < 4) {
                viewRef.get().setMoreVisible(false);
            } else {
                viewRef.get().setMoreVisible(true);
            }
        }
    }

    /**
     * Opens the detail route with the play position, cover, interactive flag, play source and
     * current member id. The view context is cast to Activity for the transition. Any exception,
     * such as a failed cast, is logged and the navigation does not happen.
     */
    private void gotoSmallVideoDetail(View videoItemView, String cover_url, int position, boolean isInteractive) {
        if (viewRef != null && viewRef.get() != null) {
            try {
                Context context = viewRef.get().getViewContext();
                Bundle bundle = new Bundle();
                bundle.putInt("key_video_position", position);
                bundle.putString("key_video_cover_image", cover_url);
                bundle.putBoolean("key_small_video_detail_interactive", isInteractive);
                bundle.putBoolean("key_from_person_collection", true);
                bundle.putBoolean("key_small_video_detail_allow_load_more", true);
                bundle.putInt("key_video_play_from", ENPlayFrom.kPFMyVideo.ordinal());
                bundle.putString("key_current_member_id", getMemberId());

                // From Lollipop on, the clicked view is a shared element named by
                // small_video_transname. Before Lollipop, a zoom-in animation plays instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, videoItemView, context.getString(R.string.small_video_transname));
                    ARouter.getInstance()
                            .build("/activity/smallvideodetail")
                            .withOptionsCompat(activityOptionsCompat)
                            .with(bundle)
                            .navigation(context);
                } else {
                    ARouter.getInstance().build("/activity/smallvideodetail")
                            .with(bundle)
                            .navigation(context);
                    ((Activity) context).overridePendingTransition(R.anim.zoom_enter, 0);
                }

            } catch (Exception e) {
                Logger2.logVerbose("MyVideoItemPresenter", "gotoSmallVideoDetailActivity Exception:" +
                        e.toString());
            }
        }
    }

    private boolean isLoggedIn() {
        // The same login manager is cast to LoginManager here, while the other methods cast it to
        // UserView. A missing manager counts as logged out.
        LoginManager loginManager = (LoginManager) AppContext.getManager().getManager(ManagerType.kMTLogin);
        return loginManager != null ? loginManager.isLoggedIn() : false;
    }

    private void openPersonWork() {
        UserView loginManager = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (loginManager != null) {
            OtherCenterRouter.openOtherCenter(loginManager.getUserId(), 1, 7, -1);
        } else {
            Logger2.logVerbose("MyVideoItemPresenter", "invalid parameter loginManager is null!");
        }
    }


    private String getMemberId() {
        UserView loginManager = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        // With no login manager, this returns an empty string, and the request then carries an
        // empty member id.
        return loginManager != null ? loginManager.getUserId() : "";
    }

}
