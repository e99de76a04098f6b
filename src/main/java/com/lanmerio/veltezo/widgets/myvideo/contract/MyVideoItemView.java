/*
 * Calls that drive a video list view: fill it with data, show an error, toggle refreshing and the
 * footer.
 */
package com.lanmerio.veltezo.widgets.myvideo.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

import java.util.List;

public interface MyVideoItemView extends ContextView {

	void showError();

	void setRefreshable(boolean status);

	void setAdapter(List<Object> objectList);

	void setFootEnable(boolean yes);
}
