/*
 * Shows one list of videos in a three-column AdvancedRecyclerView and hands user actions to a
 * MyVideoInnerPresenter. onCreateView binds the views, then creates and registers the presenter
 * and reports the fragment to it. It then wires refresh, load-more and item-click listeners that
 * forward to the presenter with this fragment's type. The presenter answers through setAdapter,
 * showError, setFootEnable and scrollTo, which update the list, its empty and error placeholders,
 * and the adapter's footer. onDestroyView unbinds the views, drops the adapter and tells the
 * presenter the fragment is gone.
 */
package com.lanmerio.veltezo.widgets.myvideo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.myvideo.adapter.MyVideoInnerAdapter;
import com.lanmerio.veltezo.widgets.myvideo.contract.MyVideoInnerPresenterContract;
import com.lanmerio.veltezo.widgets.myvideo.contract.MyVideoInnerView;
import com.lanmerio.veltezo.widgets.myvideo.presenter.MyVideoInnerPresenter;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.event.RefreshPersonCenterEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.MyGridLayoutManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyVideoInnerFragment extends BaseDialogFragment implements MyVideoInnerView {

	private View rootView;
	/**
	 * Set only through dispatchEvent; each listener and onDestroyView checks it for null first.
	 */
	private MyVideoInnerPresenterContract presenter16;
	private Unbinder unbinder;
	/**
	 * Read from the key_fragment_type argument. It is sent with every presenter call and picks the
	 * empty text: 0 gives the my-video text.
	 */
	private int fragmentType;
	/**
	 * Built by the first non-empty setAdapter call and reused after that; nulled in onDestroyView
	 * so a recreated view gets a new adapter.
	 */
	private MyVideoInnerAdapter adapter;

	@BindView(R.id.my_video_inner_recy)
	AdvancedRecyclerView mAdvRecyclerView;
	TextView tipView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_video_inner, container, false);
		// Bind first, because initGrid and initListeners use mAdvRecyclerView. initPresenter must
		// set fragmentType and the presenter before any listener fires.
		unbinder = ButterKnife.bind(this, rootView);
		initGrid();
		initPresenter();
		initListeners();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
		adapter = null;
		if (presenter16 != null) {
			presenter16.onInnerFragmentDestroyed(fragmentType);
		}
	}

	/**
	 * Refreshes the list when the fragment is attached again while its views are still bound; on
	 * the first attach the recycler view is still null.
	 */
	@Override
	public void onAttach(Activity activity) {
		Logger2.logVerbose("MyVideoInnerFragment", "onAttach");
		super.onAttach(activity);
		if (mAdvRecyclerView != null) {
			mAdvRecyclerView.notifyDataSetChanged();
		}
	}

	/**
	 * A null handler keeps the current presenter, and a handler that is not a
	 * MyVideoInnerPresenterContract fails the cast. Always returns true.
	 */
	@Override
	public boolean dispatchEvent(EventMarker eventHandler) {

		if (eventHandler != null) {
			presenter16 = (MyVideoInnerPresenterContract) eventHandler;
		}
		return true;
	}

	@Override
	public Context getViewContext() {
		return rootView != null ? rootView.getContext() : null;
	}

	/**
	 * Stops refreshing first. A non-empty list builds the adapter once; later calls only notify
	 * the view, so the adapter keeps the list it was built with. An empty list shows the empty
	 * placeholder, and a null list changes only visibility. Once an adapter exists, the footer is
	 * hidden in every case.
	 */
	@Override
	public void setAdapter(List<Object> objectList) {
		Logger2.logVerbose("MyVideoInnerFragment", "setAdapter");
		if (mAdvRecyclerView != null) {
			mAdvRecyclerView.setVisibility(View.VISIBLE);
			mAdvRecyclerView.setRefreshing(false);
			if (objectList != null && !objectList.isEmpty()) {
				if (adapter == null) {
					adapter = new MyVideoInnerAdapter(getViewContext(), objectList);
					mAdvRecyclerView.setAdapter(adapter);
				} else {
					mAdvRecyclerView.notifyDataSetChanged();
				}
			} else if (objectList != null && objectList.isEmpty()) {
				mAdvRecyclerView.showEmptyView();
				//修改占位view提示语
				tipView = (TextView) mAdvRecyclerView.getViewEmpty().getChildAt(0).findViewById(R.id.tvTips);
				if (tipView != null) {
					// Type 0 gets the my-video empty text; any other type gets the liked-video
					// text.
					tipView.setText(getViewContext().getResources().getString(fragmentType == 0 ? R.string.empty_my_video : R.string.empty_my_like));
				}
				mAdvRecyclerView.notifyDataSetChanged();
			}
			if (adapter != null) {
				adapter.setVisible(false);
			}
		}
	}

	@Override
	public void setRefreshable(boolean status) {

	}

	@Override
	public void showError() {
		if (mAdvRecyclerView != null) {
			mAdvRecyclerView.setRefreshing(false);
			if (adapter != null) {
				adapter.setVisible(false);
			}
			mAdvRecyclerView.showErrorView();
			tipView = (TextView) mAdvRecyclerView.getViewError().getChildAt(0).findViewById(R.id.tvTips);
			if (tipView != null) {
				tipView.setText(getViewContext().getResources().getString(R.string.network_error));
			}
		}
	}

	@Override
	public void setFootEnable(boolean yes) {
		if (adapter != null) {
			adapter.setVisible(yes);
		}
	}

	/**
	 * Works only after an adapter exists. Redraws the list and scrolls to the position, then
	 * repeats through the layout manager with offset 0; the cast requires a MyGridLayoutManager.
	 */
	@Override
	public void scrollTo(List<Object> objectList, int scrollPosition) {
		if (adapter != null && mAdvRecyclerView != null) {
			mAdvRecyclerView.notifyDataSetChanged();
			mAdvRecyclerView.getRecyclerView().scrollToPosition(scrollPosition);
			MyGridLayoutManager myGridLayoutManager = (MyGridLayoutManager) mAdvRecyclerView.getRecyclerView().getLayoutManager();
			myGridLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
		}
	}

	private void initGrid() {
		int ITEM_COUNT = 3;
		mAdvRecyclerView.setGridItemCount(ITEM_COUNT);
	}

	private void initPresenter() {
		// Throws if the fragment has no arguments; a missing key reads as 0.
		fragmentType = getArguments().getInt("key_fragment_type");
		MyVideoInnerPresenter presenter = new MyVideoInnerPresenter();
		presenter.bind();
		dispatchEvent(presenter);
		presenter.onInnerFragmentCreated(fragmentType, this);
	}

	private void initListeners() {
		mAdvRecyclerView.setOnRefreshListener(new AdvancedRecyclerView.OnLoadMoreListener2() {
			@Override
			public void onRefresh() {
				if (presenter16 != null) {
					// A pull-down also posts RefreshPersonCenterEvent on the default EventBus
					// before the presenter refreshes.
					EventBus.getDefault().post(new RefreshPersonCenterEvent());
					presenter16.onPullDownToRefresh(fragmentType);
				}

			}
		});
		mAdvRecyclerView.setOnLoadMoreListener(new AdvancedRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (presenter16 != null) {
					// Shows the footer before asking for the next page, then redraws the last
					// adapter position.
					adapter.setVisible(true);
					presenter16.onLoadMore(fragmentType);
					adapter.notifyItemChanged(adapter.getItemCount() - 1);
				}
			}
		});
		mAdvRecyclerView.setOnItemClickListener(new AdvancedRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View view) {
				if (!ClickUtil.isFastDoubleClickRefresh(0, 500L)) {
					if (presenter16 != null) {
						presenter16.onItemClicked(fragmentType, position, view);
					}
				}
			}
		});
	}
}
