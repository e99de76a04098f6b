/*
 * Fills MyVideoItemView's bound fields with views found under the given root, throwing if a
 * required id is missing. Clicks on the menu row are sent to onMoreVideoLayoutClicked through a
 * debouncing listener. unbind nulls those fields, removes the listener and may run only once; a
 * second call throws IllegalStateException.
 */
package com.lanmerio.veltezo.widgets.myvideo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.CustomRecyclerView;

public class MyVideoItemView_ViewBinding implements Unbinder {
    private MyVideoItemView target;

    public MyVideoItemView_ViewBinding(MyVideoItemView target, View source) {
        this.target = target;

        target.advancedRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_video_recy, "field 'advancedRecyclerView'", CustomRecyclerView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_menu_my_video, "field 'llMenuMyVideo' and method 'onMoreVideoLayoutClicked'");
        target.llMenuMyVideo = Utils.castView(view, R.id.ll_menu_my_video, "field 'llMenuMyVideo'", LinearLayout.class);
        // Kept so that unbind can detach the click listener.
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreVideoLayoutClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MyVideoItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.advancedRecyclerView = null;
        target.tvMore = null;
        target.llMenuMyVideo = null;

        view.setOnClickListener(null);
        view = null;
    }

    private View view;
}
