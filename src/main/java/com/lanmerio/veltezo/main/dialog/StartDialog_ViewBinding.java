/*
 * Finds the dialog's views by id inside a source view and stores each one in a field of the
 * StartDialog target. Clicks on the close icon, the go button and the bottom text are all sent to
 * the target's single onViewClicked handler. The constructor does all of the binding at once.
 * unbind reverses it by clearing the target's fields and the three click listeners, and it may run
 * only once per instance.
 */
package com.lanmerio.veltezo.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class StartDialog_ViewBinding implements Unbinder {
    private StartDialog target;

    /**
     * Each clickable view is also kept here, apart from the target's fields, so unbind can still
     * detach its listener after the target reference is dropped.
     */
    private View ivCloseView;
    private View btnGoView;
    private View tvBottomDesView;

    public StartDialog_ViewBinding(final StartDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the message string names the
        // field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // All three listeners forward to the same onViewClicked, so that method must tell the
        // views apart by the View it receives. The debouncing wrapper ignores repeated clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCenterDes = Utils.findRequiredViewAsType(source, R.id.tv_center_des, "field 'tvCenterDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
        target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
        btnGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_des, "field 'tvBottomDes' and method 'onViewClicked'");
        target.tvBottomDes = Utils.castView(view, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
        tvBottomDesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        StartDialog target = this.target;
        // The first call sets target to null, so a second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.tvTitle = null;
        target.tvCenterDes = null;
        target.btnGo = null;
        target.tvBottomDes = null;
        target.ll = null;
        target.ivIcon = null;

        // Removing the listeners stops the views from holding anonymous classes that still
        // reference the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btnGoView.setOnClickListener(null);
        btnGoView = null;
        tvBottomDesView.setOnClickListener(null);
        tvBottomDesView = null;
    }
}
