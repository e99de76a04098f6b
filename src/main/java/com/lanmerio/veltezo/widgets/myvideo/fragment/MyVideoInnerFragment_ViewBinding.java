/*
 * Binds and releases the fragment's recycler view field. The constructor looks up
 * my_video_inner_recy in the inflated layout. unbind clears the field and throws
 * IllegalStateException on a second call.
 */
package com.lanmerio.veltezo.widgets.myvideo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class MyVideoInnerFragment_ViewBinding implements Unbinder {
	private MyVideoInnerFragment target;

	public MyVideoInnerFragment_ViewBinding(MyVideoInnerFragment target, View source) {
		this.target = target;
		// The lookup fails if the id is missing or the view is not an AdvancedRecyclerView.
		target.mAdvRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_video_inner_recy, "field 'mAdvRecyclerView'", AdvancedRecyclerView.class);
	}

	@Override
	public void unbind() {
		MyVideoInnerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mAdvRecyclerView = null;
	}
}
