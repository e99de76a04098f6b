/*
 * Drives a paged list of H5 comments shown as message items, plus a banner that asks the user to
 * turn on push notifications. refreshComments and loadMoreComments move the shared page counter
 * and then call requestComments. Its callback turns server items into message beans and sends
 * them, a no-more-data marker or cached messages to the attached view. The view must be attached
 * before results arrive; after unbind, callbacks find a null view and return without touching it.
 */
package com.lanmerio.veltezo.main.presenter2;

import android.app.Activity;
import android.content.Context;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.h5comment.api.H5CommentApi;
import com.lanmerio.veltezo.main.contract.MessageListView;
import com.lanmerio.veltezo.main.contract.RecommendView;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentListModel;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;
import com.lanmerio.ypcommondefinemodule.model.PagerModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class H5CommentPresenter implements RecommendView {
    private MessageListView view;
    private PagerModel pager;
    /**
     * Next page to request, starting at 1; both entry points change it before the request, and
     * onFailure steps it back.
     */
    private int page = 1;

    @Override
    public void attachMessageView(MessageListView view) {
        // The weak reference is dereferenced at once, so the field keeps a strong reference to the
        // view until unbind sets it to null.
        WeakReference<MessageListView> viewRef = new WeakReference<>(view);
        this.view = viewRef.get();
    }

    @Override
    public void updatePushBanner() {
        // Once the banner has been closed by the user, nothing here changes its visibility again.
        if(!SharedPrefs.isPushBannerShown()) {
            boolean isNotification = DeviceUtils.isNotificationEnabled(YPApp.getGlobalContext());
            boolean isNoticeEnabled = SharedPrefs.isPushNotice(YPApp.getGlobalContext());
            if(view != null){
                // The banner is hidden only when both system notifications and the app's own push
                // setting are on; either one being off shows it.
                if(isNotification && isNoticeEnabled) {
                    view.hidePushBanner();
                }else{
                    view.showPushBanner();
                }
            }
        }
    }

    @Override
    public void onPushBannerCloseClicked() {
        if(view != null){
            view.hidePushBanner();
            // Recording the close stops later updatePushBanner calls from showing the banner
            // again; the open path below does not record it.
            SharedPrefs.setPushBannerShown();
        }
    }

    @Override
    public void onPushBannerOpenClicked() {
        if(view != null){
            view.hidePushBanner();
            Context context = view.getViewContext();
            // PushHelper is handed an Activity, so a non-Activity context such as an application
            // context is replaced by the current Activity from AppContext.
            if(null != context && !(context instanceof Activity)){
                context = AppContext.getActivity();
            }
            PushHelper.checkPushOpenStatus((Activity)context);
        }
    }

    @Override
    public void refreshComments() {
        // Resetting to 1 makes the next result replace the list, since showMessages gets true when
        // the server reports page 1.
        page = 1;
        requestComments();
    }

    @Override
    public void loadMoreComments() {
        // The increment is undone in onFailure so a retry asks for the same page.
        page++;
        requestComments();
    }

    @Override
    public boolean bind() {
        return false;
    }

    @Override
    public void unbind() {
        this.view = null;
    }

    @Override
    public PresenterType getPresenterType() {
        return null;
    }

    private void requestComments() {
        // Asks for pages of 20 items; the pager from each result is stored in a field and read
        // within the same callback.
        H5CommentApi.getCommentList(page, 20, "2", new TypedCallback<H5CommentListModel>() {
            @Override
            public void onResult(H5CommentListModel h5CommentListModel) {
                pager = h5CommentListModel.getPager();
                List<H5CommentItemModel> list = h5CommentListModel.getItems();
                // Items are read before this check, but nothing reaches the view unless both a
                // view and a pager are present.
                if (view == null || pager == null) {
                    return;
                }
                if (list != null && !list.isEmpty()) {
                    List<MessageInfoModel.ListBean> beans = convertToMessageBeans(list);
                    // Page 11 is the first page past 200 items (10 pages of 20), so its items are
                    // not shown and the view gets the limit message instead.
                    if (page == 11) {
                        //最多显示200条评论
                        view.showNoMoreData(AppContext.getResources().getString(R.string.only_show_200));
                    } else {

                        view.showMessages(beans, pager.getCurrent_page() == 1);

                        if (!pager.hasMore()) {
                            view.showNoMoreData();
                        }
                    }
                } else {
                    // An empty first page falls back to cached messages; an empty later page only
                    // ends the list.
                    if (pager.getCurrent_page() == 1) {
                        view.showCachedMessages();
                    }

                    view.showNoMoreData();
                }
            }

            @Override
            public void onFailure(int errNo, String errStr) {
                // Rolls back the page moved forward by loadMoreComments. After a failed refresh it
                // drops to 0, and the next load asks for page 1.
                page--;

                if (view != null) {
                    view.showNoMoreData();
                }
            }
        });
    }

    /**
     * Returns an empty list for null or empty input and skips null items; a null member leaves
     * icon and title unset, and each source model is stored as its bean's extra.
     */
    private List<MessageInfoModel.ListBean> convertToMessageBeans(List<H5CommentItemModel> commentItemModels) {
        List<MessageInfoModel.ListBean> list = new ArrayList<>();
        if (null != commentItemModels && !commentItemModels.isEmpty()) {
            for (H5CommentItemModel h5CommentItemModel : commentItemModels) {
                if (null != h5CommentItemModel) {
                    MessageInfoModel.ListBean newBean = new MessageInfoModel.ListBean();
                    H5CommentItemModel.H5CommentMember commentMember = h5CommentItemModel.getMember();
                    if (commentMember != null) {
                        String icon = commentMember.getAvatar();
                        String title = commentMember.getNickname();
                        newBean.setIcon(icon);
                        newBean.setTitle(title);
                    }
                    newBean.setExtra(h5CommentItemModel);
                    newBean.setContent(h5CommentItemModel.getContent());
                    newBean.setType("MESSAGE_ITEM_TYPE_COMMENT");
                    newBean.setHasReadComment(h5CommentItemModel.hasRead());
                    newBean.setFormatCreateTime(h5CommentItemModel.getFormat_create_time());
                    list.add(newBean);
                }
            }
        }
        return list;
    }
}
