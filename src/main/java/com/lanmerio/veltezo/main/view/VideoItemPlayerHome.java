/*
 * A player view for the home screen that adds nothing to VideoItemPlayer: both constructors and
 * both overrides forward straight to the parent.
 */
package com.lanmerio.veltezo.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanmerio.veltezo.detail.video.VideoItemPlayer;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.Map;

public class VideoItemPlayerHome extends VideoItemPlayer {
    public VideoItemPlayerHome(Context context) {
        super(context);
    }

    public VideoItemPlayerHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * All binding arguments pass to the parent unchanged, so behaviour matches VideoItemPlayer
     * exactly.
     */
    @Override
    public void bindVideo(VideoItemModel videoItemModel, boolean showCoverWhenPrepared, String pageName, Map<String, Object> params, int position) {
        super.bindVideo(videoItemModel, showCoverWhenPrepared, pageName, params, position);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }



}
