/*
 * Shows a paged, pull-to-refresh list of fans from FollowManager and lets the user follow or
 * unfollow each one. onLoadData builds the adapter over the items list, wires listeners, then
 * requests page 1. onListLoaded merges each page into items and records currentPage and
 * totalPages, which onLoadMore uses to decide whether to ask for another page. A follow tap stores
 * its row in selectedItem, and onFollowChanged writes the returned status into that row. Coming
 * back from another member's page with request code 100 patches that member's row.
 */
package com.lanmerio.veltezo.fans;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.fans.adapter.MsgFansListAdapter;
import com.lanmerio.veltezo.follow.adapter.FollowListAdapter;
import com.lanmerio.veltezo.follow.api.FollowManager;
import com.lanmerio.veltezo.follow.decoration.ListDivider;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.FollowInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息的粉丝列表
 */
public class MsgFansListActivity extends BaseActivity implements FollowManager.FollowActionListener, FollowManager.FollowListListener<FollowInfoModel>, AdvancedRecyclerView.OnLoadMoreListener, AdvancedRecyclerView.OnRefreshListener {
    @BindView(R.id.list)
    AdvancedRecyclerView fansListRV;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_fans_list;
    }

    @Override
    public void onLoadData() {
        // initAdapter must run before bindListeners, which calls adapter.setOnItemClickListener
        // and would otherwise hit a null adapter.
        initAdapter();
        bindListeners();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Pages start at 1. The result comes back through onListLoaded or onListError.
        FollowManager.getInstance().loadFans(1, this);
    }


    /**
     * The same list instance is handed to the adapter and to setItems. Page 1 clears it and later
     * pages append to it.
     */
    private List<FollowInfoModel.ItemsBean> items;

    private MsgFansListAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从他人主页返回后，同步该会员的关注状态
        if (requestCode == 100 && resultCode == 1 && data != null && data.getBooleanExtra("mFlag", false)) {
            String currentMemberId = data.getStringExtra("currentMemberId");
            // A missing "mIsFollow" counts as followed.
            boolean mIsFollow = data.getBooleanExtra("mIsFollow", true);
            // The loop does not stop at the first match, so every row with that id is updated.
            for (int i = 0; i < items.size(); i++) {
                FollowInfoModel.ItemsBean item = items.get(i);
                if (currentMemberId != null && currentMemberId.equals(item.getId())) {
                    if (!mIsFollow) {
                        item.setFollow_status(0);
                    } else {
                        //已关注，显示返回的关注文案
                        item.setFollow_status(3);
                        // Status 3 makes the adapter show mAttentionText. A missing or empty extra
                        // becomes "".
                        item.setmAttentionText(TextUtils.isEmpty(data.getStringExtra("mAttentionText")) ? "" : data.getStringExtra("mAttentionText"));
                    }

                    adapter.notifyItemChanged(i);
                }
            }

        }
    }

    /**
     * Holds the row whose follow button was tapped last. onFollowChanged applies the result to it,
     * so two quick taps on different rows credit the reply to the later row.
     */
    private FollowInfoModel.ItemsBean selectedItem;

    private void bindListeners() {
        fansListRV.setOnLoadMoreListener(this);
        fansListRV.setOnRefreshListener(this);
        adapter.setOnItemClickListener(new FollowListAdapter.OnItemActionListener() {

            @Override
            public void onFollowClick(FollowInfoModel.ItemsBean item) {
                selectedItem = item;
                String memberId = item.getId();
                int followStatus = item.getFollow_status();
                FollowManager followManager = FollowManager.getInstance();
                // Only status 0, not followed, makes the tap a follow. Statuses 1, 2 and 3 make it
                // an unfollow.
                boolean followAction = followStatus == 0;
                // parseInt throws NumberFormatException if the id is not numeric.
                followManager.changeFollow(Integer.parseInt(memberId), followAction, MsgFansListActivity.this);
            }

            @Override
            public void onItemClick(FollowInfoModel.ItemsBean user) {
                OtherCenterRouter.openOtherCenter(user.getId(), 9, 100);
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup vNetRoot = fansListRV.getViewError();
        // Passing vNetRoot as the root attaches the no-network layout to the list's error
        // container. A tap on it retries page 1.
        View vError = inflater.inflate(R.layout.view_fans_no_net, vNetRoot);
        View vRoot = vError.findViewById(R.id.net_root_container);
        vRoot.setOnClickListener(v -> loadFirstPage());
    }

    private void initAdapter() {
        items = new ArrayList<>();
        adapter = new MsgFansListAdapter(this, items);
        adapter.setFooterText(YPApp.getGlobalContext().getString(R.string.no_more));
        adapter.setFooterTextColor(YPApp.getGlobalContext().getResources().getColor(R.color.color_3C3E4D));
        fansListRV.getRecyclerView().setVerticalScrollBarEnabled(false);
        fansListRV.setLayoutManager(new LinearLayoutManager(this));
        ListDivider dividerItemDecoration = new ListDivider(this, 1);
        dividerItemDecoration.setDivider(ContextCompat.getDrawable(this, R.drawable.divider_line));
        fansListRV.getRecyclerView().addItemDecoration(dividerItemDecoration);
        fansListRV.setAdapter(adapter);//设置适配器
    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }


    /**
     * Both start at 1, so onLoadMore before any response finishes the list. They are overwritten
     * by each onListLoaded.
     */
    int currentPage = 1;
    int totalPages = 1;

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // With currentPage 2 and totalPages 5, page 3 is requested. With currentPage 5 and
        // totalPages 5, the footer is shown instead.
        if (currentPage < totalPages) {
            FollowManager.getInstance().loadFans(currentPage + 1, MsgFansListActivity.this);
        } else {
            showLoadComplete();
        }
    }


    private void showLoadComplete() {
        // Shows the "no more" footer text set in initAdapter.
        adapter.setKeepFooterSpace(true);
        adapter.setVisible(true);
        fansListRV.setNoMoreData();
    }

    @Override
    public void onNetworkChanged(boolean isNetOn) {
        if (fansListRV == null) {
            return;
        }
        // Only losing the network changes the view. Reconnecting does not reload.
        if (!isNetOn) {
            fansListRV.showError();
        }
    }

    @Override
    public void onListLoaded(int currentPage, int totalPages, FollowInfoModel models) {
        // Responses that arrive after the activity is gone are dropped.
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        fansListRV.setRefreshing(false);
        // Page 1, from the first load or a refresh, replaces the list.
        if (currentPage == 1) {
            items.clear();
        }

        // An empty first page shows the empty view and returns before notifying, leaving items
        // already cleared.
        if (currentPage == 1 && models.getItems().size() == 0) {
            fansListRV.showEmpty();
            return;
        }
        items.addAll(models.getItems());
        adapter.setItems(items);
        fansListRV.notifyDataChanged();
        // A result with exactly one page shows the footer at once. With more pages, the footer
        // appears from onLoadMore after the last page has loaded.
        if (currentPage == 1 && currentPage == totalPages) {
            showLoadComplete();
        }
    }

    @Override
    public void onListError(int currentPage) {
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        // A failure on any page, including a load-more, switches the whole list to the error view.
        fansListRV.showError();
    }

    @Override
    public void onFollowChanged(boolean isFollowAction, int followStatus) {
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        if (isFollowAction) {
            //关注成功
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.follow_success));
        } else {
            //取消关注成功
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.unfollow_success));
        }
        if (selectedItem != null) {
            // The status from FollowManager replaces the row's status, and the whole list is
            // refreshed.
            selectedItem.setFollow_status(followStatus);
            fansListRV.notifyDataChanged();
        }
    }

    /**
     * Follow errors are ignored: no toast is shown and the row keeps its status.
     */
    @Override
    public void onFollowError(int errorCode, boolean isFollowAction) {

    }
}
