/*
 * Pages through the activity feed for the hot-activity list. refreshActive reloads from page 1,
 * loadMoreActive requests the next page, and loadPage fetches a signed page and reports the result
 * to the attached list view. currentPage, isRefreshing and isLoadingMore are shared by these paths
 * so that a refresh and a load-more do not run together; whichever starts second is ended at once.
 * When the view is a HotActiveFragment, the refresh layout in its activity is told when loading
 * finishes or when no data remains. Item clicks open a web page or the small-video list and send a
 * play report.
 */
package com.lanmerio.veltezo.main.presenter2;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.contract.ActiveItemView;
import com.lanmerio.veltezo.main.contract.ActiveListView;
import com.lanmerio.veltezo.main.fragment.HotActiveFragment;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.JumpVideoDetailUtils;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.ActiveModel;
import com.lanmerio.ypcommondefinemodule.model.ActiveModelList;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiService;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @ClassName: HotActivePresenter
 */

public class HotActivePresenter implements ActiveItemView {
    private ActiveListView view;
    private ApiService apiService = ApiClient.getInstance().getService();
    private final int PAGE_START = 0;
    private final int firstPage = 1;
    /**
     * Sent as a string both in the signed params and in the request, giving ten items per page.
     */
    private final String pageSize = "10";
    /**
     * Starts at page 1 (0 + 1); a refresh resets it to firstPage and each load-more adds one.
     */
    private int currentPage = PAGE_START + firstPage;
    private boolean isLoadingMore;
    private boolean isRefreshing;


    @Override
    public boolean bind() {
        return false;
    }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public PresenterType getPresenterType() {
        return null;
    }


    public void loadPage(int page) {
        // The signature covers token, type 0, page_size and the numeric page, while the request
        // passes the same values as strings.
        ArrayMap<String, Object> params = new ArrayMap<>();
        String token = AppUtils2.getCurrentUserToken();
        params.put("token", token);
        params.put("type", 0);
        params.put("page_size", pageSize);
        params.put("page", page);
        String sign = RequestSigner.signMap(params);
        apiService.getActivityFeed(sign, AppUtils2.getCurrentUserToken(), "0", page + "", pageSize).compose(new IoSchedulerTransformer<>()).subscribe(response -> {
            if (response.isSuccess() && response.getData() != null) {
                List<ActiveModel> itemModels = ((ActiveModelList) response.getData()).getItems();
                // An empty or missing item list ends the refresh and turns off load-more with a
                // no-more-data footer, and currentPage stays on the requested page; for example,
                // if page 3 is empty, load-more stays off until the next refresh turns it back on
                // in finishRefresh.
                if (itemModels == null || itemModels.isEmpty()) {
                    finishRefresh();
                    onLoadMoreEmpty();
                } else {
                    showItems(itemModels);
                    onDataLoaded(true);
                }
            } else {
                // On failure the page is rolled back, so the next load-more asks for the same page
                // again; for example, if page 3 fails, currentPage becomes 2 and the next
                // load-more requests 3 again.
                currentPage--;
                onDataLoaded(false);
            }
        }, throwable -> {
            currentPage--;
            onDataLoaded(false);
        });
    }

    private void onLoadMoreEmpty() {
        // The flag is cleared even when no fragment or layout is found, so a later refresh is not
        // blocked.
        isLoadingMore = false;
        if (view != null) {
            if (view instanceof HotActiveFragment) {
                HotActiveFragment fragment = (HotActiveFragment) view;
                // Like the other finishers, this checks that the activity is alive before looking
                // up the layout.
                com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout = AppUtils.isActivityAlive(fragment.getActivity()) ? (com.scwang.smartrefresh.layout.SmartRefreshLayout) fragment.getActivity().findViewById(R.id.refreshLayout) : null;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    smartRefreshLayout.setEnableLoadMore(false);
                    view.showNoMoreData();
                }
            }
        }
    }

    private void onDataLoaded(boolean success) {
        // Both finishers run on every outcome because loadPage serves both refresh and load-more;
        // each clears only its own flag and updates the layout.
        finishRefresh();
        finishLoadMore(success);
    }

    private void finishRefresh() {
        isRefreshing = false;
        if (view != null) {
            if (view instanceof HotActiveFragment) {
                HotActiveFragment fragment = (HotActiveFragment) view;
                if (AppUtils.isActivityAlive(fragment.getActivity())) {
                    com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) fragment.getActivity().findViewById(R.id.refreshLayout);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishRefresh();
                        // Turns load-more back on after onLoadMoreEmpty turned it off for an empty
                        // page.
                        smartRefreshLayout.setEnableLoadMore(true);
                        view.onRefreshFinished();
                    }
                }
            }
        }
    }

    private void finishLoadMore(boolean success) {
        isLoadingMore = false;
        if (view != null) {
            if (view instanceof HotActiveFragment) {
                HotActiveFragment fragment = (HotActiveFragment) view;
                if (AppUtils.isActivityAlive(fragment.getActivity())) {
                    com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) fragment.getActivity().findViewById(R.id.refreshLayout);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.finishLoadMore(success);
                    }
                }
            }
        }
    }


    private void showItems(List<ActiveModel> itemModels) {
        if (view != null && itemModels != null && !itemModels.isEmpty()) {
            // The second argument is true for any page other than 1, which tells the view whether
            // this is the first page.
            view.showActives(itemModels, currentPage != 1);
        }
    }

    @Override
    public void refreshActive() {
        // A refresh asked for while a load-more is in flight is ended at once instead of starting
        // a second request.
        if (isLoadingMore) {
            finishRefresh();
        } else {
            currentPage = firstPage;
            isRefreshing = true;
            loadPage(currentPage);
        }

    }

    @Override
    public void loadMoreActive() {
        if (isRefreshing) {
            // In the same way, a load-more during a refresh is ended as successful without sending
            // a request.
            finishLoadMore(true);
        } else {
            isLoadingMore = true;
            currentPage += 1;
            // The guard keeps the requested page at 1 or above; after a failed first page
            // currentPage is 0, and the increment brings it back to 1.
            loadPage(currentPage >= 1 ? currentPage : 1);
        }
    }

    @Override
    public void attachActiveView(ContextView view) {
        // Throws ClassCastException if the view is not an ActiveListView.
        WeakReference<ActiveListView> reference = new WeakReference<>((ActiveListView) view);
        this.view = reference.get();
    }

    @Override
    public void openActivePage(ActiveModel activeModel) {
        if (activeModel != null) {
            String url = activeModel.getUrl();
            ARouter.getInstance().build("/activity/webview").withString("field_url", WebUrlHelper.appendCommonParams(AppContext.getManager().getStartActivityContext(), url)).navigation();
        }
    }

    /**
     * @param dataList 点击的数据源
     * @param v        点击的view
     * @param rank     点击的是第几个
     * @fn 点击跳转详情页
     */

    @Override
    public void onActiveItemClick(List<VideoItemModel> dataList, View v, int rank, ActiveModel activeModel) {
        // rank indexes dataList. An out-of-range rank, a null activeModel or a context that is not
        // an Activity all end in the catch below, which only logs.
        if (dataList != null && !dataList.isEmpty()) {
            try {
                //视频item
                VideoItemModel subItem = dataList.get(rank);
                //活动id
                int activityId = activeModel.getactivityId();
                if (view != null) {
                    Context viewContext = view.getViewContext();
                    //跳转的集合中最后一个tem如果是下拉加载更多，需要将该item从集合中删除掉
                    if (dataList.get(dataList.size() - 1).isFooter()) {
                        dataList.remove(dataList.size() - 1);
                    }
                    JumpVideoDetailUtils.openSmallVideoList((Activity) viewContext, dataList, rank, true, ENPlayFrom.kPFActivityTabClick, v, activityId + "");
                }
                // The play report is sent even when no view is attached, since it sits outside the
                // view check; it is tagged with the activity-tab click source.
                ReportCmd110 reportCmd110 = new ReportCmd110(AppUtils.getPvId(AppContext.getManager().getStartActivityContext().getApplicationContext()), subItem.getId(), subItem.getMember().getId(), ENPlayFrom.kPFActivityTabClick.ordinal() + "", subItem.getCategory_id() + "", 0, subItem.getFile_id());
                reportCmd110.reportImmediatelly();
            } catch (Exception e) {
                Logger2.logError("HotActivePresenter", "onSubItemClick  viewContext == null?   or viewContext is not activity");
            }

        }
    }

    @Override
    public void onActiveSelected(ActiveModel model) {
        // Selecting an activity opens the same web page as openActivePage.
        openActivePage(model);
    }
}
