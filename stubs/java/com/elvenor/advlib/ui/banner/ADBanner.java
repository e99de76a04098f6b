// Stand-in for the elvenor ad SDK (not served): the ad view; an empty frame, since no ad content ever arrives.
package com.elvenor.advlib.ui.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elvenor.advlib.core.AdRequest;
import com.elvenor.advlib.core.ICliBundle;

public class ADBanner extends FrameLayout {

    public ADBanner(Context context) {
        super(context);
    }

    public ADBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdRequest(AdRequest adRequest) {
    }

    public void UpdateView(ICliBundle bundle) {
    }
}
