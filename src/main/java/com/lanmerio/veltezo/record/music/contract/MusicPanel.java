package com.lanmerio.veltezo.record.music.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Panel showing music choices; results come back through the callback given to attachView.
 */
public interface MusicPanel extends EventMarker {
    public void refresh();
    public void attachView(MusicPanelCallback callback);
    public void release();
    public void loadMore();
}
