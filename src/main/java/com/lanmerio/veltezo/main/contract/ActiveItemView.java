package com.lanmerio.veltezo.main.contract;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.model.ActiveModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * Presenter for the activity list: attaches the list view, refreshes and pages it, opens an
 * activity's page and handles video clicks.
 */
public interface ActiveItemView extends PresenterBase {
    void attachActiveView(ContextView view);

    void openActivePage(ActiveModel model);
    /**
     * Receives the videos, the clicked view and its position, together with the activity model.
     */
    void onActiveItemClick(List<VideoItemModel> videos, View view, int position, ActiveModel model);

    void refreshActive();
    void loadMoreActive();

    void onActiveSelected(ActiveModel model);
}
