/*
 * Shows another member's personal center as a three-column grid list and reports follow changes
 * back to the caller. onLoadData checks the launching extras, builds a PersonCenterPresenter and
 * stores it through dispatchEvent. Every later user action, refresh, page load and event
 * registration goes to that stored presenter. The presenter sends data back through the
 * ItemListView callbacks setItems, showNoMoreData, setFollowState and refreshTabHeader. Follow
 * state from the presenter is kept in fields and returned as the activity result when the user
 * leaves through the back arrow or the back key.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.OtherCenterAdapterS;
import com.lanmerio.veltezo.presenter2.PersonCenterPresenter;
import com.lanmerio.veltezo.util.LoginUtils;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.StateInfo;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.base.ItemListView;
import com.lanmerio.ypcommondefinemodule.base.PanelController;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OtherCenterActivityS extends BaseActivity implements View.OnClickListener, AdvancedRecyclerView.OnLoadMoreListener, AdvancedRecyclerView.OnLoadMoreListener2, ItemListView {

    private String memberId;
    private int from;
    private int topNavIndex;
    /**
     * Starts true, and flag starts false; both change only in setFollowState, and returnResult
     * sends them back so the caller can see through mFlag whether a follow update arrived before
     * trusting mIsFollow.
     */
    private boolean isFollow = true;
    private String attentionText;
    private boolean flag = false;

    @BindView(R.id.img_os_left)
    ImageView imgLeft;
    @BindView(R.id.img_os_right_more)
    ImageView imgRight;
    @BindView(R.id.os_recycler_view)
    AdvancedRecyclerView recyclerView;

    private OtherCenterAdapterS adapter;

    @BindView(R.id.view_os_top_bg)
    View topBg;
    /**
     * Running sum of vertical scroll deltas, in pixels, used to fade topBg; it is never reset, so
     * it follows the list position only as long as every scroll passes through onScrolled.
     */
    private int scrollY;

    /**
     * Computed in initListeners, once the Activity's resources are attached.
     */
    private float scrollThreshold;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_center_s;
    }

    /**
     * A missing intent, missing extras or an empty member id finishes the screen before any
     * presenter exists, which is why every presenter call below null-checks getPresenter().
     */
    @Override
    public void onLoadData() {
        if (null == getIntent()) {
            finish();
            return;
        }

        Bundle b = getIntent().getExtras();
        if (null == b) {
            finish();
            return;
        }

        memberId = b.getString("field_ocenter_member_id");
        from = b.getInt("field_ocenter_from");
        if (TextUtils.isEmpty(memberId)) {
            finish();
            return;
        }

        // -1 is used when the caller passes no tab index; the value goes unchanged to the adapter
        // in setItems.
        topNavIndex = b.getInt("field_ocenter_top_nav_idx", -1);
        //我自己的个人中心，此处不显示更多，
        imgRight.setVisibility(memberId.equals(userId) ? View.GONE : View.VISIBLE);

        PanelController presenter = new PersonCenterPresenter();
        // The member id is read again from the intent here; it is the same value already checked
        // and stored in memberId above.
        presenter.attachView(this, getIntent().getStringExtra("field_ocenter_member_id"), toString());
        // Only stores the presenter in presenter15; nothing is fetched yet, because the first load
        // happens in onResume.
        dispatchEvent(presenter);

    }

    @Override
    public void initListeners() {
        scrollThreshold = DeviceUtils.dipToPx(this, 70.0F);
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnItemClickListener(new AdvancedRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (!ClickUtil.isFastDoubleClick(0, 500L)) {
                    PanelController presenter = getPresenter();
                    if (presenter != null) {
                        presenter.onItemClicked(position, view);
                    }
                }

            }
        });
        recyclerView.addScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                if (null != topBg) {
                    // fade the top background in over the first scrollThreshold pixels
                    if (scrollY <= scrollThreshold) {
                        // Example: at a density where 70dp is 210 px, a scrollY of 105 gives alpha
                        // 0.5; from 210 px on the background stays fully opaque.
                        float alpha = (float) scrollY / (float) scrollThreshold;
                        topBg.setAlpha(alpha);
                    } else {
                        topBg.setAlpha(1f);
                    }


                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_os_left:
                // The result has to be set before finish so the caller receives it.
                returnResult();
                finish();
                break;
            case R.id.img_os_right_more:
                PanelController presenter = getPresenter();
                if (presenter != null) {
                    presenter.onMoreClicked();
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, including the first, before registerEvents is called on
        // the presenter.
        onRefresh();
        PanelController presenter = getPresenter();
        if (presenter != null) {
            presenter.registerEvents();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PanelController presenter = getPresenter();
        if (presenter != null) {
            presenter.unregisterEvents();
        }
    }

    @Override
    public void onRefresh() {
        PanelController presenter = getPresenter();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more requests that arrive within 800 ms of the previous one are dropped.
        if (!ClickUtil.isFastDoubleClickRefresh(0, 800L)) {
            PanelController presenter = getPresenter();
            if (presenter != null) {
                presenter.loadMore();
            }
        }

    }


    @Override
    public boolean dispatchEvent(EventMarker event) {
        if (event != null) {
            presenter15 = (PanelController) event;
        }
        return true;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void setItems(List<Object> items) {
        if (null == getViewContext() || null == recyclerView) {
            return;
        }

        recyclerView.setRefreshing(false);

        // Only the first delivery builds the adapter, from the items list, the tab index and
        // whether memberId is the logged-in user. Later deliveries ignore the passed list and only
        // notify, so new rows appear only if they were added to the same list object the adapter
        // first received.
        if (null == adapter) {
            recyclerView.setGridItemCount(3);
            adapter = new OtherCenterAdapterS(this, items, topNavIndex, toString(),LoginUtils.isCurrentLoginUser(memberId));
            adapter.setFooterText(getString(R.string.no_more_follow_videos));
            adapter.setFooterTextColor(getResources().getColor(R.color.color_3C3E4D));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.notifyDataChanged();
        }
        // Every delivery clears the no-more-data footer text left by showNoMoreData and redraws
        // the footer.
        if (adapter != null) {
            adapter.hideLoading();
        }
    }

    @Override
    public void showNoMoreData() {

        if (null != adapter) {
            adapter.setLoadMoreEnabled(true);
            adapter.showLoading();
        }

        if (recyclerView != null) {
            recyclerView.showLoadFailed();
        }
    }

    @Override
    public void setFollowState(boolean isFollow, String memberId, String attentionText) {
        // Marks that a follow update came in, so returnResult reports mFlag true even when
        // isFollow ends up unchanged.
        flag = true;
        this.isFollow = isFollow;
        this.attentionText = attentionText;
        // The event carries the member id passed in, not the memberId field, together with the
        // from value read at launch.
        EventBus.getDefault().post(new StateInfo(getFrom(), isFollow, memberId));
        if (adapter != null) {
            // Row 0 is redrawn so the header shows the new follow state.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void refreshTabHeader(int pos) {
        // pos is only range-checked against the item count; the redraw always targets row 1.
        if (adapter != null && pos >= 0 && pos < adapter.getItemCount()) {
            adapter.notifyItemChanged(1);
        }
    }

    /**
     * Set only through dispatchEvent; stays null when onLoadData finished early.
     */
    private PanelController presenter15;

    private PanelController getPresenter() {
        return presenter15;
    }


    private int getFrom() {
        return from;
    }


    @Override
    public void onBackPressed() {
        returnResult();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PanelController presenter = getPresenter();
        if (presenter != null) {
            presenter.dismissReportDialog();
        }

    }


    private void returnResult() {
        Intent data = new Intent();
        data.putExtra("currentMemberId", memberId);
        data.putExtra("mIsFollow", isFollow);
        data.putExtra("mAttentionText", attentionText);
        data.putExtra("mFlag", flag);
        // Result code 1 carries the current member id, the follow state, the attention text and
        // whether setFollowState ran.
        setResult(1, data);
    }
}
