/*
 * Events the inner video list sends to its presenter: refresh, load more, item clicks, and the
 * fragment's creation and destruction, each keyed by fragment type.
 */
package com.lanmerio.veltezo.widgets.myvideo.contract;

import android.view.View;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

public interface MyVideoInnerPresenterContract extends EventMarker {
	void onPullDownToRefresh(int type);

	void onItemClicked(int fragmentType, int position, View view);

	void onLoadMore(int fragmentType);

	void onInnerFragmentCreated(int fragmentType, MyVideoInnerView view);

	void onInnerFragmentDestroyed(int fragmentType);
}
