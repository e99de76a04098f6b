/*
 * Feeds job entries to a load-more list by overriding LoadMoreAdapter's content hooks, which
 * create, bind and count the job rows. Each row shows the job name. When the job's category has
 * both a name and a colour, the row also shows a category label filled with that colour. The first
 * row additionally gets a fixed height and a top margin.
 */
package com.lanmerio.veltezo.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.model.JobModel;

public class ChooseJobAdapter extends LoadMoreAdapter<JobModel> {

    private LayoutInflater inflater;

    /**
     * Passes nulls to the base class; inflater is not assigned here, so
     * onCreateContentViewHolder obtains it from the parent view.
     */
    protected ChooseJobAdapter() {
        super(null, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // Inflated into the parent without attaching, so the row takes its layout params from the
        // RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_job, viewGroup, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindJob((ViewHolder) holder, position);
    }

    private void bindJob(ViewHolder holder, int position) {
        JobModel jobModel = items.get(position);
        // Only the first row gets new layout params: full width, a height of dipToPx(50) and a top
        // margin of dipToPx(10).
        if (position==0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dipToPx(context, 50));
            params.setMargins(0, DeviceUtils.dipToPx(context, 10), 0, 0);
            holder.ijLinTop.setLayoutParams(params);
        }
        holder.ijTextJob.setText(jobModel.getName());
        // The label is hidden with INVISIBLE rather than GONE, so it still takes up its space in
        // the row.
        if (TextUtils.isEmpty(jobModel.getCategory().getName())||TextUtils.isEmpty(jobModel.getCategory().getColor())) {
            holder.ijTextType.setVisibility(View.INVISIBLE);
        }else{
          holder.ijTextType.setVisibility(View.VISIBLE);
          holder.ijTextType.setText(jobModel.getCategory().getName());
            try {
                GradientDrawable myGrad = new GradientDrawable();
                // GradientDrawable takes the radius in pixels, so 5 is not scaled by screen
                // density.
                myGrad.setCornerRadius(5);
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for other text, which the catch below handles.
                myGrad.setColor(Color.parseColor(jobModel.getCategory().getColor()));
                holder.ijTextType.setBackground(myGrad);
            } catch (Exception e) {
                // Reached when the colour string fails to parse; the label is hidden as when the
                // colour is missing.
                holder.ijTextType.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public int getContentItemCount() {
        // Both branches give the list size, so an empty list yields zero either way.
        return items.isEmpty() ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ij_text_type)
        TextView ijTextType;
        @BindView(R.id.ij_text_job)
        TextView ijTextJob;
        @BindView(R.id.ij_lin_top)
        LinearLayout ijLinTop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
