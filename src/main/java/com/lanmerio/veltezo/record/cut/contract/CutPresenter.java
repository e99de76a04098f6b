/*
 * Declares what a cut screen's view calls on its presenter: binding the CutView, the activity id,
 * playback pause, resume and replay, range and timeline scroll events, confirmation and teardown.
 */
package com.lanmerio.veltezo.record.cut.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

public interface CutPresenter extends EventMarker {

    void setActivityId(String activityId);

    void resumePlayer();

    void replaySelection(int time);

    void destroy();

    void onRangeSelected(int left, int right);

    void pause();

    void confirmCut();

    void bindView(CutView view);

    void onTimelineScrollStateChanged(int newState);

    void onTimelineScrolled(int dx, int dy);
}
