/*
 * Shows a paged, pull-to-refresh list of comments with their videos and authors, and lets the user
 * open a detail panel, the video or the author's page from each row. onLoadData builds a
 * presenter, attaches this view and stores it through dispatchEvent. Refresh, retry and load-more
 * requests then go to that presenter, which answers through showComments, showLoadError and
 * showNoMore. itemList holds the list last delivered, and every row-click handler reads it by
 * position after a range check.
 */
package com.lanmerio.veltezo.h5comment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.h5comment.adapter.H5CommentListAdapter;
import com.lanmerio.veltezo.h5comment.contract.H5CommentPresenter;
import com.lanmerio.veltezo.h5comment.contract.H5CommentView;
import com.lanmerio.veltezo.h5comment.presenter.H5CommentPresenterImpl;
import com.lanmerio.veltezo.h5comment.widget.H5CommentDetail;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.JumpVideoDetailUtils;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.service.api.VideoService;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.util.List;

public class H5CommentListActivity extends BaseActivity implements View.OnClickListener,H5CommentListAdapter.OnAdapterListener,
        H5CommentView, AdvancedRecyclerView.OnLoadMoreListener, AdvancedRecyclerView.OnLoadMoreListener2{

    private static final String TAG = H5CommentListActivity.class.getSimpleName();

    /**
     * Holds the list last passed to showComments; the first one is also given to the adapter's
     * constructor, and a failed first page clears it in place.
     */
    private List<H5CommentItemModel> itemList;
    private H5CommentListAdapter adapter;
    /**
     * Set only by dispatchEvent, so it stays null until onLoadData has run; onRefresh and
     * onLoadMore check for that.
     */
    private H5CommentPresenter presenter3;


    @BindView(R.id.app_img_h5_comment_back)
    ImageView imgBack;

    @BindView(R.id.app_h5_comment_list)
    AdvancedRecyclerView h5CommentRecyclerView;

    @BindView(R.id.app_rl_h5_comment_detail)
    H5CommentDetail h5CommentDetail;



    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_comment_list;
    }

    @Override
    public void onLoadData() {
        // Attaches this view to a new presenter, then passes it to dispatchEvent, which keeps it
        // as presenter3 for the later refresh and paging calls.
        H5CommentPresenter presenter = new H5CommentPresenterImpl();
        presenter.attachView(this);
        dispatchEvent(presenter);
    }

    @Override
    public void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 1 = vertical
        manager.setOrientation(1);
        h5CommentRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void initListeners() {
        h5CommentRecyclerView.setOnRefreshListener(this);
        h5CommentRecyclerView.setOnLoadMoreListener(this);
        imgBack.setOnClickListener(this);

        // Tapping the error view retries through the same path as a pull-down refresh.
        h5CommentRecyclerView.getViewError().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

    }

    @Override
    protected void setupSwipeBack() {

    }

    @Override
    public void showComments(List<H5CommentItemModel> items) {
        // A null recycler view means the bindings were already cleared, so a result that arrives
        // late is ignored.
        if (getViewContext() == null || h5CommentRecyclerView == null){
            return;
        }
        itemList = items;

        h5CommentRecyclerView.setRefreshing(false);
        // The adapter is built only once, from the first list; later results only ask the recycler
        // view to redraw.
        if (adapter == null) {
            adapter = new H5CommentListAdapter(getViewContext(), items);
            adapter.setOnAdapterListener(this);
            adapter.setFooterText(getString(R.string.no_more_follow_videos));
            adapter.setFooterTextColor(getResources().getColor(R.color.color_3C3E4D));
            h5CommentRecyclerView.setAdapter(adapter);
        } else {
            h5CommentRecyclerView.notifyDataChanged();
        }
        if (itemList.isEmpty()) {
            h5CommentRecyclerView.showEmpty();
        }
        // Resets the flag that showNoMore turns on, so a fresh result starts without it, then
        // redraws the rows.
        if (adapter!=null) {
            adapter.setVisible(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadError(int page) {
        // Any exception while resetting the views is logged and goes no further.
        try
        {
            if ((getViewContext() == null) || (h5CommentRecyclerView == null)) {
                return;
            }
            h5CommentRecyclerView.setRefreshing(false);
            // Only a failed first page clears the list and shows the error view; other pages just
            // stop the refresh spinner.
            if (page == 1) {
                if (this.itemList != null) {
                    this.itemList.clear();
                }
                h5CommentRecyclerView.notifyDataChanged();
                if (adapter != null) {
                    adapter.setVisible(false);
                    adapter.notifyDataSetChanged();
                }
                h5CommentRecyclerView.showError();
            }

        }catch (Exception e)
        {
            Logger2.logVerbose(TAG, "dealCommentListFail exception:" + e.toString());
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker event) {
        // The cast expects an H5CommentPresenter; any other EventMarker throws ClassCastException
        // here.
        presenter3 = (H5CommentPresenter) event;
        return true;

    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Returns the comment presenter.
     */
    public H5CommentPresenter getCommentPresenter() {
        return presenter3;
    }

    @Override
    public void showNoMore() {
        // Called once no more pages exist: keeps room for the footer, shows it and tells the list
        // that loading has reached its end.
        if (adapter != null) {
            adapter.setKeepFooterSpace(true);
            adapter.setVisible(true);
        }
        if (h5CommentRecyclerView != null) {
            h5CommentRecyclerView.showLoadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        H5CommentPresenter presenter = getCommentPresenter();
        if (presenter != null) {
            presenter.refresh();
            return;
        }
        // With no presenter, nothing will answer the refresh, so the spinner is stopped here.
        h5CommentRecyclerView.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        H5CommentPresenter presenter = getCommentPresenter();
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open detail panel first; only when the panel is hidden does the key reach
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != h5CommentDetail && h5CommentDetail.isShown()) {
            h5CommentDetail.hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(final int position) {
        // Repeated fast taps and positions outside itemList are ignored; the same guard opens the
        // other two row handlers.
        if (ClickUtil.isFastClick() || AppUtils.isIndexOutOfRange(position, this.itemList)) {
            return;
        }
        final H5CommentItemModel himt = this.itemList.get(position);
        if ((himt == null) || (himt.getVideo() == null)) {
            return;
        }

        // The panel opens only after the video fetch succeeds, and then with the clicked row's
        // model, provided the panel is still bound and the activity alive.
        VideoService.fetchVideoDetail(himt.getVideo().getFile_id(), new TypedCallback<VideoItemModel>() {
            @Override
            public void onResult(VideoItemModel t) {
                if   ((H5CommentListActivity.this.h5CommentDetail != null) && (AppUtils.isActivityAlive(H5CommentListActivity.this)))
                {
                    h5CommentDetail.show(himt);
                }
            }

            @Override
            public void onFailure(int err_code, String err_msg) {
                // isBusy, set by onNetworkChanged, turns off the network-error toast.
                if (!isBusy) {
                    ToastUtil.showSuccessToast(AppUtils.getStringRes(R.string.network_error));
                }
            }
        });
    }

    /**
     * Last value given to onNetworkChanged; read only by the fetch-failure callback.
     */
    private boolean isBusy;

    @Override
    public void onNetworkChanged(boolean isBusy) {
        this.isBusy = isBusy;
    }

    @Override
    public void onRightImageClick(int position) {
        if (ClickUtil.isFastClick() || AppUtils.isIndexOutOfRange(position, this.itemList)) {
            return;
        }
        H5CommentItemModel himt = this.itemList.get(position);
        if ((himt == null) || (himt.getVideo() == null)) {
            return;
        }
        JumpVideoDetailUtils.loadVideoAndOpen(H5CommentListActivity.this, himt.getVideo().getFile_id(), false,"h5commentlist");
    }

    @Override
    public void onAvatarClick(int position) {
        if (ClickUtil.isFastClick() || AppUtils.isIndexOutOfRange(position, this.itemList)) {
            return;
        }
        H5CommentItemModel himt = this.itemList.get(position);
        if ((himt == null) || (himt.getMember() == null)) {
            return;
        }
        OtherCenterRouter.openOtherCenter(himt.getMember().getId(), 10);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.app_img_h5_comment_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != h5CommentDetail) {
            h5CommentDetail.cancelAnimations();
        }
    }
}
