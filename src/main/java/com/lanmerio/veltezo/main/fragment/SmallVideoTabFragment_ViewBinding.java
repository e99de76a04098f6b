/*
 * Fills SmallVideoTabFragment's grid and no-network layout fields from the inflated view, failing
 * if either view is missing or has the wrong type, and clears both fields on unbind.
 */
package com.lanmerio.veltezo.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class SmallVideoTabFragment_ViewBinding implements Unbinder{
    private SmallVideoTabFragment target;

    public SmallVideoTabFragment_ViewBinding(SmallVideoTabFragment target, View source) {
        this.target = target;
        target.mAdvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_small_video, "field 'mAdvRecyclerView'", AdvancedRecyclerView.class);
        target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.ll_video_no_net, "field 'noNetLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SmallVideoTabFragment target = this.target;
        // Because target is cleared on the first unbind, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdvRecyclerView = null;
        target.noNetLayout = null;
    }
}
