/*
 * Extends a RecyclerView adapter so that a subclass supplies the content rows and this base
 * appends one load-more footer row after them. getItemCount adds that footer to
 * getContentItemCount, which counts the list items plus optional header, footer, top-space and
 * extra slots. getItemViewType marks the last position as the footer whenever load-more is
 * enabled, and creation and binding split on that type between the footer holder and the abstract
 * content methods. When the adapter is attached to a MyGridLayoutManager it installs a span
 * lookup, and for staggered layouts it marks header, top-space and footer positions full-span as
 * their views attach.
 */
package com.lanmerio.veltezo.widgets.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.List;

public abstract class CustomLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type reserved for the footer row. A subclass's getContentItemViewType must not return
     * this value, or a content row would be bound through the footer path and cast to
     * CustomViewHolder.
     */
    private static final int LOAD_MORE_TYPE = 0x1111;
    protected List<T> items;
    protected Context context;
    private boolean loading;
    private boolean visible = true;
    private boolean keepFooterSpace;
    /**
     * Number of extra content slots added to the count after the list items; zero adds nothing.
     */
    private int extraCount = 0;
    private boolean loadMoreEnabled = true;
    private boolean hasHeader, hasFooter, hasTopSpace;
    /**
     * -1 means no footer text color has been chosen, and the layout's own color is kept.
     */
    private int footerTextColor = -1;
    private String footerText;
    private boolean progressOnly;
    private CustomRecyclerView.OnItemClickListener onItemClickListener;
    private CustomLoadMoreAdapter<T>.CustomSpanSizeLookup spanSizeLookup;
    private MyGridLayoutManager gridLayoutManager;

    public CustomLoadMoreAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the footer type is created here; every other type goes to the subclass.
        if (viewType == LOAD_MORE_TYPE) {
            return new CustomViewHolder(LayoutInflater.from(context).inflate(R.layout.adv_view_load_more, parent, false));
        } else {
            return onCreateContentViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }


    public void setKeepFooterSpace(boolean keepFooterSpace) {
        this.keepFooterSpace = keepFooterSpace;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 0x1111 equals LOAD_MORE_TYPE, so only the last row, and only while load-more is enabled,
        // takes this branch.
        if (getItemViewType(position) == 0x1111) {
            bindFooter((CustomViewHolder) holder, position);
        } else {
            if (onItemClickListener != null) {
                // The click reads getAdapterPosition when the click happens rather than capturing
                // position, so it reports the current index even if rows have shifted since this
                // bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), holder.itemView);
                    }
                });
            }
            onBindContentViewHolder(holder, position);
        }
    }

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    private void bindFooter(CustomViewHolder holder, int position) {
        // A hidden footer is shrunk to 1px rather than removed, so the item count and every
        // position stay the same.
        if (!visible) {
            holder.itemView.getLayoutParams().height = 1;
        } else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (!progressOnly) {
                holder.progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
                holder.textView.setVisibility(loading ? View.VISIBLE : View.GONE);
            } else {
                holder.progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
                holder.textView.setVisibility(View.GONE);
            }

            // Height is reset on every bind because recycled holders may still carry the 1px
            // height from an earlier hidden or loading bind.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // While loading, the footer collapses to 1px unless keepFooterSpace asks it to keep
            // its wrapped height.
            if (loading && !keepFooterSpace) {
                layoutParams.height = 1;
            }
            applyFooterStyle(holder);
        }
    }

    private void applyFooterStyle(CustomViewHolder holder) {

        // With null or empty footerText, the text already in the view is left as it is.
        if (!TextUtils.isEmpty(footerText)) {
            holder.textView.setText(footerText);
        }
        if (footerTextColor != -1) {
            holder.textView.setTextColor(footerTextColor);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: 5 items with a header gives a content count of 6 and an item count of 7, so
        // position 6 is the footer. With load-more disabled, the last row is an ordinary content
        // row.
        if (position == getItemCount() - 1 && loadMoreEnabled) {
            return LOAD_MORE_TYPE;
        }
        return getContentItemViewType(position);
    }

    public int getContentItemViewType(int position) {
        return 0x1110;
    }

    @Override
    public final int getItemCount() {
        return loadMoreEnabled ? getContentItemCount() + 1 : getContentItemCount();
    }

    /**
     * Example: 10 items, hasHeader, hasTopSpace and extraCount 2 give 10 + 1 + 2 + 1 = 14 content
     * rows.
     */
    public int getContentItemCount() {
        int size = items.size();
        if (hasFooter) {
            size += 1;
        }
        if (hasHeader) {
            size += 1;
        }
        if (extraCount != 0) {
            size += extraCount;
        }
        if (hasTopSpace) {
            size += 1;
        }
        return size;
    }

    public void setOnItemClickListener(CustomRecyclerView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class CustomViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView textView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.more_progress);
            textView = (TextView) itemView.findViewById(R.id.more_text);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only MyGridLayoutManager receives the span lookup; other grid or linear managers keep
        // their default span sizes.
        if (layoutManager instanceof MyGridLayoutManager) {

            gridLayoutManager = (MyGridLayoutManager) layoutManager;
            // The lookup is created once and reused, so reattaching the adapter installs the same
            // instance again.
            if (spanSizeLookup == null)
                spanSizeLookup = new CustomSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isStaggeredItem(holder)) {
            // getLayoutPosition is the position as laid out, which is what the staggered manager
            // uses for this view.
            setFullSpanIfNeeded(holder, holder.getLayoutPosition());
        }
    }

    private boolean isStaggeredItem(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        return layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    protected void setFullSpanIfNeeded(RecyclerView.ViewHolder holder, int position) {
        if (isFullSpanPosition(position)) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }


    private boolean isFullSpanPosition(int position) {
        // position == getContentItemCount() is the footer row. The header sits at 0, and the top
        // space sits at 1 after a header or at 0 without one. Example: with a header and top
        // space, positions 0, 1 and the footer span all columns.
        return position == getContentItemCount() ||
                (hasHeader && position == 0) ||
                (hasTopSpace && hasHeader && position == 1) ||
                (hasTopSpace && !hasHeader && position == 0);
    }

    class CustomSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            int spanCount = 1;
            // items.size() is the first position after the list items. With no header or top
            // space, this is the row after the content. Example: 10 items in a 2-column grid gives
            // position 10 a span of 2, and every other position a span of 1.
            if (position == items.size()) {
                Logger2.logVerbose("jsmith", "spanCount" + gridLayoutManager.getSpanCount());
                spanCount = gridLayoutManager.getSpanCount();
            }
            return spanCount;
        }
    }
}
