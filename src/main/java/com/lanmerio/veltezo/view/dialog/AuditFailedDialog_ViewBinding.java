/*
 * Connects an AuditFailedDialog to its inflated views: the constructor looks up each id in source
 * and stores the typed view in the dialog's field. For the close icon and the two text buttons, it
 * also installs a click listener that forwards to onViewClicked. unbind reverses this, clearing
 * the fields and listeners so the views no longer reference the dialog, and it may run only once.
 */
package com.lanmerio.veltezo.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class AuditFailedDialog_ViewBinding implements Unbinder {
    private AuditFailedDialog target;

    /**
     * Kept only so unbind can detach the click listeners from the same three views.
     */
    private View closeView;
    private View leftView;
    private View rightView;

    public AuditFailedDialog_ViewBinding(AuditFailedDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, if source has no view with this id,
        // so a layout missing it fails at bind time rather than later with a null field.
        view = Utils.findRequiredView(source, R.id.daf_img_close, "field 'dafImgClose' and method 'onViewClicked'");
        target.dafImgClose = Utils.castView(view, R.id.daf_img_close, "field 'dafImgClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
        // passes the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dafTextTitle = Utils.findRequiredViewAsType(source, R.id.daf_text_title, "field 'dafTextTitle'", TextView.class);
        target.dafTextDesc = Utils.findRequiredViewAsType(source, R.id.daf_text_desc, "field 'dafTextDesc'", TextView.class);
        target.dafRecycleview = Utils.findRequiredViewAsType(source, R.id.daf_recycleview, "field 'dafRecycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.daf_text_left, "field 'dafTextLeft' and method 'onViewClicked'");
        target.dafTextLeft = Utils.castView(view, R.id.daf_text_left, "field 'dafTextLeft'", TextView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.daf_text_right, "field 'dafTextRight' and method 'onViewClicked'");
        target.dafTextRight = Utils.castView(view, R.id.daf_text_right, "field 'dafTextRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dafLinAll = Utils.findRequiredViewAsType(source, R.id.daf_lin_all, "field 'dafLinAll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AuditFailedDialog target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dafImgClose = null;
        target.dafTextTitle = null;
        target.dafTextDesc = null;
        target.dafRecycleview = null;
        target.dafTextLeft = null;
        target.dafTextRight = null;
        target.dafLinAll = null;

        // Removing the listeners drops the dialog reference each anonymous listener captured from
        // the constructor parameter.
        closeView.setOnClickListener(null);
        closeView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
