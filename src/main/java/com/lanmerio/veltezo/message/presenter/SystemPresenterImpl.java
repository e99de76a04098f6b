/*
 * Loads system messages page by page for the type given through setType and drives a SystemView
 * from the results. attachView sends the first request at once, so setType has to be called before
 * it. refresh and loadMore send requests with this object as the callback, and onDataLoaded or
 * onError then update the view. pageNo is the page that was asked for, while currentPage and
 * hasMore come from the server's pager and decide whether items are appended and when paging
 * stops.
 */
package com.lanmerio.veltezo.message.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.lanmerio.veltezo.message.callback.SystemCallback;
import com.lanmerio.veltezo.message.callback.SystemPresenter;
import com.lanmerio.veltezo.message.callback.SystemView;
import com.lanmerio.veltezo.util.UrlLauncher;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;
import com.lanmerio.ypcommondefinemodule.model.PageModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.List;

public class SystemPresenterImpl extends AbstractPresenter<SystemView> implements SystemPresenter, SystemCallback {

    /**
     * The page last requested: refresh resets it to 1, loadMore raises it before sending, and
     * onError lowers it again so the next loadMore asks for the failed page.
     */
    private int pageNo = 1;
    private String type;

    /**
     * Taken from the latest pager; a response without a pager leaves both values as they were.
     */
    private int currentPage;
    private boolean hasMore;

    @Override
    public void attachView(SystemView view) {
        super.attachView(view);
        refresh();
    }

    @Override
    public void refresh() {

        pageNo = 1;
        sendRequest(type, pageNo, this);
    }

    @Override
    public void loadMore() {
        // Raised before the request, so after pages 1 and 2 the next call asks for page 3.
        pageNo++;
        sendRequest(type, pageNo, this);
    }

    /**
     * Turns off further loading; listed set to true means items are already shown, so the no-more
     * footer is used instead of the empty message.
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
    public void openAction(MsgSystemModel.ItemsBean bean) {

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

    @Override
    public void setType(String type) {
        this.type = type;
    }

    private void updateEmptyState(boolean hasData){

        if (isViewAttached()){
            view.finishRefresh();
            view.finishLoadMore(hasData);
        }
    }

    @Override
    public void onDataLoaded(MsgSystemModel model) {

        // A result that arrives after unbind or has no body is dropped without touching the paging
        // state.
        if (!isViewAttached() || model == null){
            return;
        }

        PageModel pageModel = model.getPager();

        if (pageModel != null){
            currentPage = StringUtils.parseIntSafe(pageModel.getCurrentPage());
            hasMore = pageModel.getHasMore();
        }

        List<MsgSystemModel.ItemsBean> itemsBeanList = model.getItems();

        if (itemsBeanList != null && !itemsBeanList.isEmpty()){
            // A pager page above 1 extends the list, so currentPage 2 appends while currentPage 1
            // replaces the items.
            boolean append = currentPage > 1;
            view.showItems(itemsBeanList, append);
            updateEmptyState(true);

            if (!hasMore){
                finishLoading(true);
            }
        } else if (itemsBeanList != null){

            // An empty page beyond the first ends paging under the no-more footer; an empty first
            // page shows the empty message.
            boolean listed = currentPage > 1;
            finishLoading(listed);
            updateEmptyState(false);
        }
    }

    @Override
    public void onError(String errMsg) {

        if (isViewAttached()){

            updateEmptyState(false);

            // Only a failed first page shows the network error; a failed later page just ends the
            // load-more spinner.
            if (pageNo == 1){
                view.showNetworkError();
            }

            pageNo--;
        }
    }
}
