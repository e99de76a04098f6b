/*
 * Links one video's description to floating comments. The holder sets the video with setVideoItem
 * and the comment view with setRelatedView, then bind subscribes to EventBus. A
 * ShowFloatCommentEvent for this video's file id starts a comment request. The reply is applied
 * only if its first item still matches the current video; the comments then go to the view, and
 * the count is broadcast as a SyncCommentCountEvent.
 */
package com.lanmerio.veltezo.main.presenter2;

import android.text.TextUtils;

import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.main.contract.FloatCommentView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.ShowFloatCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.SyncCommentCountEvent;
import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @ClassName: DescriptionPresenter
 */

public class DescriptionPresenter implements PresenterBase {

    private VideoItemModel videoItem;

    /**
     * Held weakly so the presenter does not keep the view alive; passing null to setRelatedView
     * keeps the previous reference.
     */
    private WeakReference<FloatCommentView> relatedView;

    public void setRelatedView(FloatCommentView floatCommentView) {
        Logger2.logVerbose("DescriptionPresenter", "initRelatedView:" + floatCommentView);
        if (null != floatCommentView) {
            this.relatedView = new WeakReference<FloatCommentView>(floatCommentView);
        }
    }

    public void setVideoItem(VideoItemModel videoItem) {
        Logger2.logVerbose("DescriptionPresenter", "initVideoItemModel:" + videoItem);
        this.videoItem = videoItem;
    }

    @Override
    public boolean bind() {
        // The isRegistered checks make repeated bind or unbind calls do nothing.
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

    /**
     * @fn 浮动展示评论
     */
    public void onEventMainThread(ShowFloatCommentEvent event) {
        Logger2.logVerbose("DescriptionPresenter", "onEventMainThread ShowFloatCommentEvent, this:" + this);
        // Every bound presenter receives this event, and only the one whose video has the same
        // file id requests comments. setVideoItem must have been called before events arrive.
        String fileIDShowParam = event.getFieldId();
        String fileIDShowSelf = videoItem.getFile_id();
        if (fileIDShowParam.equals(fileIDShowSelf)) {
            requestFloatComment(event.getFieldId());
        }
    }

    /**
     * @fn 请求浮动评论
     */
    private void requestFloatComment(String fieldID) {
        if (null != fieldID) {
            MainVideoApi.getFloatComments(fieldID, new TypedCallback<FloatCommentItemModel>() {

                @Override
                public void onResult(final FloatCommentItemModel result) {
                    final List<FloatCommentItemModel.ItemsBean> commentItem = result.getItems();
                    if (null != commentItem) {
                        int commentCount = commentItem.size();
                        Logger2.logVerbose("DescriptionPresenter", "onFloatCommentResponse size = " + commentCount);

                        // The field is read when the reply arrives. If setVideoItem changed the
                        // video meanwhile, the id check below drops the stale reply; for example,
                        // a request for file "A" with the video now "B" and a first item of "A"
                        // shows and posts nothing.
                        VideoItemModel videoItemModelCopy = videoItem;
                        String commentId = "";
                        List<FloatCommentItemModel.ItemsBean> items = result.getItems();
                        // An empty list leaves commentId as "", which never equals a non-empty
                        // current id, so empty replies are ignored.
                        if (items != null && !items.isEmpty()) {
                            commentId = items.get(0).getFileId();
                        }
                        if (videoItemModelCopy != null) {
                            String currentId = videoItemModelCopy.getFile_id();
                            Logger2.logVerbose("DescriptionPresenter", "onFloatCommentResponse currentFileId = " + currentId + " commentFileId = " + commentId);

                            if (!TextUtils.isEmpty(currentId) && currentId.equals(commentId)) {
                                FloatCommentView view = null != relatedView ? relatedView.get() : null;
                                if (null != view) {
                                    view.setFloatComment(commentItem);
                                }
                                // The count is the number of items returned, keyed by the video's
                                // id rather than its file id.
                                EventBus.getDefault().post(new SyncCommentCountEvent(commentCount, videoItemModelCopy.getId()));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {

                }
            });
        }
    }


}
