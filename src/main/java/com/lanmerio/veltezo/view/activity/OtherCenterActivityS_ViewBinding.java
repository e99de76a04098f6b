/*
 * Wires the four views of OtherCenterActivityS from the inflated layout and clears them again on
 * unbind; each lookup is required, so a layout missing any of these ids fails at bind time.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class OtherCenterActivityS_ViewBinding implements Unbinder {
    private OtherCenterActivityS target;

    public OtherCenterActivityS_ViewBinding(OtherCenterActivityS target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.os_recycler_view, "field 'recyclerView'", AdvancedRecyclerView.class);
        target.topBg = Utils.findRequiredView(source, R.id.view_os_top_bg, "field 'topBg'");
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_os_left, "field 'imgLeft'", ImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_os_right_more, "field 'imgRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        OtherCenterActivityS target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, these fields are null, which setItems and the scroll listener check
        // before touching the views.
        target.recyclerView = null;
        target.topBg = null;
        target.imgLeft = null;
        target.imgRight = null;
    }
}
