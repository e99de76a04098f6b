// Stand-in for SmartRefreshHeader 1.x MaterialHeader (not served): a spinning progress circle shown above the content.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        super(context);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int size = DensityUtil.dp2px(40);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first color tints the spinner in this stub, while SmartRefreshLayout's
        // MaterialHeader cycles through all the given colors.
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
