/*
 * Binds SignatureActivity's three fields to its layout. Clicks on the confirm text and the bottom
 * area go to onViewClicked through debouncing listeners. unbind clears the fields and both
 * listeners, and it throws if the binding was already cleared.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.ClearEditText;

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;

    private View viewConfirm;
    private View viewBottom;

    public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
        this.target = target;

        View view;
        // The confirm text is both a field and a click target, so a single lookup is cast to
        // TextView. The quoted text names both in the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.asign_text_confirm, "field 'asignTextConfirm' and method 'onViewClicked'");
        target.asignTextConfirm = Utils.castView(view, R.id.asign_text_confirm, "field 'asignTextConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The edit text is only a field; the activity attaches its text listener itself in
        // initListeners.
        target.asignEdtName = Utils.findRequiredViewAsType(source, R.id.asign_edt_name, "field 'asignEdtName'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.asign_view_bottom, "field 'asignViewBottom' and method 'onViewClicked'");
        target.asignViewBottom = Utils.castView(view, R.id.asign_view_bottom, "field 'asignViewBottom'", LinearLayout.class);
        viewBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignatureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields are cleared means a second unbind hits the exception
        // above.
        this.target = null;

        target.asignTextConfirm = null;
        target.asignEdtName = null;
        target.asignViewBottom = null;

        // Removing the listeners drops their references to the activity, so views kept alive
        // elsewhere cannot reach it.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBottom.setOnClickListener(null);
        viewBottom = null;
    }
}
