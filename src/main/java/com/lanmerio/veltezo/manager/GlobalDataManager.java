/*
 * Holds the current small-video play list and its start index, refreshed whenever a
 * SmallVideoPlayListEvent is posted on the EventBus between attach and release.
 */
package com.lanmerio.veltezo.manager;

import android.content.Context;

import com.lanmerio.ypcommondefinemodule.base.VideoListView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GlobalDataManager implements VideoListView {

    /**
     * Index in playList where playback should begin; it is 0 until the first event arrives.
     */
    private int startPos = 0;
    //小视频播放列表
    private List<VideoItemModel> playList;

    public GlobalDataManager() {
        playList = new ArrayList<>();
    }


    @Override
    public boolean attach(Context context) {
        Logger2.logVerbose("GlobalDataManager", "init");
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void release() {
        Logger2.logVerbose("GlobalDataManager", "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTGlobalDataManager;
    }

    @Override
    public int getStartPosition() {
        return startPos;
    }

    @Override
    public List<VideoItemModel> getVideoList() {
        // Returns the live list, not a copy, so later events change what callers already hold.
        return playList;
    }

    /**
     * Delivered on the main thread. The list is cleared and refilled in place, so the same
     * instance stays valid for getVideoList callers.
     */
    public void onEventMainThread(SmallVideoPlayListEvent event) {
        Logger2.logVerbose("GlobalDataManager", "onEventMainThread SmallVideoPlayListEvent");
        startPos = event.getStartPos();
        playList.clear();
        playList.addAll(event.getSmallVideoPlayList());
    }


}
