/*
 * Connects a DownloadDialog to its inflated layout: it finds the progress bar, button and percent
 * label by id and assigns them to the dialog's fields. Button taps go to the dialog's onClick
 * through a debouncing listener that drops rapid repeat clicks. unbind clears the fields and the
 * listener and throws if called a second time.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class DownloadDialog_ViewBinding implements Unbinder
{
    private DownloadDialog target;
    
    private View viewDuBtnBgDownload;
    
    public DownloadDialog_ViewBinding(DownloadDialog target, View source)
    {
        this.target = target;
        
        View view;
        target.mDuPbProgress = Utils.findRequiredViewAsType(source, R.id.du_pb_progress, "field 'mDuPbProgress'", ProgressBar.class);
        // The button is fetched as a plain View first, so one reference can be cast into the field
        // and also kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.du_btn_bg_download, "field 'mDuBtnBgDownload' and method 'onClick'");
        target.mDuBtnBgDownload = Utils.castView(view, R.id.du_btn_bg_download, "field 'mDuBtnBgDownload'", Button.class);
        viewDuBtnBgDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick();
            }
        });
        target.mDuTextPercent = Utils.findRequiredViewAsType(source, R.id.du_text_percent, "field 'mDuTextPercent'", TextView.class);
    }
    
    @Override
    public void unbind()
    {
        DownloadDialog target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind fail fast.
        this.target = null;
        
        target.mDuPbProgress = null;
        target.mDuBtnBgDownload = null;
        target.mDuTextPercent = null;
        
        viewDuBtnBgDownload.setOnClickListener(null);
        viewDuBtnBgDownload = null;
    }
}
