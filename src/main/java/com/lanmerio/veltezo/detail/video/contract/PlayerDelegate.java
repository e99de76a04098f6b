/*
 * Callback contract through which video pages and the pager adapter reach the owning screen. It
 * carries playback reports (progress, play events, completion, mute), user actions (delete,
 * dislike, touch, toggling play) and queries about the screen and start position. In
 * VideoPagerAdapter, instantiateItem asks isStartPosition and getCoverImage for each page and
 * calls checkVideo with each bound model's file id.
 */
package com.lanmerio.veltezo.detail.video.contract;

import android.graphics.Rect;

import com.lanmerio.veltezo.detail.video.VideoItemPlayer;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.event.VideoPlayEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

public interface PlayerDelegate extends EventMarker {

    void onWatchProgress(int watchTime, int currentPosition, String videoId);

    void onPlayEvent(VideoPlayEvent event, boolean isAutoRepeat, VideoItemModel videoItemModel);

    void onDeleteClicked(VideoItemModel videoItemModel);

    void onPlayComplete(VideoItemModel videoItemModel, int playCount);

    void onMuteChanged(boolean muted);

    /**
     * Decides, per position, whether bindVideo gets the cover image and playable flag.
     */
    boolean isStartPosition(int position);

    void onTouchDown(float y);

    void onDislikeClicked(VideoItemModel videoItemModel);

    void checkVideo(String fileId);

    /**
     * Only requested for positions that isStartPosition accepts.
     */
    String getCoverImage();

    Rect getVisibleRect();

    void closeDetail();

    boolean canPlay();

    void togglePlay(VideoItemPlayer videoItemPlayer);

    boolean isFromHomeSmallVideo();

    boolean isFromPersonCollection();
}
