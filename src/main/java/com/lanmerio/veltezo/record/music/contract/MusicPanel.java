package com.lanmerio.veltezo.record.music.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Panel showing music choices; results come back through the callback given to setListener.
 */
public interface MusicPanel extends EventMarker {
    public void show();
    public void setListener(MusicPanelCallback callback);
    public void release();
    public void hide();
}
