/*
 * Lists hot activities in a RecyclerView and forwards clicks on them to a HotActivePresenter. On
 * view creation the fragment binds the list and sets up an adapter with title and sub-item
 * listeners and an empty-state view. It then attaches the presenter and asks it to refresh. The
 * presenter calls back through ActiveListView to fill or extend the list and to add or remove a
 * no-more-data footer. Click handlers look up the clicked activity in the adapter's data by
 * position before passing it on.
 */
package com.lanmerio.veltezo.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.adapter.ActiveListAdapter;
import com.lanmerio.veltezo.main.contract.ActiveItemView;
import com.lanmerio.veltezo.main.contract.ActiveListView;
import com.lanmerio.veltezo.main.presenter2.HotActivePresenter;
import com.lanmerio.veltezo.view.base.BaseDialogFragment;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.ActiveModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.List;

public class HotActiveFragment extends BaseDialogFragment implements
        ActiveListAdapter.ActiveSubItemListener, ActiveListAdapter.ActiveTitleListener, ActiveListView {

    @BindView(R.id.adv_hot_active_list)
    RecyclerView advHotActiveList;

    /**
     * Kept when the view is recreated, so the next onCreateView can detach it from its old parent.
     */
    View contentView;
    public ActiveItemView activePresenter;
    private Unbinder unbinder;

    private ActiveListAdapter adapter;
    /**
     * Footer added by showNoMoreData, held so that onRefreshFinished can remove that same view.
     */
    private View noMoreFooter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView != null) {
            // The previous view is removed from its parent before a new one is inflated.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        try {
            contentView = inflater.inflate(R.layout.fragment_active_tab_hot, container, false);
        } catch (Exception e) {
        }
        // Views must be bound before the recycler setup, and the adapter must exist before
        // loadData, whose results come back through showActives.
        unbinder = ButterKnife.bind(this, contentView);
        initRecyclerView();
        initPresenter();
        loadData();
        return contentView;
    }

    private void initRecyclerView() {
        // The adapter starts with no data, so the empty view set below shows until the first page
        // arrives.
        adapter = new ActiveListAdapter(R.layout.item_active_layout, null);
        advHotActiveList.setLayoutManager(new LinearLayoutManager(getContext(), 1));
        advHotActiveList.setAdapter(adapter);
        advHotActiveList.setNestedScrollingEnabled(true);
        advHotActiveList.setFocusable(false);
        adapter.setTitleListener(this);
        adapter.setSubItemListener(this);
        adapter.setEmptyView(R.layout.view_active_empty, advHotActiveList);
    }

    private void initPresenter() {
        activePresenter = new HotActivePresenter();
        activePresenter.attachActiveView(this);
    }

    private void loadData() {
        if (activePresenter != null) {
            activePresenter.refreshActive();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (activePresenter != null) {
            // The presenter is detached before the view fields are cleared.
            activePresenter.unbind();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showActives(List<ActiveModel> actives, boolean append) {
        if (advHotActiveList == null || adapter == null) {
            return;
        }
        // Later pages are appended to the current data; page 1 replaces it with setNewData.
        if (append) {
            adapter.addData(actives);
        } else {
            adapter.setNewData(actives);
        }
    }

    @Override
    public void showNoMoreData() {
        if (adapter != null && getActivity() != null) {
            // Each call inflates a new footer and replaces the held reference.
            noMoreFooter = getActivity().getLayoutInflater().inflate(R.layout.view_no_more, null);
            adapter.setFooterView(noMoreFooter);
        }
    }

    @Override
    public void onRefreshFinished() {
        if (adapter != null && getActivity() != null) {
            // Removes only the footer added by showNoMoreData. If none was added, nothing is removed.
            if (noMoreFooter != null) adapter.removeFooterView(noMoreFooter);
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        return false;
    }

    @Override
    public Context getViewContext() {
        // Falls back to the splash activity once the fragment is detached, so the result is
        // never the null from getContext.
        return getContext() == null ? AppContext.getManager().getStartActivityContext() : getContext();
    }

    @Override
    public void onTitleClick(int position) {
        if (adapter != null) {
            List<ActiveModel> activeModels = adapter.getData();
            // Out-of-range positions are ignored: with 3 activities, position 3 opens nothing.
            if (activeModels.size() > position) {
                ActiveModel model = activeModels.get(position);
                if (activePresenter != null) {
                    activePresenter.openActivePage(model);
                }
            }
        }
    }

    @Override
    public void onSubItemClick(List<VideoItemModel> models, View view, int position, int activePosition) {
        if (activePresenter != null) {
            ActiveModel activeModel = null;
            // When activePosition is past the end of the data, the presenter is still called, with
            // a null activity.
            if (adapter != null && adapter.getData().size() > activePosition) {
                activeModel = (ActiveModel) adapter.getData().get(activePosition);
            }
            activePresenter.onActiveItemClick(models, view, position, activeModel);
        }
    }

    @Override
    public void onFooterClick(int position) {
        if (activePresenter != null) {
            ActiveModel activeModel = null;
            // Same bounds rule as onSubItemClick: an out-of-range position passes null to
            // onActiveSelected.
            if (adapter != null && adapter.getData().size() > position) {
                activeModel = (ActiveModel) adapter.getData().get(position);
            }
            activePresenter.onActiveSelected(activeModel);
        }
    }
}
