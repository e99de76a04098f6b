/*
 * Shows a paged list of members that a given member follows, or of that member's fans when
 * isFollowMode is false, and lets the user follow, unfollow or open each entry. onLoadData injects
 * memberId through ARouter, builds the list and its listeners, then requests page 1 from
 * FollowManager. FollowManager answers through onListLoaded and onListError, which share
 * currentPage, totalPages and items with onLoadMore. A follow tap stores the item in selectedItem
 * so that onFollowChanged can update its status. onActivityResult applies follow changes made on a
 * member page opened with request code 100, and the network callbacks return early once the
 * activity is no longer alive.
 */
package com.lanmerio.veltezo.follow;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.follow.adapter.FollowListAdapter;
import com.lanmerio.veltezo.follow.api.FollowManager;
import com.lanmerio.veltezo.follow.decoration.ListDivider;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.FollowInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注和粉丝列表页面
 */

public class FollowListActivity extends BaseActivity implements FollowManager.FollowActionListener
        , FollowManager.FollowListListener<FollowInfoModel>, AdvancedRecyclerView.OnLoadMoreListener,
        AdvancedRecyclerView.OnRefreshListener {
    /**
     * Set by ARouter injection in onLoadData. A null or empty value, or the logged-in user's own
     * id, makes FollowManager.isOtherMember false, so the list is the current user's.
     */
    public String memberId;

    @BindView(R.id.title)
    protected TextView titleTV;
    @BindView(R.id.list)
    AdvancedRecyclerView followListRV;
    private FollowListAdapter adapter;
    /**
     * Backing list that is handed to the adapter; it is cleared when page 1 arrives and appended
     * to for later pages.
     */
    private List<FollowInfoModel.ItemsBean> items;

    /**
     * Set to the item whose follow button was last tapped. Each tap replaces it, so a response
     * always updates the most recently tapped item.
     */
    private FollowInfoModel.ItemsBean selectedItem;

    //用于记录当前页面
    int currentPage = 1;
    /**
     * Both page counters are overwritten by every loaded page. onLoadMore fetches currentPage + 1
     * only while currentPage is below totalPages.
     */
    int totalPages = 1;

    //类型，true:关注，false:粉丝
    protected boolean isFollowMode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void onLoadData() {
        // Injection has to run first because updateTitle and loadData read memberId.
        ARouter.getInstance().inject(this);
        updateTitle();
        setupList();
        setupListeners();
        loadData();
    }

    /**
     * Uses the other-member title when memberId names someone other than the logged-in user, and
     * the own-list title otherwise.
     */
    protected void updateTitle() {
        boolean isOther = FollowManager.getInstance().isOtherMember(memberId);
        if (isOther) {
            titleTV.setText(YPApp.getGlobalContext().getString(R.string.other_follow_list));
        } else {
            titleTV.setText(YPApp.getGlobalContext().getString(R.string.my_follow_list));
        }
    }

    /**
     * Always requests page 1, so it serves the first load, pull-to-refresh and retry from the
     * error view. It also picks the empty layout by mode and by whether the list belongs to
     * someone else.
     */
    private void loadData() {
        // 加载第一页数据
        FollowManager manager = FollowManager.getInstance();
        boolean isOther = manager.isOtherMember(memberId);

        if (isFollowMode) {
            manager.loadFollows(1, memberId, this);
            if (isOther) {
                followListRV.setEmptyLayout(R.layout.view_other_follow_empty);
            } else {
                followListRV.setEmptyLayout(R.layout.view_follow_empty);
            }
        } else {
            FollowManager.getInstance().loadFansOf(1, memberId, this);

            if (isOther) {
                followListRV.setEmptyLayout(R.layout.view_other_fans_empty);
            } else {
                followListRV.setEmptyLayout(R.layout.view_fans_empty);
            }

        }
    }

    private void setupList() {
        items = new ArrayList<>();
        // The adapter receives the same items list that onListLoaded fills, and onListLoaded
        // passes it back through setItems.
        adapter = new FollowListAdapter(this, items);
        adapter.setFooterText(YPApp.getGlobalContext().getString(R.string.no_more));
        adapter.setFooterTextColor(YPApp.getGlobalContext().getResources().getColor(R.color.color_3C3E4D));
        followListRV.getRecyclerView().setVerticalScrollBarEnabled(false);
        followListRV.setLayoutManager(new LinearLayoutManager(this));
        followListRV.setSwipeColor(getResources().getColor(R.color.green_main));
        ListDivider listDivider = new ListDivider(this, 1);
        listDivider.setDivider(ContextCompat.getDrawable(this, R.drawable.divider_line));
        followListRV.getRecyclerView().addItemDecoration(listDivider);
        followListRV.setAdapter(adapter);
    }

    private void setupListeners() {
        followListRV.setOnLoadMoreListener(this);
        followListRV.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new FollowListAdapter.OnItemActionListener() {
            @Override
            public void onFollowClick(FollowInfoModel.ItemsBean item) {
                selectedItem = item;
                String id = item.getId();
                // A status of 0 means the member is not followed, so the tap follows; any other
                // status unfollows. Integer.parseInt throws NumberFormatException if the id is not
                // numeric.
                int status = item.getFollow_status();
                // 为0时关注，否则取消关注
                FollowManager.getInstance().changeFollow(Integer.parseInt(id), status == 0, FollowListActivity.this);
                reportFollow(status == 0);
            }

            @Override
            public void onItemClick(FollowInfoModel.ItemsBean item) {
                reportItemClick();
                // The 100 passed here is the request code that onActivityResult matches when
                // follow changes come back from the opened page.
                OtherCenterRouter.openOtherCenter(item.getId(), 5, 100);
            }
        });
        // Inflates the no-network layout into the list's error container. Tapping its root reloads
        // page 1 in the current mode.
        View errorView = LayoutInflater.from(this).inflate(R.layout.view_fans_no_net, followListRV.getViewError());
        errorView.findViewById(R.id.net_root_container).setOnClickListener((v) -> {
            loadData();
        });
    }

    private void reportFollow(boolean isFollow) {
        // Picks the report code from mode and action: follow mode gives "3" for follow and "14"
        // for unfollow, and fans mode gives "4" and "15".
        appendLog(isFollowMode ? isFollow ? "3" : "14" :
                isFollow ? "4" : "15");
    }

    private void reportItemClick() {
        appendLog(isFollowMode ? "8" : "9");
    }


    /**
     * Sends a ReportCmd179 event with the given code right away, with no batching here.
     */
    private void appendLog(String cmd) {
        new ReportCmd179(cmd).reportImmediatelly();
    }

    @OnClick(R.id.back)
    public void onClick(){
        onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Reloads page 1, and onListLoaded then clears items before adding the new page, so
        // entries are not duplicated.
        loadData();
    }


    /**
     * Example: 45 members with a page size of 20 give 3 pages. Pages 2 and 3 are fetched on the
     * first two scrolls to the end, and the next scroll shows the no-more footer.
     */
    @Override
    public void onLoadMore() {
        // +1 获取下一页的数据
        if (currentPage < totalPages) {
            if (isFollowMode) {
                FollowManager.getInstance().loadFollows(currentPage + 1, memberId, this);
            } else {
                FollowManager.getInstance().loadFansOf(currentPage + 1, memberId, this);
            }
        } else {
            showNoMore();

        }
    }

    /**
     * Keeps the adapter's "no more" footer visible and tells the list to stop offering load-more.
     */
    private void showNoMore() {
        adapter.setKeepFooterSpace(true);
        adapter.setVisible(true);
        followListRV.setNoMoreData();
    }

    @Override
    public void onListLoaded(int current, int totalPage, FollowInfoModel result) {
        // Ignores responses that arrive after the activity has finished or been destroyed.
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        currentPage = current;
        totalPages = totalPage;
        followListRV.setRefreshing(false);
        // Page 1 replaces the whole list, whether it comes from the first load, a refresh or a
        // retry.
        if (1 == current) {
            items.clear();
        }
        // An empty first page shows the empty layout that loadData chose. An empty later page
        // still takes the append branch.
        if (1 == current && result.getItems().size() == 0) {
            followListRV.showEmptyView();
        } else {
            items.addAll(result.getItems());
            adapter.setItems(items);
            followListRV.finishLoadMore();
            // Shows the footer at once only when the whole result fits on one page. Longer lists
            // reach the footer through onLoadMore once currentPage equals totalPages.
            if (1 == current && current == totalPage) {
                showNoMore();
            }
        }
    }

    @Override
    public void onListError(int code) {
        if (!AppUtils.isActivityAlive(this)) return;
        // Any list failure shows the error view with its retry tap. This includes code -1, which
        // FollowManager sends when the request itself fails.
        followListRV.showErrorView();
    }

    @Override
    public void onFollowChanged(boolean isFollow, int status) {
        if (!AppUtils.isActivityAlive(this)) return;
        if (isFollow) {
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.follow_success));
        } else {
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.unfollow_success));
        }
        // 更新点击条目的状态
        if (null != selectedItem) {
            // Writes the status returned by the server into the bean held in items.
            selectedItem.setFollow_status(status);
            followListRV.finishLoadMore();
        }
    }

    @Override
    public void onFollowError(int code, boolean isFollow) {
    }

    @Override
    public void onNetworkChanged(boolean isConn) {
        // The null check covers the time before view binding has assigned followListRV. Only a
        // lost connection changes the view; regaining it does nothing here.
        if (null != followListRV && !isConn) {
            followListRV.showErrorView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 其他页面操作关注后返回，修改关注按钮状态
        if (100 == requestCode && 1 == resultCode && null != data) {
            // Runs only for request code 100 with result code 1, non-null data and an mFlag extra
            // that is true.
            if (data.getBooleanExtra("mFlag", false)) {
                // This local shadows the memberId field; it is the id of the member changed on the
                // other page.
                String memberId = data.getStringExtra("currentMemberId");
                // If the mIsFollow extra is missing it counts as true, that is, followed.
                boolean flag = data.getBooleanExtra("mIsFollow", true);
                // Scans every item, so all entries with a matching id are updated and redrawn.
                for (int i = 0; i < items.size(); i++) {
                    FollowInfoModel.ItemsBean item = items.get(i);
                    if (memberId != null && memberId.equals(item.getId())) {
                        // Unfollow resets the status to 0. Follow sets the status to 3 and copies
                        // mAttentionText, using an empty string when that extra is missing or
                        // empty.
                        if (!flag) {
                            item.setFollow_status(0);
                        } else {
                            item.setFollow_status(3);
                            item.setmAttentionText(TextUtils.isEmpty(data.getStringExtra("mAttentionText")) ?
                                    "" : data.getStringExtra("mAttentionText"));
                        }
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

}
