package com.lanmerio.veltezo.main.contract;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.model.ActiveModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * Presenter for one activity item: attaches a view, shows the model and handles item clicks.
 */
public interface ActiveItemView extends PresenterBase {
    void attachActiveView(ContextView view);

    void showActive(ActiveModel model);
    /**
     * Receives the videos, the clicked view and its position, together with the activity model.
     */
    void onActiveItemClick(List<VideoItemModel> active, View view, int position, ActiveModel model);

    void refreshActive();
    void releaseActive();

    void onActiveSelected(ActiveModel model);
}
