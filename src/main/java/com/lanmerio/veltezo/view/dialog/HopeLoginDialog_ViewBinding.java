/*
 * Fills a HopeLoginDialog's two image fields from the source view. It also hooks the close button,
 * which has no field, to the dialog's onClick through a debouncing listener. unbind clears all of
 * these and may run only once.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class HopeLoginDialog_ViewBinding implements Unbinder
{
    private HopeLoginDialog target;
    
    /**
     * This is the only handle to the close button, and unbind needs it to remove the listener.
     */
    private View viewImgHopeLoginClose;
    
    public HopeLoginDialog_ViewBinding(HopeLoginDialog target, View source)
    {
        this.target = target;
        
        View view;
        target.imgHopeLogin = Utils.findRequiredViewAsType(source, R.id.img_hope_login, "field 'imgHopeLogin'", ImageView.class);
        target.imgHopeLoginGet = Utils.findRequiredViewAsType(source, R.id.img_hope_login_get, "field 'imgHopeLoginGet'", ImageView.class);
        // Looked up only as a click source, so the view is not cast to a type or stored on the
        // dialog.
        view = Utils.findRequiredView(source, R.id.img_hope_login_close, "method 'onClick'");
        viewImgHopeLoginClose = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The tapped view is passed on so onClick can match it to the close id and
                // dismiss.
                target.onClick(p0);
            }
        });
    }
    
    @Override
    public void unbind()
    {
        HopeLoginDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.imgHopeLogin = null;
        target.imgHopeLoginGet = null;
        
        viewImgHopeLoginClose.setOnClickListener(null);
        viewImgHopeLoginClose = null;
    }
}
