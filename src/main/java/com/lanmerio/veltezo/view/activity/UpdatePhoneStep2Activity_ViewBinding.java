/*
 * Binds the views of UpdatePhoneStep2Activity from a source view and later releases them. The
 * constructor looks up two ClearEditText inputs and three TextViews by id and stores each in the
 * target's fields. It also wires the get-code and commit views to the target's single onClick
 * through ButterKnife debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.ClearEditText;

/**
 * Provides unbinding from the {@link UpdatePhoneStep2Activity} class.
 */
public class UpdatePhoneStep2Activity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields; unbind sets it to null to mark the bindings as
     * released.
     */
    private UpdatePhoneStep2Activity target;
    private View getCodeView;
    private View commitView;

    public UpdatePhoneStep2Activity_ViewBinding(UpdatePhoneStep2Activity target, View source) {
        this.target = target;

        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_up2_phone, "field 'edtPhone'", ClearEditText.class);
        target.edtVeriCode = Utils.findRequiredViewAsType(source, R.id.edt_up2_verifi_code, "field 'edtVeriCode'", ClearEditText.class);
        // The get-code view is kept in its own field as well as cast into tvGetCode, so unbind can
        // later detach its listener.
        getCodeView = Utils.findRequiredView(source, R.id.tv_up2_getcode, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(getCodeView, R.id.tv_up2_getcode, "field 'tvGetCode'", TextView.class);
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        commitView = Utils.findRequiredView(source, R.id.tv_up2_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(commitView, R.id.tv_up2_commit, "field 'tvCommit'", TextView.class);
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdatePhoneStep2Activity target = this.target;
        // A second unbind finds target null and throws instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPhone = null;
        target.edtVeriCode = null;
        target.tvGetCode = null;
        target.tvCommit = null;
        target.tvTitle = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
