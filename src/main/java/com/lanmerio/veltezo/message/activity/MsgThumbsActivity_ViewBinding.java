/*
 * Looks up the three views a likes-list screen needs from its root view and stores them into that
 * screen's fields, then clears those fields when unbound. The constructor fills the fields before
 * the screen uses them, and unbind may be called only once for each binding.
 */
package com.lanmerio.veltezo.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmerio.veltezo.R;

public class MsgThumbsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null so that a second unbind call can be detected.
     */
    private MsgThumbsActivity target;

    @UiThread
    public MsgThumbsActivity_ViewBinding(MsgThumbsActivity target, View source) {
        this.target = target;

        target.customBarDef = Utils.findRequiredViewAsType(source, R.id.custom_bar_def, "field 'customBarDef'", RelativeLayout.class);
        target.recyThumbsList = Utils.findRequiredViewAsType(source, R.id.recy_thumbs_list, "field 'recyThumbsList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgThumbsActivity target = this.target;
        // A repeated unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customBarDef = null;
        target.recyThumbsList = null;
        target.smartRefreshLayout = null;
    }
}
