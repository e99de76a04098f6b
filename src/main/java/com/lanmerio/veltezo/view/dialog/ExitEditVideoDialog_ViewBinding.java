/*
 * Binds an ExitEditVideoDialog's title, cancel and confirm views from a source view. The cancel
 * and confirm views get debouncing listeners that both call the dialog's onClick with the tapped
 * view, so the dialog can tell them apart by id. unbind nulls the three fields, removes both
 * listeners and refuses a second call.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class ExitEditVideoDialog_ViewBinding implements Unbinder
{
    private ExitEditVideoDialog target;
    
    /**
     * These references are held apart from the dialog's fields so the listeners can still be
     * removed after those fields are nulled.
     */
    private View viewDeevTextCancel;
    private View viewDeevTextView;
    
    public ExitEditVideoDialog_ViewBinding(ExitEditVideoDialog target, View source)
    {
        this.target = target;
        
        View view;
        target.deevTitle = Utils.findRequiredViewAsType(source, R.id.deev_title, "field 'deevTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deev_text_cancel, "field 'deevTextCancel' and method 'onClick'");
        target.deevTextCancel = Utils.castView(view, R.id.deev_text_cancel, "field 'deevTextCancel'", TextView.class);
        viewDeevTextCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Passing p0 through matters: onClick switches on its id to choose between cancel
                // and confirm.
                target.onClick(p0);
            }
        });
        // The local view variable is reused for this second lookup, so the first reference must
        // already be saved in viewDeevTextCancel.
        view = Utils.findRequiredView(source, R.id.deev_text_view, "field 'deevTextView' and method 'onClick'");
        target.deevTextView = Utils.castView(view, R.id.deev_text_view, "field 'deevTextView'", TextView.class);
        viewDeevTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }
    
    @Override
    public void unbind()
    {
        ExitEditVideoDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.deevTitle = null;
        target.deevTextCancel = null;
        target.deevTextView = null;
        
        viewDeevTextCancel.setOnClickListener(null);
        viewDeevTextCancel = null;
        viewDeevTextView.setOnClickListener(null);
        viewDeevTextView = null;
    }
}
