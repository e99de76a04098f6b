/*
 * Shows followed videos in a two-column refreshable grid and passes user actions to a presenter.
 * onCreateView inflates and binds the views, sets up the grid, creates a FollowTabPresenter,
 * stores it as followPresenter through dispatchEvent and attaches this view, then wires pull-down
 * refresh, load-more, item taps and the retry button to presenter calls. The presenter answers
 * through showItems, showEmptyState, showNoNetwork, setItemsAndScrollTo, showRefreshing and
 * showNoMoreData, which switch between the list and the no-network layout. The list contents live
 * in the one items list handed to the adapter, and these methods refill it in place before
 * notifying the recycler.
 */
package com.lanmerio.veltezo.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.adapter.FollowFragmentAdapter;
import com.lanmerio.veltezo.main.contract.CategoryView;
import com.lanmerio.veltezo.main.contract.ItemActionView;
import com.lanmerio.veltezo.main.presenter.FollowTabPresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.MyGridLayoutManager;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频---关注
 */

public class FollowTabFragment extends BaseDialogFragment implements CategoryView {

    private View rootView;
    private Unbinder unbinder;
    private FollowFragmentAdapter adapter;
    /**
     * Never reassigned: the adapter is built on this instance once, so each update clears and
     * refills it instead of replacing it. For example, showItems with 3 models after 10 were shown
     * leaves exactly those 3.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Set only by dispatchEvent; every listener below checks it for null before calling it.
     */
    private ItemActionView followPresenter;

    @BindView(R.id.recycler_view_follow)
    AdvancedRecyclerView mAdvRecyclerView;
    @BindView(R.id.ll_video_no_net)
    LinearLayout mLlNoNet;
    private TextView replayText;
    private ImageView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_follow, container, false);
        // Must run before initRecyclerView, which uses mAdvRecyclerView without a null check.
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        // The presenter is stored and attached before bindListeners, so user actions can only
        // reach a presenter that is already set.
        initPresenter();
        bindListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mAdvRecyclerView and mLlNoNet, so presenter callbacks that arrive after
        // this hit the null checks in the show methods and do nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (followPresenter != null) {
            followPresenter.release();
        }
        // Dropping the adapter makes the next showItems on a recreated view build a new adapter
        // and set it on the new recycler.
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker marker) {
        if (marker != null) {
            // The marker must implement ItemActionView or the cast throws; a null marker keeps the
            // previous presenter, and true is returned either way.
            followPresenter = (ItemActionView) marker;
        }
        return true;
    }

    @Override
    public Context getViewContext() {
        // Null until onCreateView has inflated the layout.
        return rootView != null ? rootView.getContext() : null;
    }

    @Override
    public void showItems(List<Object> items1) {
        // Does nothing once the views are unbound.
        if (mAdvRecyclerView != null) {
            if (mLlNoNet != null) {
                mLlNoNet.setVisibility(View.GONE);
            }
            mAdvRecyclerView.setRefreshing(false);
            mAdvRecyclerView.setVisibility(View.VISIBLE);
            // A null list still hides the no-network layout and shows the recycler, but leaves the
            // items and adapter as they were.
            if (items1 != null) {
                items.clear();
                items.addAll(items1);
                // The first non-null call creates the adapter with its footer text and color
                // through getActivity(), so the fragment must be attached; later calls only
                // notify.
                if (adapter == null) {
                    adapter = new FollowFragmentAdapter(getViewContext(), items);
                    adapter.setFooterText(getActivity().getString(R.string.no_more_follow_videos));
                    adapter.setFooterTextColor(getActivity().getResources().getColor(R.color.color_3C3E4D));
                    mAdvRecyclerView.setAdapter(adapter);
                } else {
                    mAdvRecyclerView.notifyDataSetChanged();
                }
                // The footer is hidden after each load; showNoMoreData makes it visible again.
                adapter.setVisible(false);
                adapter.hideLoading();
            }
        }
    }

    @Override
    public void showNoNetwork() {
        // Hides the list and shows the no-network layout; its replay button calls
        // followPresenter.onRetryClicked().
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.setRefreshing(false);
            if (mLlNoNet != null) {
                mLlNoNet.setVisibility(View.VISIBLE);
            }
            mAdvRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyState(String iconUrl) {
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.setRefreshing(false);
            mAdvRecyclerView.setVisibility(View.VISIBLE);

            if (mLlNoNet != null) {
                mLlNoNet.setVisibility(View.GONE);
            }

            //清空当前数据
            items.clear();
            // The recycler is told about the emptied list before its empty view is shown.
            mAdvRecyclerView.notifyDataSetChanged();
            mAdvRecyclerView.showEmptyView();

            // The empty image is looked up and given a new click listener on each call; the
            // listener reads followPresenter when tapped.
            emptyView = (ImageView) mAdvRecyclerView.getViewEmpty().findViewById(R.id.empty_follow_list);
            if (emptyView != null) {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (followPresenter != null) {
                            followPresenter.onEmptyViewClicked();
                        }
                    }
                });
            }
            // With a null or empty iconUrl the image keeps what the layout or an earlier call put
            // there.
            if (!TextUtils.isEmpty(iconUrl)) {
                if (emptyView != null) {
                    ImageLoader2.displayImage(getViewContext(), iconUrl, emptyView);
                }
            }
        }
    }

    @Override
    public void setItemsAndScrollTo(List<Object> models, int position) {
        // Skipped until showItems has created the adapter. The models replace the contents of
        // the shared items list that the adapter wraps.
        if (adapter != null && mAdvRecyclerView != null) {
            if (models != null) {
                items.clear();
                items.addAll(models);
            }
            // Notifying before the scroll makes the new item count known when the position is
            // applied.
            mAdvRecyclerView.notifyDataSetChanged();
            // The cast requires the recycler's layout manager to be a MyGridLayoutManager. With
            // offset 0, the item at position is placed at the top of the list.
            mAdvRecyclerView.getRecyclerView().scrollToPosition(position);
            ((MyGridLayoutManager) mAdvRecyclerView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void showRefreshing() {
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.setRefreshing(true);
        }
    }

    @Override
    public void notifyDataChanged() {
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoMoreData() {
        if (adapter != null) {
            // Keeps room for the footer and shows the footer text set in showItems; finishLoadMore
            // then ends the load-more state.
            adapter.setKeepFooterSpace(true);
            adapter.setVisible(true);
        }
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.finishLoadMore();
        }
    }

    private void initRecyclerView() {
        // Two columns per row.
        mAdvRecyclerView.setGridItemCount(2);
        // The replay button is found by id rather than bound; it has to be looked up here, before
        // bindListeners, or its click listener is never set.
        replayText = (TextView) rootView.findViewById(R.id.img_video_no_net_replay);
    }

    private void initPresenter() {
        FollowTabPresenter homeTopPresenter = new FollowTabPresenter();
        // The presenter must be stored through dispatchEvent before attachView, so callbacks made
        // during attach find followPresenter set.
        homeTopPresenter.bind();
        dispatchEvent(homeTopPresenter);
        homeTopPresenter.attachView(this);
    }

    private void bindListeners() {
        if (mAdvRecyclerView != null) {
            mAdvRecyclerView.setOnRefreshListener(new AdvancedRecyclerView.OnLoadMoreListener2() {
                @Override
                public void onRefresh() {
                    if (mAdvRecyclerView != null) {
                        // Hides any empty view left by showEmptyState while the refresh runs;
                        // showEmptyState shows it again if the result is still empty.
                        mAdvRecyclerView.getViewEmpty().setVisibility(View.GONE);
                    }
                    if (followPresenter != null) {
                        followPresenter.onPullDownRefresh();
                    }
                }
            });
            mAdvRecyclerView.setOnLoadMoreListener(new AdvancedRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (followPresenter != null) {
                        followPresenter.onPullUpLoadMore();
                    }
                }
            });
            mAdvRecyclerView.setOnItemClickListener(new AdvancedRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    if (followPresenter != null) {
                        followPresenter.onVideoItemClicked(position, view);
                    }
                }
            });
        }

        if (replayText != null) {
            replayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (followPresenter != null) {
                        followPresenter.onRetryClicked();
                    }
                }
            });
        }
    }

}
