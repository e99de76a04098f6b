/*
 * Loads like notifications page by page, drives a ThumbsView from the results, and opens a liker's
 * member page or an item's action link. Every request passes "3" as the message type. attachView
 * sends the first page at once, refresh restarts from page one, and loadMore asks for the next
 * page. onDataLoaded reads the pager into currentPage and hasMore, which choose between replacing
 * and appending items and decide when the footer ends paging; onError lowers the page number
 * again.
 */
package com.lanmerio.veltezo.message.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.message.callback.ThumbsCallback;
import com.lanmerio.veltezo.message.callback.ThumbsPresenter;
import com.lanmerio.veltezo.message.callback.ThumbsView;
import com.lanmerio.veltezo.util.UrlLauncher;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.MsgMemberModel;
import com.lanmerio.ypcommondefinemodule.model.MsgThumbsModel;
import com.lanmerio.ypcommondefinemodule.model.PageModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.List;

public class ThumbsPresenterImpl extends AbstractPresenter<ThumbsView>
        implements ThumbsPresenter, ThumbsCallback{

    /**
     * The page last requested: loadMore raises it before sending, and onError lowers it again so
     * the next loadMore asks for the same page.
     */
    private int pageNo = 1;

    private int currentPage;
    private boolean hasMore;

    @Override
    public void attachView(ThumbsView view) {
        super.attachView(view);
        refresh();
    }

    @Override
    public void refresh() {

        pageNo = 1;

        // Every page of this list is requested with "3" as the message type.
        sendRequest("3", pageNo, this);
    }

    @Override
    public void loadMore() {

        pageNo++;

        sendRequest("3", pageNo, this);
    }

    @Override
    public void onDataLoaded(MsgThumbsModel model) {

        if (!isViewAttached() || model == null){
            return;
        }

        PageModel pageModel = model.getPager();

        // Without a pager, the values from the previous response stay in force.
        if (pageModel != null){
            currentPage = StringUtils.parseIntSafe(pageModel.getCurrentPage());
            hasMore = pageModel.getHasMore();
        }

        List<MsgThumbsModel.ItemsBean> itemsBeanList = model.getItems();

        if (itemsBeanList != null && !itemsBeanList.isEmpty()){
            // A pager page above 1 adds to the list: currentPage 2 appends, while currentPage 1
            // replaces what is shown.
            boolean append = currentPage > 1;
            view.showItems(itemsBeanList, append);
            updateEmptyState(true);

            // When items arrive but hasMore is false, as on page 4 of 4, loading is turned off and
            // the no-more footer is shown.
            if (!hasMore){
                finishLoading(true);
            }
        } else if (itemsBeanList != null){

            // An empty page beyond the first ends paging under the no-more footer; an empty first
            // page shows the empty message.
            boolean listed = currentPage > 1;
            // An empty page 3 ends paging under the footer, while an empty page 1 shows the empty
            // message.
            finishLoading(listed);
            updateEmptyState(false);
        }
    }

    /**
     * Turns off further loading; listed chooses the no-more footer over the empty message when
     * items are already shown.
     */
    private void finishLoading(boolean listed){

        if (isViewAttached()){

            view.setLoadMoreEnabled(false);

            if (listed){
                view.showNoMoreFooter();
            } else {
                view.showEmptyMessage();
            }
        }
    }

    @Override
    public void onError(String errMsg) {

        if (isViewAttached()){

            updateEmptyState(false);

            // The network error appears only when the first page fails; later failures only end
            // the load-more spinner.
            if (pageNo == 1){
                view.showNetworkError();
            }

            pageNo--;
        }
    }

    @Override
    public void openMemberCenter(MsgThumbsModel.ItemsBean bean) {

        if (bean == null){
            return;
        }

        MsgMemberModel memberModel = bean.getMember();

        if (memberModel != null){

            // The numeric id is sent as a string extra, together with 12 as the int extra for
            // where the navigation started.
            int memberId = memberModel.getId();

            // ARouter resolves the route when navigation runs, and no view is used, so this works
            // even when no view is attached.
            ARouter.getInstance().build("/activity/othercenters")
                    .withString("field_ocenter_member_id", memberId + "")
                    .withInt("field_ocenter_from", 12)
                    .navigation();
        }
    }

    @Override
    public void openAction(MsgThumbsModel.ItemsBean bean) {

        if (bean == null){
            return;
        }

        String action = bean.getAction();

        if (isViewAttached() && !TextUtils.isEmpty(action)){

            // The view context is cast to an Activity; when it is null, the app's current activity
            // is used instead.
            Activity activity = (Activity) view.getViewContext();

            if (activity == null){

                activity = AppContext.getActivity();
            }
            if (activity != null){
                UrlLauncher.launch(activity, action);
            }
        }
    }

    /**
     * Called after each response: it stops the refresh indicator and ends load-more, marking it
     * successful only when the page had items.
     */
    private void updateEmptyState(boolean hasData){

        if (isViewAttached()){
            view.finishRefresh();
            view.finishLoadMore(hasData);
        }
    }

}
