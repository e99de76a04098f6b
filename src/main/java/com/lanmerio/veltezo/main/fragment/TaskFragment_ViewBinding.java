/*
 * Fills TaskFragment's title text, web view, back button and toolbar fields from the inflated
 * view, failing if any view is missing or has the wrong type. unbind clears all four fields and
 * the target, so it works only once.
 */
package com.lanmerio.veltezo.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.CustomWebView;

public class TaskFragment_ViewBinding implements Unbinder{

    private TaskFragment target;
    public TaskFragment_ViewBinding(TaskFragment target, View source) {
        this.target = target;
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tvTile'", TextView.class);
        target.customWebView = Utils.findRequiredViewAsType(source, R.id.task_custom_webview, "field 'customWebView'", CustomWebView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.view_title_back, "field 'rlBack'", RelativeLayout.class);
        target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mRlToolBar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TaskFragment target = this.target;
        // Because target is cleared on the first unbind, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTile = null;
        target.customWebView = null;
        target.rlBack = null;
        target.mRlToolBar = null;
    }
}
