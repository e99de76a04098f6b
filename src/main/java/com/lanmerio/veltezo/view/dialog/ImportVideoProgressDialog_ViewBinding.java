/*
 * Assigns an ImportVideoProgressDialog's percentage ring and message label from a source view and
 * clears them in unbind. No click listeners are involved, so unbind has only fields to reset.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.PercentageRing;

public class ImportVideoProgressDialog_ViewBinding implements Unbinder
{
    private ImportVideoProgressDialog target;
    
    public ImportVideoProgressDialog_ViewBinding(ImportVideoProgressDialog target, View source)
    {
        this.target = target;
        
        // Each lookup throws if the id is absent or the view has a different type, so a mismatched
        // layout fails here rather than at first use.
        target.percentageRing = Utils.findRequiredViewAsType(source, R.id.percentageRing, "field 'percentageRing'", PercentageRing.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.txt_import_video, "field 'message'", TextView.class);
    }
    
    @Override
    public void unbind()
    {
        ImportVideoProgressDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.percentageRing = null;
        target.message = null;
    }
}
