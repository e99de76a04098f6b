/*
 * Receives a music panel's results on the view side: what category to show, the loading state and
 * the item list, plus the confirm-use and pause music events.
 */
package com.lanmerio.veltezo.record.music.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.event.music.ConfirmUseMusicEvent;
import com.lanmerio.ypcommondefinemodule.event.music.PauseMusicEvent;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;

import java.util.List;

public interface MusicPanelCallback extends ContextView {
	public void showCategory(MusicCategoryModel category);
    public void setLoading(boolean loading);
    /**
     * Items are typed as Object, so one list may hold entries of different kinds.
     */
    public void showMusicList(List<Object> dataset);
    public void onConfirmUseMusic(ConfirmUseMusicEvent event);
    public void onPauseMusic(PauseMusicEvent event);
}
