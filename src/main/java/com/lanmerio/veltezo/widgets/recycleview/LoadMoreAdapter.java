/*
 * Provides a RecyclerView adapter base in which subclasses supply content rows and this class
 * appends a load-more footer row whose state the caller switches with showLoading and hideLoading.
 * getItemCount adds the footer to a content count made up of list items and optional header,
 * footer, top-space and extra slots. getItemViewType tags the final position as the footer, and
 * onCreateViewHolder and onBindViewHolder route that type to the footer holder and every other
 * type to the abstract content methods. Loading state changes post a footer refresh to the main
 * thread, and grid and staggered layouts are given full-width spans for the footer and leading
 * rows.
 */
package com.lanmerio.veltezo.widgets.recycleview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved footer view type. Content view types from subclasses must differ from it, or a
     * content row would be bound as a footer and cast to LoadMoreViewHolder.
     */
    private static final int LOAD_MORE_TYPE = 0x1111;
    protected List<T> items;
    protected Context context;
    private boolean loading;
    private boolean visible = true;
    private boolean keepFooterSpace;
    /**
     * Extra content slots counted after the list items; zero adds nothing.
     */
    private int extraCount = 0;
    private boolean loadMoreEnabled = true;
    private boolean hasHeader, hasFooter, hasTopSpace;
    /**
     * -1 stands for no custom footer text color.
     */
    private int footerTextColor = -1;
    private String footerText;
    private boolean progressOnly;
    private AdvancedRecyclerView.OnItemClickListener onItemClickListener;
    private LoadMoreAdapter<T>.LoadMoreSpanSizeLookup spanSizeLookup;
    private MyGridLayoutManager gridLayoutManager;

    public LoadMoreAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_TYPE) {
            // Footer holders are inflated here; all other view types come from the subclass.
            return new LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.adv_view_load_more, parent, false));
        } else {
            return onCreateContentViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    /**
     * The flag is set before the post, so the deferred rebind reads the new state. The footer
     * position is computed now, at the call, not when the post runs.
     */
    public void showLoading() {
        loading = true;
        notifyItemChangedOnMainThread(getItemCount() - 1);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }


    public void hideLoading() {
        loading = false;
        notifyItemChangedOnMainThread(getItemCount() - 1);
    }

    /**
     * Posting to the main looper lets this be called from any thread, since RecyclerView
     * notifications belong on the main thread. The notify then runs later, even when the caller is
     * already on the main thread.
     */
    private void notifyItemChangedOnMainThread(final int position) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }


    public void setKeepFooterSpace(boolean keepFooterSpace) {
        this.keepFooterSpace = keepFooterSpace;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 0x1111 is LOAD_MORE_TYPE, so only the final row, and only while load-more is enabled, is
        // bound as the footer.
        if (getItemViewType(position) == 0x1111) {
            bindFooter((LoadMoreViewHolder) holder, position);
        } else {
            if (onItemClickListener != null) {
                // The position is looked up at click time through getAdapterPosition, so the
                // listener stays correct after inserts or removals that did not rebind this row.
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

    private void bindFooter(LoadMoreViewHolder holder, int position) {
        // A hidden footer keeps its slot but is shrunk to 1px, so positions and counts are
        // unchanged.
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

            // Resetting to WRAP_CONTENT first undoes any 1px height left on a recycled holder by
            // an earlier bind.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Example: while loading with keepFooterSpace false, the footer shrinks to 1px. With
            // keepFooterSpace true, it keeps its wrapped height.
            if (loading && !keepFooterSpace) {
                layoutParams.height = 1;
            }
            applyFooterStyle(holder);
        }
    }

    private void applyFooterStyle(LoadMoreViewHolder holder) {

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
        // Example: 3 items with no extras gives an item count of 4, and position 3 is the footer.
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

    public int getContentItemCount() {
        // Example: 8 items with hasFooter and hasHeader gives 8 + 1 + 1 = 10 content rows, and 11
        // rows in all while load-more is enabled.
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

    public void setOnItemClickListener(AdvancedRecyclerView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView textView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.more_progress);
            textView = (TextView) itemView.findViewById(R.id.more_text);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for MyGridLayoutManager, and the same lookup instance
        // is reused on every attach.
        if (layoutManager instanceof MyGridLayoutManager) {
            gridLayoutManager = (MyGridLayoutManager) layoutManager;
            if (spanSizeLookup == null)
                spanSizeLookup = new LoadMoreSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        }
    }

    class LoadMoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            int spanCount = 1;
            // Position items.size() is the row just after the list items, which with no header or
            // top space is the footer. Example: 6 items in a 3-column grid gives position 6 a span
            // of 3, and every other position a span of 1.
            if (position == items.size()) {
                Logger2.logVerbose("jsmith", "spanCount" + gridLayoutManager.getSpanCount());
                spanCount = gridLayoutManager.getSpanCount();
            }
            return spanCount;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (isStaggeredItem(holder)) {
            // Full-span is decided when the view attaches, because staggered layout params exist
            // only once the view is laid out in such a manager.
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
        // Full-span positions are the footer at getContentItemCount(), the header at 0, and the
        // top space at 1 after a header or at 0 without one.
        return position == getContentItemCount() ||
                (hasHeader && position == 0) ||
                (hasTopSpace && hasHeader && position == 1) ||
                (hasTopSpace && !hasHeader && position == 0);
    }

    /**
     * A null or empty value leaves the layout's own footer text in place.
     */
    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * Passing -1 clears the choice, and the layout's own color is kept.
     */
    public void setFooterTextColor(int footerTextColor) {
        this.footerTextColor = footerTextColor;
    }
}
