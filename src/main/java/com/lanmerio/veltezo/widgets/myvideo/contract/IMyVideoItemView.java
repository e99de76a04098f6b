/*
 * Contract that the video strip on the person screen offers its presenter: it takes the presenter,
 * supplies its context, takes the item list and is told of refresh and paging state.
 */
package com.lanmerio.veltezo.widgets.myvideo.contract;

import android.content.Context;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

import java.util.List;

/**
 * The strip of the user's videos on the person screen, as its presenter drives it.
 */
public interface IMyVideoItemView {
	boolean setPresenter(EventMarker presenter);

	Context getViewContext();

	void setAdapter(List<Object> items);

	void finishRefresh();

	void setFootEnable(boolean hasMore);

	void setMoreVisible(boolean visible);
}
