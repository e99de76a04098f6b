/*
 * Full-screen placeholder that stacks an optional icon, title and description, centered on the
 * background color, with a hidden progress bar for a loading state. The progress bar is always
 * added first. The icon is added only for a positive resource id and each text only when
 * non-empty, so the number of children varies with the inputs. setLoading swaps between the
 * progress bar and the other children.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmerio.ypbasemodule.R;

public class EmptyStateView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ProgressBar progressBar;

    public EmptyStateView(Context context,String title,String desc) {
        super(context);
        initView();
        addTitle(context, title);
        addDesc(context, desc);
    }

    public EmptyStateView(Context context,int iconRes,String title,String desc) {
        super(context);
        initView();
        addIcon(context, iconRes);
        addTitle(context, title);
        addDesc(context, desc);
    }

    public void setLoading(boolean isLoading){
        if (progressBar != null) {
            // For isLoading=true every child, the progress bar included, goes GONE and then the
            // bar alone is shown; for false all children become VISIBLE and the bar is hidden
            // again.
            int res = isLoading?View.GONE:View.VISIBLE;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(res);
            }
            progressBar.setVisibility(isLoading?VISIBLE:GONE);
        }
    }

    private void initView() {
        super.setBackgroundColor(getResources().getColor(R.color.background));
        setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminateDrawable(getResources().getDrawable(com.lanmerio.veltezo.ypcommonutils.R.drawable.progressbar_bg));
        addView(progressBar);
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Forces both sizes to MATCH_PARENT by changing the existing params in place; this needs
        // the parent to have set layout params, or getLayoutParams returns null here.
        getLayoutParams().height = LayoutParams.MATCH_PARENT;
        getLayoutParams().width = LayoutParams.MATCH_PARENT;
    }

    private void styleTitle(TextView title) {
        // getDimension already returns pixels, so the size is applied as PX to avoid scaling it a
        // second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(com.lanmerio.veltezo.ypcommonutils.R.dimen.sp_14));
        title.setTextColor(getResources().getColor(R.color.empty_line1));
        title.setGravity(Gravity.CENTER);
    }

    private void styleDesc(TextView desc) {
        desc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(com.lanmerio.veltezo.ypcommonutils.R.dimen.sp_14));
        desc.setTextColor(getResources().getColor(R.color.empty_line2));
        desc.setGravity(Gravity.CENTER);
    }

    private void addIcon(Context context,int iconRes) {
        // An id of 0 or below adds no ImageView at all.
        if(iconRes>0){
            iconView = new ImageView(context);
            iconView.setImageResource(iconRes);
            this.addView(iconView);
        }
    }

    private void addDesc(Context context,String desc) {
        if (!TextUtils.isEmpty(desc)) {
            descView = new TextView(context);
            this.addView(descView);
            styleDesc(descView);
            descView.setText(desc);
        }
    }

    private void addTitle(Context context,String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView = new TextView(context);
            this.addView(titleView);
            styleTitle(titleView);
            titleView.setText(title);
        }
    }

}
