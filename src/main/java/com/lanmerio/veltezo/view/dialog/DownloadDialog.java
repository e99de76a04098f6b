/*
 * Shows a non-cancelable download progress dialog. The constructor inflates the layout and binds
 * its progress bar, percent label and background-download button. Callers then push values through
 * setMaxProgress, setProgress and setPercentText. A tap on the button is forwarded to the callback
 * given through setCallback, which must be set before the button can be tapped.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;

public class DownloadDialog extends Dialog
{
    @BindView(R.id.du_pb_progress)
    ProgressBar mDuPbProgress;
    @BindView(R.id.du_btn_bg_download)
    Button mDuBtnBgDownload;
    @BindView(R.id.du_text_percent)
    TextView mDuTextPercent;
    private DownloadDialogListener listener;
    
    public DownloadDialog(Context context)
    {
        this(context, R.style.AlphaDialog);
    }
    
    protected DownloadDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        
        initView();
        // Back presses and outside taps can't close it, so the owner must call dismiss itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    
    private void initView()
    {
        setContentView(R.layout.dialog_download);
        ButterKnife.bind(this);
    }
    
    public void setButtonVisible(boolean visible)
    {
        if (visible)
        {
            mDuBtnBgDownload.setVisibility(View.VISIBLE);
        } else
        {
            // GONE rather than INVISIBLE, so the hidden button stops taking layout space.
            mDuBtnBgDownload.setVisibility(View.GONE);
        }
    }
    
    public void setMaxProgress(int max)
    {
        mDuPbProgress.setMax(max);
    }
    
    public void setPercentText(int percent)
    {
        // The label is built from the raw value, e.g. 45 gives "45%"; it is not derived from the
        // progress bar's state.
        mDuTextPercent.setText(percent + "%");
    }
    
    public void setProgress(int progress)
    {
        mDuPbProgress.setProgress(progress);
    }
    
    @OnClick(R.id.du_btn_bg_download)
    public void onClick()
    {
        listener.onDownloadClicked();
    }
    
    public void setCallback(DownloadDialogListener callback)
    {
        this.listener = callback;
    }
    
    public interface DownloadDialogListener
    {
        void onDownloadClicked();
    }
}
