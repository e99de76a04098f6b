package com.lanmerio.veltezo.widgets.myvideo.contract;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Callbacks for the video strip: a click on a video item with its position, on the "more" entry
 * and on the empty view.
 */
public interface MyVideoItemContract extends EventMarker {
	void onVideoItemClicked(int position, View view);

	void onMoreVideoClicked();

	void onEmptyViewClicked();
}
