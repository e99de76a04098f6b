package com.lanmerio.veltezo.detail.video.contract;

import android.graphics.Rect;

import com.lanmerio.veltezo.detail.video.VideoItemPlayer;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

/**
 * Callbacks from each VideoItemPlayer to its hosting page; one instance is shared by every page of
 * an adapter.
 */
public interface PlayerDelegate extends EventMarker {

    void onPlayError(int errCode, int errStatus, String destUrl);

    void onPlayEvent(VideoPlayEvent event, boolean isAdvVideo, VideoItemModel videoItemModel);

    void onItemSelected(VideoItemModel videoItemModel);

    void onItemPlayed(VideoItemModel videoItemModel, int duration);

    void setMuted(boolean muted);

    /**
     * Decides, per position, whether bindVideo gets the page source and playable flag.
     */
    boolean isItemPlayable(int position);

    void onProgress(float progress);

    void onItemPreload(VideoItemModel videoItemModel);

    /**
     * Called once for each instantiated page with that item's file id.
     */
    void onFileIdChanged(String fileId);

    /**
     * Only requested for positions that isItemPlayable accepts.
     */
    String getPageSource();

    Rect getVisibleRect();

    void showCover();

    boolean isFullScreen();

    void onPlayerAttached(VideoItemPlayer videoItemPlayer);

    boolean isLiked();

    boolean isCollected();
}
