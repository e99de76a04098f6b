/*
 * Lists video filters as chips with a preview and a name, highlights one selected chip, and
 * reports a newly chosen filter to an EffectFilter listener. The selection is kept in
 * selectedPosition and selectedHolder: bind sets both when it draws the selected row, and onClick
 * moves them together. Clicks do nothing until a listener is set and the selected row has been
 * bound. A tap builds an EffectInfo with the filter's local effect path, which is left empty when
 * the file is absent.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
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
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.widgets.editVideo.EffectFilter;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.model.FiltersModel;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final String TAG = FilterAdapter.class.getSimpleName();
    private Context context;
    private EffectFilter listener;
    private List<FiltersModel.FilterModel> filters = new ArrayList<>();//过滤器列表
    private int selectedPosition = 0;//选中的过滤器索引
    private FilterViewHolder selectedHolder;//记录选中项的holder

    public FilterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent, viewType);
    }

    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_filter, null, false));
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FilterViewHolder) holder, position);
    }

    public void bindViewHolder(FilterViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        String cover = "";
        String name = context.getString(R.string.none);

        FiltersModel.FilterModel filter = filters.get(position);
        // A null entry in the list is shown with the "none" label and the default icon.
        if (filter != null) {
            cover = filter.getPreview();
            name = filter.getName();
        }
        // Preview values are local file paths, so they get a file scheme prefix for the image
        // loader; an empty one falls back to the bundled default image.
        if (TextUtils.isEmpty(cover)) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.img_filter_default));
        } else {
            ImageLoader2.displayImage(context, "file://" + cover, holder.icon);
        }

        // A position above the list size falls back to the first item.
        if (selectedPosition > filters.size()) {
            selectedPosition = 0;
        }

        // Remembering this holder lets a later click remove its highlight directly, without a
        // rebind.
        if (selectedPosition == position) {
            selectedHolder = holder;
            setItemSelected(holder, true);
        } else {
            setItemSelected(holder, false);
        }
        holder.name.setText(name);

        // The tag carries the holder, so the shared onClick can tell which row was tapped.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(this);
    }

    /**
     * A selected chip gets a 2dp border, with the select colour on both border and background; an
     * unselected chip gets no border.
     */
    private void setItemSelected(FilterViewHolder holder, boolean isItemSelected) {
        if (isItemSelected) {
            holder.icon.setBorderColor(context.getResources().getColor(R.color.colorSelectFilter));
            holder.icon.setBorderWidth(ScreenUtils.dpToPx(2));
            holder.item.setBackgroundColor(context.getResources().getColor(R.color.colorSelectFilter));
        } else {
            holder.icon.setBorderColor(context.getResources().getColor(R.color.colorUnSelectFilter));
            holder.icon.setBorderWidth(ScreenUtils.dpToPx(0));
            holder.item.setBackgroundColor(context.getResources().getColor(R.color.colorUnSelectFilter));
        }
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        FilterViewHolder holder = (FilterViewHolder) view.getTag();
        int position = holder.getAdapterPosition();
        // Tapping the chip that is already selected, a row no longer in the adapter, or any chip
        // before the selected one has been bound does nothing.
        if (position == RecyclerView.NO_POSITION || selectedPosition == position || selectedHolder == null) {
            return;
        }

        String localPath = "";
        String fileName = "";
        String name = "";
        FiltersModel.FilterModel filter = filters.get(position);
        if (filter != null) {
            localPath =  filter.getEffect();
            fileName = filter.getEffect_name();
            name = filter.getName();
        }
        // The highlight moves by repainting only the two holders involved, without notifying the
        // adapter.
        setItemSelected(selectedHolder, false);
        setItemSelected(holder, true);
        selectedPosition = position;
        selectedHolder = holder;

        EffectInfo effect = new EffectInfo();
        effect.type = UIEditorPage.FILTER_EFFECT;
        // A missing effect file is reported as an empty path rather than as a path that cannot be
        // read.
        if (!FileUtils2.fileExists(localPath)) {
            effect.setPath("");
        } else {
            effect.setPath(localPath);
        }
        effect.setName(name);
        effect.setEffectName(fileName);
        // The effect id is the list position, so it only means something while the filter list
        // stays unchanged.
        effect.id = position;
        listener.onEffectSelected(effect, position);
    }

    public void setListener(EffectFilter listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen here.
     */
    public void setFilters(List<FiltersModel.FilterModel> data) {
        filters.clear();
        filters.addAll(data);
    }

    /**
     * Takes effect the next time that row is bound; selectedHolder is not changed here.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_search_header_item)
        LinearLayout item;
        @BindView(R.id.img_search_header_item_icon)
        RoundedImageView icon;
        @BindView(R.id.txt_search_header_item_name)
        TextView name;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
