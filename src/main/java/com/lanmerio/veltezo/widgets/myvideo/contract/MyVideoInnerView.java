/*
 * Extends the video list view with a call that scrolls to a position.
 */
package com.lanmerio.veltezo.widgets.myvideo.contract;

import java.util.List;

public interface MyVideoInnerView extends MyVideoItemView {
	public void scrollTo(List<Object> objectList, int scrollPosition);
}
