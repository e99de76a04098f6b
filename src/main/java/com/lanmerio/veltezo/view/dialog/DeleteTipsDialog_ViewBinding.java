/*
 * Wires a DeleteTipsDialog to its layout: the constructor finds the text view, top image and title
 * by id and stores them in the dialog's fields. It also routes taps on the text view to the
 * dialog's onClick, and unbind reverses all of it. The source view must contain every id, and
 * unbind may run only once.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class DeleteTipsDialog_ViewBinding implements Unbinder
{
    private DeleteTipsDialog target;
    
    /**
     * Kept so unbind can detach the click listener after the dialog's own field has been cleared.
     */
    private View viewDetTextView;
    
    public DeleteTipsDialog_ViewBinding(DeleteTipsDialog target, View source)
    {
        this.target = target;
        
        View view;
        // Throws an exception naming the field and method if the id is missing, rather than
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.det_text_view, "field 'detTextView' and method 'onClick'");
        target.detTextView = Utils.castView(view, R.id.det_text_view, "field 'detTextView'", TextView.class);
        viewDetTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick();
            }
        });
        target.detImgTop = Utils.findRequiredViewAsType(source, R.id.det_img_top, "field 'detImgTop'", ImageView.class);
        target.detTextTitle = Utils.findRequiredViewAsType(source, R.id.det_text_title, "field 'detTextTitle'", TextView.class);
    }
    
    @Override
    public void unbind()
    {
        DeleteTipsDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.detTextView = null;
        target.detImgTop = null;
        target.detTextTitle = null;
        
        viewDetTextView.setOnClickListener(null);
        viewDetTextView = null;
    }
}
