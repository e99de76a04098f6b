/*
 * A horizontal strip of the user's videos, built on a LinearLayout. Construction inflates the
 * layout, binds the views, creates and binds its own presenter, then wires item clicks, in that
 * order. The presenter sends data back through setAdapter, finishRefresh, setFootEnable and
 * setMoreVisible. The view passes taps on the menu row, the empty image and the items to the
 * presenter, skipping each while ClickUtil.isFastDoubleClickRefresh(0, 500L) reports a fast
 * repeat. The items list is given to the adapter once and then refilled in place, so the view and
 * the adapter share that one list.
 */
package com.lanmerio.veltezo.widgets.myvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.myvideo.adapter.CustomVideoAdapter;
import com.lanmerio.veltezo.widgets.myvideo.contract.IMyVideoItemView;
import com.lanmerio.veltezo.widgets.myvideo.contract.MyVideoItemContract;
import com.lanmerio.veltezo.widgets.myvideo.presenter.MyVideoItemPresenter;
import com.lanmerio.veltezo.widgets.recycleview.CustomRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class MyVideoItemView extends LinearLayout implements IMyVideoItemView {
    @BindView(R.id.my_video_recy)
    CustomRecyclerView advancedRecyclerView;

    private CustomVideoAdapter adapter;
    /**
     * Backing list handed to the adapter when it is first created; setAdapter clears and refills
     * this same instance instead of replacing it, so the adapter always reads the current
     * contents.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Set through setPresenter and null until attachPresenter has run, which is why every click
     * handler checks it.
     */
    private MyVideoItemContract presenter;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.ll_menu_my_video)
    LinearLayout llMenuMyVideo;

    /**
     * Looked up inside the recycler view only when the list is empty, so it can stay null.
     */
    ImageView emptyView;

    public MyVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger2.logVerbose("MyVideoItemView", "MyVideoItemView context, attrs");
        // Both constructors run the same init sequence after the superclass is set up.
        init();
    }

    public MyVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.logVerbose("MyVideoItemView", "MyVideoItemView context, attrs, defStyleAttr");
        init();
    }

    @Override
    public boolean setPresenter(EventMarker presenter) {
        // A null argument keeps the current presenter, and true is returned either way; an
        // EventMarker that is not a MyVideoItemContract fails the cast with ClassCastException.
        if (presenter != null) {
            this.presenter = (MyVideoItemContract) presenter;
        }
        return true;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @OnClick(R.id.ll_menu_my_video)
    public void onMoreVideoLayoutClicked() {
        // The tap is ignored inside the fast-click window or before a presenter is attached.
        if (!ClickUtil.isFastDoubleClickRefresh(0, 500L) && presenter != null) {
            presenter.onMoreVideoClicked();
        }
    }

    @Override
    public void setAdapter(List<Object> items) {

        // Returns before the views are bound or on null input; an empty list is still processed
        // and shows the empty state.
        if (advancedRecyclerView == null || items == null) {
            return;
        }
        advancedRecyclerView.setRefreshing(false);
        this.items.clear();

        this.items.addAll(items);
        // Runs only on the first call: it sets up a horizontal layout, builds the adapter over
        // this.items and turns off auto load-more. Later calls reuse that adapter, so the clear
        // and addAll above are what it displays.
        if (adapter == null) {
            RecyclerView recyclerView = advancedRecyclerView.getRecyclerView();
            if (recyclerView != null)
                recyclerView.setHasFixedSize(true);
            advancedRecyclerView.setHorizonFirst(1);

            // 0: horizontal orientation
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getViewContext(), 0, false);
            advancedRecyclerView.setLayoutManager(linearLayoutManager);
            adapter = new CustomVideoAdapter(getViewContext(), this.items, advancedRecyclerView);
            advancedRecyclerView.setAdapter(adapter);
            advancedRecyclerView.setEnableAutoLoadMore(false);
        }

        // Empty case: shows the empty layout, narrows the recycler to 40 dp high with 16 dp
        // padding on both sides, hides the progress view and makes the empty image clickable.
        if (this.items.isEmpty()) {
            advancedRecyclerView.showEmpty();
            emptyView = (ImageView) advancedRecyclerView.findViewById(R.id.iv_my_video_empty);
            if (emptyView != null) {
                advancedRecyclerView.setPadding(DeviceUtils.dipToPx(getViewContext(), 16), 0, DeviceUtils.dipToPx(getViewContext(), 16), 0);
                advancedRecyclerView.getLayoutParams().height = DeviceUtils.dipToPx(getViewContext(), 40);
                advancedRecyclerView.getVewProgress().setVisibility(View.GONE);
                emptyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.isFastDoubleClickRefresh(0, 500L) && presenter != null) {
                            presenter.onEmptyViewClicked();
                        }
                    }
                });
            }

        } else {
            // Non-empty case: only left padding of 16 dp is kept, and the adapter recomputes the
            // recycler height.
            advancedRecyclerView.setPadding(DeviceUtils.dipToPx(getViewContext(), 16), 0, 0, 0);
            adapter.updateRecyclerHeight();
        }
        advancedRecyclerView.completeLoading();
        // The footer is hidden after every load; setFootEnable can show it again.
        adapter.setVisible(false);
    }


    @Override
    public void finishRefresh() {
        if (advancedRecyclerView != null) {
            advancedRecyclerView.finishRefresh();
        }
    }

    @Override
    public void setFootEnable(boolean hasMore) {
        if (adapter != null) {
            adapter.setVisible(hasMore);
        }
    }

    @Override
    public void setMoreVisible(boolean visible) {
        if (tvMore == null) {
            return;
        }
        tvMore.setVisibility(visible ? VISIBLE : GONE);
    }

    //================================private func===================================

    public void initView() {
        // Inflated without a parent and then added as a child, so layout parameters on the XML
        // root are not applied.
        View view = LayoutInflater.from(getViewContext()).inflate(R.layout.view_my_video_item, null);
        addView(view);
        // Must follow addView so the bound ids are found among the inflated children; until this
        // runs, every @BindView field is null.
        ButterKnife.bind(this);
        if (advancedRecyclerView != null) {
            advancedRecyclerView.setSwipeEnable(false);
            advancedRecyclerView.setEnableAutoLoadMore(false);
        }

    }

    /**
     * bind() must run before updateView(), since it clears the presenter state and registers it
     * for events.
     */
    private void attachPresenter() {
        MyVideoItemPresenter myVideoItemPresenter = new MyVideoItemPresenter();
        myVideoItemPresenter.bind();
        setPresenter(myVideoItemPresenter);
        // Runs last, once this view already holds the presenter.
        myVideoItemPresenter.updateView(this);
    }

    private void initItemClickListener() {
        if (advancedRecyclerView != null)
            advancedRecyclerView.setOnItemClickListener(new CustomRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    if (!ClickUtil.isFastDoubleClickRefresh(0, 500L) && presenter != null) {
                        presenter.onVideoItemClicked(position, view);
                    }
                }
            });
    }

    private void init() {
        // initView binds advancedRecyclerView, which initItemClickListener needs; the presenter is
        // attached before item clicks are wired.
        initView();
        attachPresenter();
        initItemClickListener();

    }
}
