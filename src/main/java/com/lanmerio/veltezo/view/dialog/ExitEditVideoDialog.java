/*
 * Holds a cancel and a confirm text view whose taps both go to one onClick, which picks the
 * listener callback by the tapped view's id. With no listener set, taps on either view do nothing.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

public class ExitEditVideoDialog extends Dialog
{
    @BindView(R.id.deev_title)
    TextView deevTitle;
    @BindView(R.id.deev_text_cancel)
    TextView deevTextCancel;
    @BindView(R.id.deev_text_view)
    TextView deevTextView;
    
    /**
     * Set through setListener; it may stay null, and each callback site checks for that.
     */
    private ExitEditVideoListener listener;
    
    public void setListener(ExitEditVideoListener listener)
    {
        this.listener = listener;
    }
    
    @OnClick({R.id.deev_text_cancel, R.id.deev_text_view})
    public void onClick(View view)
    {
        // Any other id falls through the switch without effect.
        switch (view.getId())
        {
            case R.id.deev_text_cancel:
                if (listener != null)
                {
                    listener.onCancelClicked();
                }
                break;
            case R.id.deev_text_view:
                if (listener != null)
                {
                    listener.onConfirmClicked();
                }
                break;
        }
    }
    
    @Override
    public void cancel()
    {
        
        super.cancel();
    }
    
    protected ExitEditVideoDialog(Context context)
    {
        super(context);
    }
    
    /**
     * The callbacks only notify; the dialog does not dismiss itself on either tap.
     */
    public interface ExitEditVideoListener
    {
        void onCancelClicked();
        
        void onConfirmClicked();
    }
}
