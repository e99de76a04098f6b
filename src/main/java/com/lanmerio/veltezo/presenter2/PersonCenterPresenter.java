/*
 * Drives a member's profile page as one flat list: index 0 holds the member info model, index 1
 * the works/likes tab header model, and index 2 onward holds either work rows for the selected tab
 * or a single empty-state row. attachView creates the models and keeps the view weakly. refresh
 * then places the headers, fetches member info, checks the local draft and requests the first page
 * of both works and likes. loadMore and tab-change events request further pages for the current
 * tab. Server pages are buffered in separate works and likes lists and copied into the shared list
 * only while their tab is showing. EventBus events and follow callbacks update follow state,
 * counts and navigation.
 */
package com.lanmerio.veltezo.presenter2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.event.ChangeMyCollectionTabEvent;
import com.lanmerio.veltezo.follow.api.FollowManager;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.api.MemberApi;
import com.lanmerio.veltezo.model.EmptyPersonModel;
import com.lanmerio.veltezo.model.PersonCollectionModel;
import com.lanmerio.veltezo.model.PersonWorkModel;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ItemListView;
import com.lanmerio.ypcommondefinemodule.base.PanelController;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.AttentionClickEvent;
import com.lanmerio.ypcommondefinemodule.event.AttentionCountClickEvent;
import com.lanmerio.ypcommondefinemodule.event.FansCountClickEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.model.MemberVideoListModel;
import com.lanmerio.ypcommondefinemodule.model.OtherCenterModelS;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.RequestSigner;
import com.lanmerio.veltezo.util.LoginUtils;
import com.lanmerio.veltezo.util.Cmd157Reporter;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves both as the list's panel controller and as the follow listener handed to FollowManager,
 * so follow results come back through onFollowChanged and onFollowError.
 */
public class PersonCenterPresenter implements FollowManager.FollowActionListener, PanelController
{
    private static final String TAG = PersonCenterPresenter.class.getSimpleName();

    /**
     * Page numbers start at 1. loadMore raises them before each request, resetPaging sets them
     * back to 1, and gotoSmallVideoDetail passes them on to the detail screen.
     */
    private int collectionPage = 1;
    private int likePage = 1;
    private String memberId;       // 当前页的用户ID
    /**
     * 1 selects the works tab and 2 the likes tab. Response handlers write into dataList only when
     * their own tab matches this value.
     */
    private int currentTab = 1;
    /**
     * Each flag is copied from the pager of the latest response for its tab. Once a flag is false,
     * the matching request method stops calling the API and shows either the empty state or the
     * no-more-data footer.
     */
    private boolean collectionHasMore = true;
    private boolean likeHasMore = true;
    /**
     * Written by updateDraftInfo and read by handleMemberVideoDataResponse, both to add the draft
     * row and to skip the empty state when the server returns no works.
     */
    private boolean hasDraft = false;

    /**
     * The same draftWork instance wraps draftModel, so a cover set through draftWork reaches a
     * draft row that is already in the list.
     */
    private PersonWorkModel draftWork;
    private DraftModel draftModel;
    private OtherCenterModelS centerModel;
    private PersonCollectionModel collectionModel;
    /**
     * One shared empty-state row; its message is overwritten before every appendEmptyState call.
     */
    private EmptyPersonModel emptyModel;
    /**
     * The list handed to the view through setItems: positions 0 and 1 are headers, and later
     * positions are tab rows.
     */
    private List<Object> dataList;
    /**
     * These lists hold every page loaded so far for each tab and are copied in full after the
     * headers whenever their tab is refreshed.
     */
    private List<PersonWorkModel> likeWorks;
    private List<PersonWorkModel> collectionWorks;

    /**
     * Every access goes through getViewOrNull, and view work is skipped once the view has been
     * collected.
     */
    private WeakReference<ItemListView> viewRef;

    /**
     * Compared with the tag in ChangeMyCollectionTabEvent so that only the presenter for the
     * matching page reacts to a tab switch.
     */
    private String tabTag;

    /**
     * 举报对话框
     */
    protected Dialog reportDialog;

    /**
     * Fetches member info for memberId. Success rewrites the header rows, and failure still pushes
     * the current list to the view.
     */
    private void requestOtherCenter()
    {
        MemberApi.getMemberCenter(memberId, new TypedCallback<OtherCenterModelS>() {
            @Override
            public void onResult(OtherCenterModelS object)
            {
                updateCenterInfo(object);
            }

            @Override
            public void onFailure(int errCode, String errMsg)
            {
                onCenterLoadFailed();
            }
        });
    }

    /**
     * Copies the self flag, the works count and the likes count from the member info into the tab
     * header model.
     */
    private void updateCenterInfo(OtherCenterModelS model)
    {
        centerModel = model;

        collectionModel.setSelf(centerModel.isSelf());
        collectionModel.setCollection_cnt(centerModel.getVideo_num());
        collectionModel.setLike_cnt(centerModel.getVideo_like_num());

        // The member's own profile always shows counts; for other members the server's showNum
        // flag decides.
        boolean showNum = centerModel.isSelf() ? true : centerModel.showNum();

        collectionModel.setShow_num(showNum);

        // The header rows are set in place, not added, so the work rows after index 1 stay where
        // they are. This assumes addHeaderItems has already run through refresh().
        replaceHeaderItems();

        ItemListView view = getViewOrNull();
        if (view != null) {
            view.setItems(dataList);
        }
    }

    /**
     * On failure the headers keep the placeholder models created in attachView.
     */
    private void onCenterLoadFailed()
    {
        // 加载用户信息失败后，调用setItems显示列表页
        ItemListView view = getViewOrNull();
        if (view != null) {
            view.setItems(dataList);
        }
    }

    /**
     * prepareData must come first, so the two header rows exist before the member-info callback
     * calls replaceHeaderItems. updateDraftInfo runs synchronously, so hasDraft is set before the
     * works response is handled.
     */
    @Override
    public void refresh()
    {
        prepareData();
        requestOtherCenter();
        updateDraftInfo();
        requestMemberVideos(collectionPage);
        requestMemberLikes(likePage);
    }

    /**
     * Headers are added only to an empty list, so calling refresh again or switching tabs never
     * duplicates them. Paging is reset on every call.
     */
    private void prepareData()
    {
        if (dataList.isEmpty()) {
            addHeaderItems();
        }
        resetPaging();
    }

    /**
     * Clears only the buffered pages. Rows already in dataList stay until the next response or
     * empty state trims them.
     */
    private void resetPaging()
    {
        collectionPage = likePage = 1;
        likeHasMore = collectionHasMore = true;
        collectionWorks.clear();
        likeWorks.clear();
    }

    /**
     * The page number is raised before the request even when nothing more remains; in that case
     * the request method makes no network call. For example, a second pull on the works tab sends
     * page 2. Tab values other than 1 and 2 do nothing.
     */
    @Override
    public void loadMore()
    {
        Logger2.logVerbose(TAG, "onPullUpToLoadMore, current idx:" + currentTab);

        if (currentTab == 1) { // 作品
            updateDraftInfo();

            ++collectionPage;
            requestMemberVideos(collectionPage);
        }
        else if (currentTab == 2) { // 喜欢
            ++likePage;
            requestMemberLikes(likePage);
        }
    }

    /**
     * A null view leaves viewRef as it was, and an empty memberId keeps the previous memberId.
     */
    @Override
    public void attachView(ItemListView view, String memberId, String tag)
    {
        Logger2.logVerbose(TAG, "initDelegate, iOtherCenterView:" + view + ", this:" + this);

        tabTag = tag;

        // Each attachView builds fresh lists and models, so nothing from an earlier member carries
        // over. refresh() must run after this, because the other methods expect these fields to be
        // non-null.
        dataList = new ArrayList<>();
        collectionWorks = new ArrayList<>();
        likeWorks = new ArrayList<>();
        emptyModel = new EmptyPersonModel();
        collectionModel = new PersonCollectionModel(0, 0);
        centerModel = new OtherCenterModelS();
        draftModel = new DraftModel();
        draftWork = new PersonWorkModel(PersonWorkModel.PERSON_WORK_DRAFT, draftModel);

        if (view != null) {
            viewRef = new WeakReference<ItemListView>(view);
        }

        if (!TextUtils.isEmpty(memberId)) {
            this.memberId = memberId;
        }
    }

    @Override
    public void dismissReportDialog()
    {
        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.cancel();
        }
    }

    /**
     * The dialog opens only when the member info carries a report URL. Before member info arrives,
     * the placeholder model from attachView is checked.
     */
    @Override
    public void onMoreClicked()
    {
        String reportUrl = centerModel == null ? null : centerModel.getUser_inform_url();
        if (!TextUtils.isEmpty(reportUrl)) {
            showReportDialog(reportUrl);
        }
    }

    /**
     * Positions 0 and 1 are header rows and are ignored, as are positions past the end.
     */
    @Override
    public void onItemClicked(int position, View holder)
    {
        Logger2.logVerbose(TAG, "onItemClicked");

        if (position < 1 || position >= dataList.size()) {
            return;
        }

        Object obj = dataList.get(position);
        if (obj instanceof PersonWorkModel) {
            int type = ((PersonWorkModel) obj).getType();

            if (type == PersonWorkModel.PERSON_WORK_DRAFT) {
                ARouter.getInstance().build("/activity/draft_2").navigation();
                Cmd157Reporter.report("13");
            }
            else if (type == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
                VideoItemModel data = ((PersonWorkModel) obj).getVideoItemModel();

                // 注意：需要先post先前数据，然后gotoSmallVideoActivity
                int index = position - 2;
                List<VideoItemModel> dateList = new ArrayList<>();
                // The playlist is built from every row from position 2 onward, each cast to
                // PersonWorkModel.
                for (int i = 2; i < dataList.size(); ++i) {
                    dateList.add(((PersonWorkModel) dataList.get(i)).getVideoItemModel());
                }
                SmallVideoPlayListEvent mSmallVideoEvent = new SmallVideoPlayListEvent(dateList, index);
                EventBus.getDefault().post(mSmallVideoEvent);

                String coverImage = data.getCover_image();
                gotoSmallVideoDetail(true, holder.findViewById(R.id.empty_view_wrapper), coverImage, index, true);

                // Reports the page-view id, the video and author ids, a play-from ordinal chosen
                // by whether memberId is the logged-in user, the category and the file id.
                ReportCmd110 cmd110 = new ReportCmd110(
                        AppUtils.getPvId(AppContext.getManager().getBaseContext().getApplicationContext()),
                        data.getId(), data.getMember().getId(),
                        LoginUtils.isCurrentLoginUser(memberId) ? "" + ENPlayFrom.kPFMyVideo.ordinal(): "" + ENPlayFrom.kPFHisVideo.ordinal(),
                        "" + data.getCategory_id(), 0, data.getFile_id());
                cmd110.reportImmediatelly();
            }
            else if (type == PersonWorkModel.PERSON_WORK_MY_LIKES) {
                // 注意：需要先post先前数据，然后gotoSmallVideoActivity
                int index = position - 2;
                List<VideoItemModel> dateList = new ArrayList<>();
                for (int i = 2; i < dataList.size(); ++i) {
                    dateList.add(((PersonWorkModel) dataList.get(i)).getVideoItemModel());
                }
                SmallVideoPlayListEvent mSmallVideoEvent = new SmallVideoPlayListEvent(dateList, index);
                EventBus.getDefault().post(mSmallVideoEvent);

                VideoItemModel itemModel = ((PersonWorkModel) dataList.get(position)).getVideoItemModel();
                String coverImage = itemModel.getCover_image();
                gotoSmallVideoDetail(false, holder.findViewById(R.id.empty_view_wrapper), coverImage, index, true);
                ReportCmd110 cmd110 = new ReportCmd110(
                        AppUtils.getPvId(AppContext.getManager().getBaseContext().getApplicationContext()),
                        itemModel.getId(), itemModel.getMember().getId(),
                        LoginUtils.isCurrentLoginUser(memberId) ? "" + ENPlayFrom.kPFMyLikeVideo.ordinal(): "" + ENPlayFrom.kPFHisLikeVideo.ordinal(),
                        "" + itemModel.getCategory_id(), 0, itemModel.getFile_id());
                cmd110.reportImmediatelly();
            }
        }
    }

    @Override
    public void registerEvents()
    {
        // The EventBus handlers below receive events only between registerEvents() and
        // unregisterEvents().
        // Registering twice without unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEvents()
    {
        EventBus.getDefault().unregister(this);
    }

    /**
     * isOtherSpace is false only when both ids are non-empty and equal. The current page number is
     * passed along with the play position.
     */
    private void gotoSmallVideoDetail(boolean isCollection, View view, String coverImage, int position, boolean interactive)
    {
        ItemListView view2 = getViewOrNull();
        if (view2 != null) {
            try {
                Context context = view2.getViewContext();

                String currentMemberId = AppUtils2.getUserId(context);
                boolean isOtherSpace = !(!TextUtils.isEmpty(currentMemberId) && !TextUtils.isEmpty(memberId) && currentMemberId.equals(memberId));

                Bundle data = new Bundle();
                data.putInt("key_video_position", position);
                data.putString("key_video_cover_image", coverImage);
                data.putBoolean("key_small_video_detail_interactive", interactive);

                data.putString("key_current_member_id", memberId);

                if (isCollection) {
                    data.putBoolean("key_from_person_collection", true);
                    data.putInt("key_person_video_page_id", collectionPage);
                    data.putInt("key_video_play_from", isOtherSpace ? ENPlayFrom.kPFHisVideo.ordinal(): ENPlayFrom.kPFMyVideo.ordinal());
                }
                else {
                    data.putBoolean("key_from_person_like", true);
                    data.putInt("key_person_like_page_id", likePage);
                    data.putInt("key_video_play_from", isOtherSpace ? ENPlayFrom.kPFHisLikeVideo.ordinal(): ENPlayFrom.kPFMyLikeVideo.ordinal());
                }

                // On API 21 and above the clicked view is used for a shared-element transition.
                // Older versions use a zoom-enter animation instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            (Activity)context, view,
                            view2.getViewContext().getString(R.string.small_video_transname));
                    ARouter.getInstance().build("/activity/smallvideodetail").withOptionsCompat(optionsCompat).with(data).navigation(context);
                }
                else {
                    ARouter.getInstance().build("/activity/smallvideodetail").with(data).navigation(context);
                    ((Activity)context).overridePendingTransition(R.anim.zoom_enter, 0);
                }
            }
            catch (Exception e) {
                Logger2.logVerbose(TAG, "gotoSmallVideoDetailActivity Exception:" + e.toString());
            }
        }
    }

    /**
     * Returns null when no view was ever attached or when the attached view has been
     * garbage-collected.
     */
    private ItemListView getViewOrNull()
    {
        return viewRef == null ? null : viewRef.get();
    }

    private Context getViewContextOrNull()
    {
        ItemListView view = getViewOrNull();
        return view == null ? null : view.getViewContext();
    }

    // 头部：用户信息和选项
    private void addHeaderItems()
    {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add(0, centerModel);
        dataList.add(1, collectionModel);
    }

    /**
     * Needs at least two items in dataList; with fewer, List.set throws IndexOutOfBoundsException.
     */
    private void replaceHeaderItems()
    {
        if (dataList != null) {
            dataList.set(0, centerModel);
            dataList.set(1, collectionModel);
        }
    }

    //region LoginEvent, ChangeMyCollectionTabEvent, AttentionCountClickEvent,
    //AttentionClickEvent, FansCountClickEvent, PublishVideoProgressEvent

    public void onEventMainThread(LoginEvent loginCountEvent)
    {
    }

    /**
     * prepareData resets both tabs' paging and buffers, so every tab switch reloads the first page
     * of the selected tab.
     */
    public void onEventMainThread(ChangeMyCollectionTabEvent event)
    {
        Logger2.logVerbose(TAG, " ChangeMyCollectionTabEvent onEventMainThread:" + viewRef + ", this:" + this);
        if (tabTag != null && tabTag.equals(event.getmTag())) {
            currentTab  = event.getType();
            prepareData();

            if (event.isCollectionSelected()) {
                updateDraftInfo();
                requestMemberVideos(collectionPage);
                //我的作品
                Cmd157Reporter.report("1");
            }
            else if (event.isLikeSelected()) {
                requestMemberLikes(likePage);
                //我喜欢
                Cmd157Reporter.report("2");
            }
            else {
                Logger2.logWarn(TAG, "invalid ChangeMyCollectionTabEvent param!");
            }
        }
    }

    /**
     * Navigates only when the login check passes and a context exists. The login check is called
     * first, even when the context is null.
     */
    public void onEventMainThread(AttentionCountClickEvent event)
    {
        Context context = getViewContextOrNull();
        if (AppUtils.ensureLoginFrom(context, 0) && context != null) {
            ARouter.getInstance().build("/activity/follow/list").withString("field_follow_member_id", memberId).navigation(context);
        }
    }

    public void onEventMainThread(FansCountClickEvent event)
    {
        Context context = getViewContextOrNull();
        if (AppUtils.ensureLoginFrom(context, 0) && context != null) {
            ARouter.getInstance().build("/activity/fans/list").withString("field_follow_member_id", memberId).navigation(context);
        }
    }

    /**
     * With no context the login check is skipped. Otherwise the follow goes ahead only when the
     * login check passes. The request toggles the current follow state.
     */
    public void onEventMainThread(AttentionClickEvent event)
    {
        Context context = getViewContextOrNull();
        if (context == null || AppUtils.ensureLoginFrom(context, 13)) {
            if (centerModel != null) {
                // The member id must be numeric; Integer.parseInt throws NumberFormatException
                // otherwise.
                FollowManager.getInstance().changeFollow(
                        Integer.parseInt(centerModel.getId()), !centerModel.hasFollow(), this);

                //用户个人主页-关注
                if(!centerModel.hasFollow()) {
                    new ReportCmd179("16").reportImmediatelly();
                }
            }
        }
    }

    /**
     * A dialog that is already showing is cancelled before a new one replaces the field.
     */
    protected void showReportDialog(final String reportUrl)
    {
        if (getViewOrNull() != null) {
            final Context context = getViewOrNull().getViewContext();
            if (context != null) {
                LayoutInflater factory = LayoutInflater.from(context);
                View diaView = factory.inflate(R.layout.dialog_comment_report, null);

                TextView tvReport = (TextView)diaView.findViewById(R.id.tv_comment_report);
                TextView tvCancel = (TextView)diaView.findViewById(R.id.tv_comment_cancel);

                if (reportDialog != null && reportDialog.isShowing()) {
                    reportDialog.cancel();
                }

                reportDialog = AppUtils.createCenterDialog(context, diaView);

                // Report closes the dialog and then requires login before it opens the report
                // page, with the common parameters appended to the URL.
                tvReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        reportDialog.cancel();
                        if (AppUtils.ensureLoginFrom(context, 5)) {
                            String finalUrl = WebUrlHelper.appendCommonParams(context, reportUrl);
                            ARouter.getInstance().build("/activity/webview").withString("field_url", finalUrl).navigation(context);
                        }
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        reportDialog.cancel();
                    }
                });

                reportDialog.show();
            }
        }
    }

    /**
     * FollowManager calls this after a follow change succeeds, and the result is passed to
     * updateFollowState.
     */
    @Override
    public void onFollowChanged(boolean isFollow, int followStatus)
    {
        updateFollowState(isFollow, followStatus);
    }

    @Override
    public void onFollowError(int errCode, boolean follow)
    {
        Logger2.logVerbose("jdoe", "onFollowFailed");
    }

    public void onEventMainThread(PublishVideoProgressEvent event)
    {
        if (event != null) {
            // Only process type 100 raises the works count, by one, and then refreshes the tab
            // header at index 1.
            if (event.getProcessType() == 100) {
                if (collectionModel != null) {
                    collectionModel.setCollection_cnt(collectionModel.getCollectionInt() + 1);
                    ItemListView view = getViewOrNull();
                    if (view != null) {
                        view.refreshTabHeader(1);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the view is gone or when the member info or list is not ready.
     */
    public void updateFollowState(boolean isFollow, int follow_state)
    {
        ItemListView view = getViewOrNull();
        if (view != null) {
            if (centerModel == null || dataList == null || dataList.isEmpty()) {
                return;
            }

            centerModel.setFollowStatus(follow_state);
            // The fan count changes only when it is numeric. For example, "10" becomes "11" on
            // follow and "9" on unfollow, and "0" stays "0" on unfollow.
            if (AppUtils.isInteger(centerModel.getFan_num())) {
                int num = AppUtils.parseIntSafe(centerModel.getFan_num());
                if (isFollow) {
                    centerModel.setFanNum("" + (++num));
                }
                else {
                    centerModel.setFanNum("" + Math.max(0, --num));
                }
            }

            dataList.set(0, centerModel);
            view.setItems(dataList);

            if (isFollow) {
                ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.follow_success));
            }
            else {
                ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.unfollow_success));
            }

            view.setFollowState(isFollow, centerModel.getId(), centerModel.getAttentionText());

            // Every works row belongs to this member, so each one gets the new follow flag.
            for (int i = 0; i < collectionWorks.size(); i++) {
                PersonWorkModel personWorkModel = collectionWorks.get(i);
                personWorkModel.getVideoItemModel().setHas_follow(isFollow ? 1 : 0);
            }
            for (int i = 0; i < likeWorks.size(); i++) {
                VideoItemModel videoItemModel = likeWorks.get(i).getVideoItemModel();
                if (videoItemModel != null) {
                    // Liked videos can come from other authors, so only rows whose author id
                    // equals memberId are updated.
                    if (this.memberId != null && this.memberId.equals(videoItemModel.getMember().getId())) {
                        videoItemModel.setHas_follow(isFollow ? 1 : 0);
                    }
                }
            }
        }
    }

    //endregion

    //region requestMemberVideos, requestMemberLikes,
    private void requestMemberVideos(int pageId)
    {
        Logger2.logVerbose(TAG, "requestMemberVideo, pageId:" + pageId);

        if (!AppUtils2.isNetworkConnected(AppContext.getManager().getTopContext())) {
            emptyModel.setMsg("网络暂时不可用");
            appendEmptyState();
        }
        else if (!collectionHasMore) { // 如果没有更多数据，不再请求接口
            Logger2.logVerbose(TAG, "requestMyVideo, no more data! videoPageHasMore:" + collectionHasMore);

            if (collectionWorks.isEmpty()) {
                String emptyMsg = LoginUtils.isCurrentLoginUser(memberId) ? "快来创作你的第一个作品" : "这位趣友还没发布过作品";
                emptyModel.setMsg(emptyMsg);
                appendEmptyState();
            }
            else {
                // 没有更多数据
                ItemListView view = getViewOrNull();
                if (view != null) {
                    view.showNoMoreData();
                }
            }
        }
        else {
            // The last loaded video id acts as a cursor. When nothing is loaded yet, -1 is passed
            // so that encodeRequestParams leaves the key out.
            String requestJson = encodeRequestParams(pageId, collectionWorks.isEmpty() ? -1 : Integer.parseInt(collectionWorks.get(collectionWorks.size() - 1).getVideoItemModel().getId())); // 最后一个参数是最后一个作品的视频ID

            MainVideoApi.getMemberVideos(requestJson, new TypedCallback<MemberVideoListModel>() {
                @Override
                public void onResult(MemberVideoListModel object)
                {
                    handleMemberVideoDataResponse(object);
                }

                @Override
                public void onFailure(int errCode, String errMsg)
                {
                    handleMemberVideoError();
                }
            });
        }
    }

    /**
     * When no user is logged in, neither branch runs and hasDraft keeps its previous value.
     */
    private void updateDraftInfo()
    {
        Logger2.logVerbose(TAG, "updateDraftInfo");
        UserView loginMgr = (UserView)AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (loginMgr != null && loginMgr.isLoggedIn()) {
            // 别人的空间稿箱隐藏
            if (LoginUtils.isCurrentLoginUser(memberId)) {
                // 检查本地草稿
                String dataBaseName = loginMgr.getUserId();
                // The draft cover is looked up by the user id. If no cover is found, there
                // is no draft, and the draft row is left out.
                String cover_url = AppUtils.getLatestCoverUrl(AppContext.getManager().getTopContext(), dataBaseName);
                if (TextUtils.isEmpty(cover_url)) {
                    hasDraft = false;
                }
                else {
                    hasDraft = true;
                    draftWork.getDraftModel().setCoverUrl(cover_url);
                }
            }
            else {
                hasDraft = false;
            }
        }
        Logger2.logVerbose(TAG, "after updateDraftInfo, has draft:" + hasDraft);
    }

    /**
     * Follows the same three paths as requestMemberVideos, using the likes buffer, flag and
     * messages.
     */
    private void requestMemberLikes(int pageId)
    {
        Logger2.logVerbose(TAG, "requestMemberLike, pageId:" + pageId);

        if (!AppUtils2.isNetworkConnected(AppContext.getManager().getTopContext())) {
            emptyModel.setMsg("网络暂时不可用");
            appendEmptyState();
        }
        else if (!likeHasMore) { // 如果没有更多数据，不再请求接口
            Logger2.logVerbose(TAG, "requestMyLike, no more data! likePageHasMore:" + likeHasMore);

            if (likeWorks.isEmpty()) {
                String emptyMsg = LoginUtils.isCurrentLoginUser(memberId) ? "你赞过的视频将显示在这里" : "TA的喜欢空空如也";
                emptyModel.setMsg(emptyMsg);
                appendEmptyState();
            }
            else {
                // 没有更多数据
                ItemListView view = getViewOrNull();
                if (view != null) {
                    view.showNoMoreData();
                }
            }
        }
        else {
            // Uses the id of the last liked video as a cursor, or -1 when nothing is loaded.
            String requestJson = encodeRequestParams(pageId, likeWorks.isEmpty() ? -1 : Integer.parseInt(likeWorks.get(likeWorks.size() - 1).getVideoItemModel().getId()));

            MainVideoApi.getMemberLikeVideos(requestJson, new TypedCallback<MemberVideoListModel>() {
                @Override
                public void onResult(MemberVideoListModel object)
                {
                    handleMemberLikeDataResponse(object);
                }

                @Override
                public void onFailure(int errCode, String errMsg)
                {
                    handleMemberLikeError();
                }
            });
        }
    }

    /**
     * Builds JSON with member_id, page, a fixed page_size of 20 and an optional last_video_id,
     * then signs it. For example, page 2 with last id 987 adds "last_video_id":987. Any exception
     * yields an empty string.
     */
    private String encodeRequestParams(int pageId, int lastVideoId)
    {
        Logger2.logVerbose(TAG, String.format("encodeRequestParams: pageId:%d, lastVideoId:%d", pageId, lastVideoId));
        String jsonString = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", memberId);
            jsonObject.put("page", pageId);
            jsonObject.put("page_size", 20);
            if (lastVideoId != -1) {
                jsonObject.put("last_video_id", lastVideoId);
            }
            jsonString = RequestSigner.signJson(jsonObject);
        }
        catch (Exception e) {}
        return jsonString;
    }

    /**
     * Removes the tab rows and adds the one empty row, so the list shows the two headers plus a
     * single message.
     */
    private void appendEmptyState()
    {
        trimToHeaders();
        dataList.add(emptyModel);
        refreshAdapter();
    }

    // 移除作品数据，保留头部的用户信息和选项
    private void trimToHeaders()
    {
        if (dataList.size() >= 3) {
            dataList.subList(2, dataList.size()).clear();
        }
    }

    private void refreshAdapter()
    {
        ItemListView view = getViewOrNull();
        if (view != null) {
            view.setItems(dataList);
            Logger2.logVerbose(TAG, "updateAdapter, view is:" + viewRef + ", handler is:" + this);
        }
    }

    /**
     * hasMore is stored before the items are checked, so an empty last page still stops further
     * requests.
     */
    private void handleMemberLikeDataResponse(MemberVideoListModel data)
    {
        Logger2.logVerbose(TAG, "handleMemberLikeDataResponse");

        likeHasMore = data.getPager().hasMore();

        List<VideoItemModel> tempList = data.getItems();
        // An empty page shows the empty state only when nothing was loaded before and the likes
        // tab is showing. Otherwise the current rows stay.
        if (tempList == null || tempList.isEmpty()) {
            if (likeWorks.isEmpty() && currentTab == 2) {
                String emptyMsg = LoginUtils.isCurrentLoginUser(memberId) ? "你赞过的视频将显示在这里" : "TA的喜欢空空如也";
                emptyModel.setMsg(emptyMsg);
                appendEmptyState();
            }
            return;
        }

        // 加载首页时，清除掉之前的数据
        if (likePage == 1 && !likeWorks.isEmpty()) {
            likeWorks.clear();
        }

        for (int i = 0; i < tempList.size(); i++) {
            PersonWorkModel item = new PersonWorkModel(PersonWorkModel.PERSON_WORK_MY_LIKES, tempList.get(i));

            likeWorks.add(item);
        }

        // 如果正好在“我喜欢”tab，加载数据
        if (currentTab == 2) {
            // The rows are rebuilt from the whole buffer rather than just the new page. After two
            // pages of 20, for example, dataList holds 2 headers plus 40 rows.
            trimToHeaders();
            dataList.addAll(likeWorks);
            refreshAdapter();
        }
    }

    /**
     * Only when no likes were loaded and the likes tab is showing is the network empty state
     * shown. Rows that are already loaded stay in place.
     */
    private void handleMemberLikeError()
    {
        Logger2.logVerbose(TAG, "handleMemberLikeDataResponse");

        if (likeWorks.isEmpty() && currentTab == 2) {
            emptyModel.setMsg("网络暂时不可用");
            appendEmptyState();
        }
    }

    private void handleMemberVideoDataResponse(MemberVideoListModel data)
    {
        Logger2.logVerbose(TAG, "handleMemberVideoDataResponse");

        // Stored before the items are checked, so an empty final page stops further works
        // requests.
        collectionHasMore = data.getPager().hasMore();

        List<VideoItemModel> tempList = data.getItems();

        // An empty page with a draft present does not return here, so the draft row can be shown
        // on its own.
        if ((tempList == null || tempList.isEmpty()) && !hasDraft) {
            if (collectionWorks.isEmpty() && currentTab == 1) {
                String emptyMsg = LoginUtils.isCurrentLoginUser(memberId) ? "快来创作你的第一个作品" : "这位趣友还没发布过作品";
                emptyModel.setMsg(emptyMsg);
                appendEmptyState();
            }
            return;
        }

        // Load your own first enter page, clear the previous data
        if (collectionPage == 1 && !collectionWorks.isEmpty()) {
            collectionWorks.clear();
        }

        // 稿箱模块
        if (hasDraft && collectionWorks.isEmpty()) {
            // The draft row is added only when the list is empty, so it stays first and is not
            // added again on later pages.
            collectionWorks.add(draftWork);
        }

        // Guards against a null list, because the draft case above can reach this loop with no
        // items.
        for (int i = 0; tempList != null && i < tempList.size(); i++) {
            PersonWorkModel item = new PersonWorkModel(PersonWorkModel.PERSON_WORK_MY_COLLECTIONS, tempList.get(i));
            collectionWorks.add(item);
        }

        // If you just in “Works” tab, refresh the data immediately
        if (currentTab == 1) {
            // As with likes, the whole works buffer, including any draft row first, replaces the
            // rows after the headers.
            trimToHeaders();
            dataList.addAll(collectionWorks);
            refreshAdapter();
        }
    }

    /**
     * Shows the network empty state only when no works were loaded and the works tab is showing.
     */
    private void handleMemberVideoError()
    {
        Logger2.logVerbose(TAG, "handleMemberVideoDataResponse");

        if (collectionWorks.isEmpty() && currentTab == 1) {
            emptyModel.setMsg("网络暂时不可用");
            appendEmptyState();
        }
    }

    //endregion
}
