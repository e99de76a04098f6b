package com.lanmerio.veltezo.widgets.myvideo.contract;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * Callbacks for a single video item: a click with its position, and an action that is either
 * triggered or cancelled.
 */
public interface MyVideoItemContract extends EventMarker {
	void onItemClick(int position, View view);

	void onActionTriggered();

	void onActionCancelled();
}
