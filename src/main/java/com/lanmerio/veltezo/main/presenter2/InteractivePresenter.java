/*
 * Handles the avatar, follow, like, comment and share actions on one video, and keeps that video's
 * model and the attached view in step with EventBus events. Callers pass the view to bindView and
 * the video to initVideoItemModel, then call bind to register for events; unbind unregisters. The
 * handlers for play status, video sync, double click and floating comment read videoItem directly,
 * so it must be set before events arrive. Follow and like requests go to FollowManager and
 * VideoLikeApi, and their callbacks update the model, the view and other listeners through
 * EventBus.
 */
package com.lanmerio.veltezo.main.presenter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.follow.api.FollowManager;
import com.lanmerio.veltezo.main.api.VideoLikeApi;
import com.lanmerio.veltezo.main.contract.ProgressView;
import com.lanmerio.veltezo.main.view.InteractiveView;
import com.lanmerio.veltezo.view.activity.share.newShare.BaseShareActivity2;
import com.lanmerio.ypbasemodule.report.ReportCmd133;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.StateInfo;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.CommentAreaClickEvent;
import com.lanmerio.ypcommondefinemodule.event.FancyViewDoubleClickEvent;
import com.lanmerio.ypcommondefinemodule.event.FloatCommentClickEvent;
import com.lanmerio.ypcommondefinemodule.event.HomeTabCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.SyncCommentCountEvent;
import com.lanmerio.ypcommondefinemodule.event.SyncVideoEvent;
import com.lanmerio.ypcommondefinemodule.event.UpdateVideoPlayFromEvent;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayStatusEvent;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.model.ShareVideoStatusModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class InteractivePresenter implements PresenterBase{

    private static final String TAG = "InteractivePresenter";
    
    /**
     * Held weakly, so getView returns null once the view is gone, and the steps that need a view
     * are then skipped.
     */
    private WeakReference<ProgressView> viewRef;
    
    private VideoItemModel videoItem;
    private int playFrom;
    private int sourceType; // 1: other play sources, 2: recommend feed
    
    /**
     * A null view is ignored and leaves any earlier reference in place.
     */
    public void bindView(ProgressView view){
        Logger2.logVerbose(TAG, "initRelatedView:" + view);
        if (view != null){
            viewRef = new WeakReference<ProgressView>(view);
        }
        
    }
    
    public void initVideoItemModel(VideoItemModel item, int from){
        Logger2.logVerbose(TAG, "initVideoItemModel:" + item+", play from:" + from);
        this.videoItem = item;
        this.playFrom = from;

        // For example, recommend auto play or slide play gives 2 and any other play source gives
        // 1; a later UpdateVideoPlayFromEvent changes playFrom but not this value.
        sourceType = (playFrom == ENPlayFrom.kPFRecommendAutoPlay.ordinal()
                || playFrom == ENPlayFrom.kPFRecommendSlidePlay.ordinal()) ?
                2 : 1;
    }
    
    @Override
    public boolean bind() {
        // The isRegistered check lets bind be called more than once without registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return true;
    }
    
    @Override
    public void unbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    
    @Override
    public PresenterType getPresenterType() {
        return null;
    }
    
    public void onAvatarClick(VideoItemModel model){
        if (model != null && model.getMember() != null) {
            // Passes 1 for sourceType 1 and 2 for anything else, including 0 before
            // initVideoItemModel runs.
            OtherCenterRouter.openOtherCenter(model.getMember().getId(),
                    sourceType != 1 ? 2 : 1);
            
            new ReportCmd179("5").reportImmediatelly();
        }
    }
    
    public void onFollowClick(VideoItemModel model) {
        if (model.getMember() != null && model.getMember().getId() != null) {
            // Toggles: a model with has_follow 1 asks to unfollow, and any other value asks to
            // follow.
            requestFollow(model.getHas_follow() == 1 ? false : true, model.getMember().getId());

            new ReportCmd179("1").reportImmediatelly();
        }
    }
    
    public void onLikeClick(VideoItemModel model) {
        // Toggles from the model passed in, not from videoItem; the result is applied to videoItem
        // only when the ids match.
        requestLike(!model.hasThumbs(), model.getId());

        new ReportCmd133("3").reportImmediatelly();
    }
    
    public void onCommentClick(VideoItemModel model) {
        // Non-recommend sources post CommentAreaClickEvent with only the video id; the recommend
        // feed posts HomeTabCommentEvent carrying the whole model.
        if (sourceType == 1){
            EventBus.getDefault().post(new CommentAreaClickEvent(model.getId()));
        } else {
            EventBus.getDefault().post(new HomeTabCommentEvent(true,"3",model,false));
        }
    }
    
    public void onShareClick(VideoItemModel model) {
        goToShareVideo(model);

        new ReportCmd133("4").reportImmediatelly();
    }

    public void onEventMainThread(StateInfo info) {

        Logger2.logVerbose(TAG, "onEventMainThread SyncAttentionEvent, this:" + this);

        ProgressView view = getView();
        // Drops states for other members, and all states while videoItem or its member is unset.
        if (view != null && videoItem != null && videoItem.getMember() != null &&
                info.getName().equals(videoItem.getMember().getId())) {

            // Keeping the flag in step lets onFollowClick and showGuideIfNeeded see the new follow
            // state.
            videoItem.setHas_follow(info.isEnabled() ? 1 : 0);
            view.showFollowState(info.isEnabled());
        }
    }

    public void onEventMainThread(VideoPlayStatusEvent event) {

        Logger2.logVerbose(TAG, "onEventMainThread VideoPlayStatusEvent");

        // Each play-status event for this video can start the share guide; showGuideIfNeeded
        // applies the limits.
        if (getView() != null && event.getVideoId().equals(videoItem.getId())) {
            showGuideIfNeeded();
        }
    }

    public void onEventMainThread(SyncVideoEvent event) {
        if (event != null && event.getVideoItemModel() != null
                && event.getVideoItemModel().getId().equals(videoItem.getId())) {

            ProgressView view = getView();
            if (view != null) {
                // Passes the synced model's comment_num, parsed by parseIntSafe, to the view.
                view.raiseCommentCount(AppUtils.parseIntSafe(event.getVideoItemModel().getComment_num()));

                // The share guide is tried only when the event reports both a successful comment
                // and a hidden comment panel.
                if (event.isCommentSuccess() && event.isHideComment()) {
                    showGuideIfNeeded();
                }
            }
        }
    }

    public void onEventMainThread(FancyViewDoubleClickEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getVideoId()) &&
                event.getVideoId().equals(videoItem.getId())) {
            // A double click only ever likes; it never cancels an existing like.
            requestLike(true, videoItem.getId());
        }
    }

    public void onEventMainThread(FloatCommentClickEvent event) {
        // The event's model is passed on, so the comment action uses its id rather than
        // videoItem's.
        if (event != null && event.getVideoItemModel().getId().equals(videoItem.getId())) {
            onCommentClick(event.getVideoItemModel());
        }
    }

    public void onEventMainThread(SyncCommentCountEvent event){
        if (event!=null && videoItem!=null && videoItem.getId()!=null
                && videoItem.getId().equals(event.getVideoId())){

            ProgressView view = getView();
            if (view!=null) {
                view.raiseCommentCount(event.getCommentCnt());
            }
        }
    }

    public void onEventMainThread(UpdateVideoPlayFromEvent event){
        // Only the source sent with like requests changes; sourceType keeps its value from
        // initVideoItemModel.
        if (event!=null)
            playFrom = event.getFrom();
    }

    ProgressView getView() {
        return (viewRef != null) ? viewRef.get() : null;
    }

    private void requestFollow(final boolean follow, final String memberId){
        ProgressView view = getView();
        if (view != null){
            // The view is cast to InteractiveView, so any bound ProgressView must also be one.
            final Context context = ((InteractiveView)view).getContext();
            
            // Without login no request is sent; a share panel hosting the view is closed first.
            if(!AppUtils.ensureLogin(context)){
                if (context instanceof BaseShareActivity2) {
                    ((BaseShareActivity2)context).closePanel();
                }
                return;
            }
            // memberId must be numeric, since Integer.parseInt throws NumberFormatException
            // otherwise.
            FollowManager.getInstance().changeFollow(Integer.parseInt(memberId),
                    follow, new FollowManager.FollowActionListener() {
                @Override
                public void onFollowChanged(boolean follow, int status) {

                    // Here follow is the listener's parameter, which shadows the requested value.
                    ToastUtil.showSuccessToast(follow ?
                            context.getString(R.string.follow_success) :
                            context.getString(R.string.unfollow_success));

                    // Posts the presenter's own sourceType, not the follow status the listener receives.
                    EventBus.getDefault().post(new StateInfo(InteractivePresenter.this.sourceType, follow, memberId));
                }

                @Override
                public void onFollowError(int error, boolean f) {
                    // these error codes still sync the requested follow state
                    if (f && -5019 == error) {
                        // Both error branches post source 1 rather than sourceType; any other
                        // error only shows a failure toast and posts nothing.
                        EventBus.getDefault().post(new StateInfo(1,
                                f, memberId));
                    } else if (!f && -5020 == error) {
                        EventBus.getDefault().post(new StateInfo(1,
                                f, memberId));
                    } else
                        ToastUtil.showSuccessToast(f ?
                                context.getString(R.string.follow_unsuccess) :
                                context.getString(R.string.unfollow_unsuccess));
                }
            });
        }
    }
    
    private void requestLike(final boolean like, final String videoId) {
        ProgressView view = getView();
        if (view != null && AppUtils.ensureLoginFrom(((InteractiveView)view).getContext(), 0)) {

            if (like) {
                // playFrom is sent as its decimal string, so 5 becomes "5".
                VideoLikeApi.addThumb(videoId, "" + playFrom,
                        new TypedCallback() {
                            @Override
                            public void onResult(Object o) {
                                updateLikeState(videoId, true);
                            }

                            @Override
                            public void onFailure(int errno, String strno) {
                                // mark as liked without changing the count
                                if (-2082 == errno)
                                    updateLikeState(videoId, false);
                            }
                        });
            } else {
                VideoLikeApi.cancelThumb(videoId, "" + playFrom,
                        new TypedCallback() {
                            @Override
                            public void onResult(Object o) {
                                cancelLikeState(videoId, true);
                            }

                            @Override
                            public void onFailure(int errno, String strno) {
                                // mark as not liked without changing the count
                                if (-2083 == errno)
                                    cancelLikeState(videoId, false);
                            }
                        });
            }

    }
    }

    /**
     * Applies only when videoItem has the given id; for example, 10 likes become 11 when the
     * server accepted the like, and stay 10 on the already-marked error path.
     */
    private void updateLikeState(String videoId, boolean success){
        if (videoItem != null && videoId.equals(videoItem.getId())) {
            int num = videoItem.getThumbs_num();
            if (success)
                num++;

            videoItem.setHas_thumbs(true);
            videoItem.setThumbs_num(num);

            ProgressView view = getView();
            if (view!=null) {

                view.setLikeState(true, num, true);

                ConfigProvider configProvider = AppUtils2.getStartConfig();
                // A like plays the follow guide, at most three times.
                if (configProvider != null && configProvider.canShowFollowGuide()) {
                    view.playFollowGuide();
                    configProvider.countFollowGuide();
                }
            }

            // The value passed differs between the counted and uncounted paths, while
            // cancelLikeState passes 384 in both cases.
            int data = (success ? 384 : 128);
            videoItem.syncAttribute(data);
        }
    }

    private void cancelLikeState(String videoId, boolean success) {
        if (videoItem != null && videoItem.getId().equals(videoId)) {
            int num = videoItem.getThumbs_num();
            if (success)
                num--;
            // Clamps at zero, so a successful cancel on a count of 0 gives 0, not -1.
            if (num < 0)
                num = 0;

            videoItem.setHas_thumbs(false);
            videoItem.setThumbs_num(num);

            ProgressView view = getView();
            if (view!=null)
                view.setLikeState(false, num, true);

            videoItem.syncAttribute(384);
        }
    }

    public void goToShareVideo(VideoItemModel item) {
        try {

            ProgressView view = getView();
            final Context context;
            // Without a view there is no context to start the share screen from, so nothing
            // happens.
            if (view!=null)
                context = ((InteractiveView)view).getContext();
            else
                return;

            if (item!=null && context!=null) {
                // A missing member or nickname puts an empty string into the share text.
                String nickName = (item.getMember() != null && item.getMember().getNickname() != null) ?
                        item.getMember().getNickname() : "";
                ShareVideoStatusModel shareVideoStatusModel = new ShareVideoStatusModel(item.hasThumbs(),
                        item.hasLike(), item.hasFollow(), item.getThumbs_num());
                ShareModel shareModel = new ShareModel(item.getFile_id(), item.getTitle(),
                        context.getString(R.string.share_dersc, nickName, AppContext.getManager().getAppName()),
                        item.getCover_image(), item.getShare_url(), item.getInform_url(),
                        item.getId(),
                        (item.getMember() != null) ? item.getMember().getId() : "", item.getShare_config(),
                        shareVideoStatusModel);
                shareModel.setShowFav(true);

                String userID = AppUtils2.getUserId(AppContext.getContext());
                // Report is offered only when the current user is not the author; a null member
                // throws here and is caught below, so the share screen does not open.
                if (!userID.equals(item.getMember().getId()))
                    shareModel.setShowReport(true);

                // The context is cast to Activity to start the screen with request code 133; a
                // non-Activity context throws and is caught below.
                ARouter.getInstance().build("/activity/share_activity_2")
                        .withSerializable("key_share", shareModel).navigation((Activity) context, 133);
            }
        } catch (Exception e) {

            Logger2.logVerbose(TAG, "goToShareVideo Exception:" + e.toString());
        }
    }

    private void showGuideIfNeeded(){
        ProgressView view = getView();
        if (view!=null) {

            ConfigProvider configProvider = AppUtils2.getStartConfig();
            // Without a config provider the guide counts as ready and is shown without being
            // counted.
            boolean isReady = (configProvider !=null)?configProvider.canShowShareGuide():true;

            // The share guide is shown only for authors the user does not follow yet, at most
            // three times.
            if (isReady && !videoItem.hasFollow()) {

                view.playShareGuide();

                if (configProvider !=null)
                    configProvider.countShareGuide();
            }
        }
    }
}
