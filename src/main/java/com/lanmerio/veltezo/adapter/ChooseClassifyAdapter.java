/*
 * Shows a category picker whose backing list mixes marker strings with category models.
 * getItemViewType maps each entry to a header, footer or item type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder dispatches on the holder's class. Item rows share a
 * single stored selected position, which is seeded once from the name passed at construction.
 * Clicks are reported to an optional listener together with the previously selected position.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;

import java.util.List;

public class ChooseClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Each entry is either a String marker or a CategoriesModel; bindItem casts every non-String
     * entry to CategoriesModel.
     */
    private List<Object> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Name to preselect. It is cleared to an empty string once the first row with that name is
     * bound, so it takes effect only once.
     */
    private String selectedName;
    /**
     * Position of the last preselected or clicked row. The value -1 means none yet, and it is what
     * the listener receives as the old position on a first click.
     */
    private int selectedPosition = -1;

    public ChooseClassifyAdapter(Context context, List<Object> items, String selectedName) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.selectedName = selectedName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEADER) {
            viewHolder = new HeaderHolder(inflater.inflate(R.layout.item_choose_classify_header, parent, false));
        } else if (viewType == TYPE_ITEM) {
            viewHolder = new ViewHolder(inflater.inflate(R.layout.item_choose_classify, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new FooterHolder(inflater.inflate(R.layout.item_choose_classify_footer, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            bindItem((ViewHolder) holder, position);
        } else if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder);
        } else if (holder instanceof FooterHolder) {

        }
    }

    private void bindHeader(HeaderHolder holder) {
        // Reads the header text from shared preferences through the application context; an empty
        // or missing value keeps whatever text the header layout already has.
        String header = (String) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_category_placeholder", "");
        if (!TextUtils.isEmpty(header)) {
            holder.txtHeader.setText(header);
        }
    }

    private void bindItem(final ViewHolder holder, final int position) {
        // Binding is skipped when the list is shorter than the position, which leaves the recycled
        // row's views as they were.
        if (items != null && items.size() > position) {
            CategoriesModel model = (CategoriesModel) items.get(position);
            if (model != null) {
                ImageLoader2.displayImage(context, model.getIcon(), holder.imgLeftIcon);
                holder.txtName.setText(model.getName());
                // Example: with selectedName "Food", the first bound row named "Food" has its
                // model marked selected and its position stored. The name is then emptied, so
                // later rows, even another "Food", are not matched.
                if (!TextUtils.isEmpty(selectedName) && selectedName.equals(model.getName())) {
                    model.setSelected(true);
                    selectedName = "";
                    selectedPosition = position;
                }
                // The state icon mirrors the model's flag, so the shown selection follows the
                // models across recycling.
                holder.imgState.setSelected(model.isSelected());
                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The listener receives the clicked position, the previous selection
                            // and this row's state icon. The adapter itself changes no model's
                            // selected flag here; it only stores the new position after the call.
                            listener.onItemClick(position,selectedPosition,holder.imgState);
                        }
                        selectedPosition = position;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Classifies each entry by its runtime type: the string "choose_classify_header" is a
        // header, any other string is a footer, and everything else is an item.
        Object item = items.get(position);
        if (item instanceof String) {
            if (item.equals("choose_classify_header")) {
                viewType = TYPE_HEADER;
            } else {
                viewType = TYPE_FOOTER;
            }
        } else {
            viewType = TYPE_ITEM;
        }
        return viewType;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.classify_top_line)
        View topLine;
        @BindView(R.id.ll_classify)
        LinearLayout llItem;
        @BindView(R.id.img_classify_icon)
        ImageView imgLeftIcon;
        @BindView(R.id.txt_classify_name)
        TextView txtName;
        @BindView(R.id.img_classify_state)
        ImageView imgState;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_classify_header)
        TextView txtHeader;

        public HeaderHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View inflate) {
            super(inflate);
        }
    }

    private ClassifyClickListener listener;
    public interface ClassifyClickListener {
        void onItemClick(int position,int oldPosition,ImageView imageSelect);
    }

    public void setOnItemClickListener(ClassifyClickListener listener) {
        this.listener = listener;
    }
}
