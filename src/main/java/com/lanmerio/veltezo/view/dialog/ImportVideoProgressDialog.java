/*
 * Displays import progress on a percentage ring next to a text label, and setProgress forwards
 * each value straight to the ring.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.PercentageRing;

public class ImportVideoProgressDialog extends Dialog
{
    private static int dialogWidth = 160;
    private static int dialogHeight = 120;
    @BindView(R.id.percentageRing)
    PercentageRing percentageRing;
    @BindView(R.id.txt_import_video)
    TextView message;
    
    public void setProgress(int progress)
    {
        // Needs percentageRing to have been bound already; the ring receives the value unchanged.
        percentageRing.setCurrentPercent(progress);
    }
    
    protected ImportVideoProgressDialog(Context context)
    {
        super(context);
    }
}
