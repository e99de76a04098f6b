/*
 * Shows share options as icon-and-label cells from a list of share item models. One optional
 * listener receives taps on either the icon or the whole cell. Each bind sets the model's drawable
 * as the icon background and copies the model's selected flag onto the icon's selected state.
 * getShareItemType maps a position back to its item's type and answers UNKNOWN outside the list.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.model.ShareItemModel2;

import java.util.List;

public class ShareAdatper2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private boolean selectable;
    List<ShareItemModel2> items;
    private OnShareItemClickListener itemClickListener;

    public ShareAdatper2(Context context, List<ShareItemModel2> items, boolean selectable) {
        this.context = context;
        this.items = items;
        this.selectable = selectable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShareItem((MViewHolder) holder, position);
    }

    private void bindShareItem(final MViewHolder holder, final int position) {
        ShareItemModel2 shareItemModel = items.get(position);
        holder.txt.setText(shareItemModel.getTxt());
        holder.img.setBackground(context.getResources().getDrawable(shareItemModel.getResId()));
        // Copying the flag on every bind keeps recycled cells from showing another item's
        // selection.
        holder.img.setSelected(shareItemModel.isSelected());
        // Both listeners pass the position captured when this cell was bound, together with the
        // cell's icon and label views.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareAdatper2.this.itemClickListener != null) {
                    ShareAdatper2.this.itemClickListener.onItemClick(position, holder.img, holder.txt);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareAdatper2.this.itemClickListener != null) {
                    ShareAdatper2.this.itemClickListener.onItemClick(position, holder.img, holder.txt);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but binding and getShareItemType still expect a non-null
        // list.
        return items == null ? 0 : items.size();
    }

    public ShareItemModel2.ShareItemType getShareItemType(int position) {
        ShareItemModel2.ShareItemType result = ShareItemModel2.ShareItemType.UNKNOWN;
        // Out-of-range positions, e.g. -1 or items.size(), return UNKNOWN instead of throwing.
        if (position >= 0 && position < items.size()) {
            result = items.get(position).getItemType();
        }
        return result;
    }

    public void setOnItemClickListener(OnShareItemClickListener mOnItemClickListener) {
        this.itemClickListener = mOnItemClickListener;
    }

    public interface OnShareItemClickListener {
        void onItemClick(int position, ImageView img, TextView txt);
    }

    /**
     * The icon and label fields are filled by ButterKnife.bind in the constructor.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_share2)
        ImageView img;
        @BindView(R.id.tv_share2)
        TextView txt;

        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
