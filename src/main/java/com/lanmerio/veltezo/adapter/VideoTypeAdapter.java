/*
 * Shows category names as selectable text rows and remembers one selected name. Binding marks a
 * row selected when its name equals selectedName. A tap tells the OnTypeSelectListener the
 * position, the name and whether that row was already selected. The tapped row is then marked
 * selected and its name stored. onBindViewHolder and onCreateViewHolder only forward to
 * bindViewHolder and createTypeViewHolder.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;

import java.util.List;

public class VideoTypeAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<CategoriesModel> categories;
    private OnTypeSelectListener listener;
    private Context context;

    /**
     * Compared with each category name on bind; a null or empty value selects no row.
     */
    private String selectedName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent, viewType);
    }

    public VideoTypeAdapter(Context context, List<CategoriesModel> categories, String selectedName) {
        this.context = context;
        this.categories = categories;
        this.selectedName = selectedName;
        inflater = LayoutInflater.from(context);
    }

    public ViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent. viewType is ignored because every row uses the same layout.
        return new ViewHolder(View.inflate(context, R.layout.item_video_type, null));
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Positions past the end of the list and null entries are skipped, leaving the holder as
        // it was.
        if (categories != null && categories.size() > position) {
            final CategoriesModel category = categories.get(position);
            if (category == null) return;
            // Cleared first because a recycled holder may still carry the selected state from its
            // previous row.
            holder.ivtText.setSelected(false);
            holder.ivtText.setText(category.getName());
            if (!TextUtils.isEmpty(selectedName) && selectedName.equals(category.getName())) {
                holder.ivtText.setSelected(true);
            }
            holder.ivtText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // isSelected is read before the view is marked below, so the listener
                        // learns whether this row was already the selected one.
                        listener.onSelected(position, category.getName(), holder.ivtText.isSelected());

                    }
                    holder.ivtText.setSelected(true);
                    // Stored so that rows bound from now on compare against this name.
                    selectedName = category.getName();

                }
            });

        }
    }


    /**
     * Takes effect on the next bind; this call does not refresh any rows.
     */
    public void setSelectedName(String selected) {
        selectedName = selected;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public void setTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivt_text)
        TextView ivtText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTypeSelectListener {
        void onSelected(int position, String name, boolean isSelected);
    }

}
