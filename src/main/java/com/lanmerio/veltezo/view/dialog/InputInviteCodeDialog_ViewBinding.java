/*
 * Binds six InputInviteCodeDialog fields from a source view and attaches debouncing click
 * listeners to four views: the submit image, the text field, the more button and a close button
 * that has no field. Each listener calls the dialog's single onClick with the tapped view. unbind
 * nulls the fields, removes all four listeners and throws if the bindings were already cleared.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class InputInviteCodeDialog_ViewBinding implements Unbinder
{
    private InputInviteCodeDialog target;
    
    /**
     * One saved reference per clickable view lets unbind detach every listener, even though the
     * dialog's own fields are nulled first and the close button has no field.
     */
    private View viewImgInputInvateCodeGet;
    private View viewEditInputInvateCode;
    private View viewImgInputInvateMore;
    private View viewImgInputInvateCodeClose;
    
    public InputInviteCodeDialog_ViewBinding(InputInviteCodeDialog target, View source)
    {
        this.target = target;
        
        View view;
        target.imgInvateCode = Utils.findRequiredViewAsType(source, R.id.img_input_invate_code, "field 'imgInvateCode'", ImageView.class);
        // Clickable views are found as plain Views, cast into the dialog field and then kept here;
        // this order lets one reference serve both roles.
        view = Utils.findRequiredView(source, R.id.img_input_invate_code_get, "field 'imgInvateCodeGet' and method 'onClick'");
        target.imgInvateCodeGet = Utils.castView(view, R.id.img_input_invate_code_get, "field 'imgInvateCodeGet'", ImageView.class);
        viewImgInputInvateCodeGet = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // The text field also gets a click listener, so taps on it reach onClick, which only
        // reports an event for this id.
        view = Utils.findRequiredView(source, R.id.edit_input_invate_code, "field 'editInvate' and method 'onClick'");
        target.editInvate = Utils.castView(view, R.id.edit_input_invate_code, "field 'editInvate'", EditText.class);
        viewEditInputInvateCode = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_input_invate_more, "field 'imgMore' and method 'onClick'");
        target.imgMore = Utils.castView(view, R.id.img_input_invate_more, "field 'imgMore'", ImageView.class);
        viewImgInputInvateMore = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // The result views are read but not clickable; the dialog reveals them after a successful
        // submission.
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_input_invate_code_result, "field 'llResult'", LinearLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_input_invate_code_result, "field 'tvResult'", TextView.class);
        // Needed only as a click source, but a missing close id still throws.
        view = Utils.findRequiredView(source, R.id.img_input_invate_code_close, "method 'onClick'");
        viewImgInputInvateCodeClose = view;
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
        InputInviteCodeDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind throws instead of touching views that are already
        // nulled.
        this.target = null;
        
        target.imgInvateCode = null;
        target.imgInvateCodeGet = null;
        target.editInvate = null;
        target.imgMore = null;
        target.llResult = null;
        target.tvResult = null;
        
        // Removing the listeners stops a late tap from calling onClick on a dialog whose views
        // have been cleared.
        viewImgInputInvateCodeGet.setOnClickListener(null);
        viewImgInputInvateCodeGet = null;
        viewEditInputInvateCode.setOnClickListener(null);
        viewEditInputInvateCode = null;
        viewImgInputInvateMore.setOnClickListener(null);
        viewImgInputInvateMore = null;
        viewImgInputInvateCodeClose.setOnClickListener(null);
        viewImgInputInvateCodeClose = null;
    }
}
