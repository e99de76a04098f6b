/*
 * Declares what a cut screen's view offers its presenter: showing a selected range with its
 * minimum interval, setting the timeline adapter and selected-time text, and handing out the
 * layout manager, launch intent, video surface and activity context, plus closing itself.
 */
package com.lanmerio.veltezo.record.cut.contract;

import android.content.Context;
import android.content.Intent;

import com.brivano.core.view.SureTextureView;
import com.lanmerio.veltezo.record.cut.TimelineAdapter;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypcommondefinemodule.base.ContextView;

/**
 * View side of the cut contract. Context access comes from ContextView plus getActivityContext
 * declared here.
 */
public interface CutView extends ContextView {

    void showCutRange(int left, int right, int minInterval);

    void setTimelineAdapter(TimelineAdapter adapter);

    void setSelectedTimeText(String text);

    LinearLayoutManager getTimelineLayoutManager();

    Intent getLaunchIntent();

    SureTextureView getVideoView();

    Context getActivityContext();

    void finishView();
}
