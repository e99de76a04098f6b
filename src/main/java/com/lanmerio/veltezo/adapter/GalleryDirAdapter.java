/*
 * Lists media directories in a RecyclerView and reports taps on them to an OnDirClickListener.
 * Each row is a GalleryDirViewHolder that gets the shared ThumbnailLoader and its MediaDir. The
 * first row also shows a file count, which is set separately through setFileCount; that call
 * refreshes only row 0. The adapter itself is the click listener of every row view.
 */
package com.lanmerio.veltezo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.share.thumbnail.ThumbnailLoader;
import com.lanmerio.veltezo.widgets.chooseVideo.GalleryDirViewHolder;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypcommondefinemodule.model.MediaDir;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.List;

/**
 * 相册dir adapter
 */


public class GalleryDirAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final String TAG = GalleryDirAdapter.class.getSimpleName();
    private List<MediaDir> dirs;
    private OnDirClickListener listener;
    private ThumbnailLoader viewCallback;
    /**
     * Shown only on the row at position 0.
     */
    private int fileCount;


    public GalleryDirAdapter(ThumbnailLoader viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Replaces the list reference and redraws all rows. Any exception from the refresh is logged
     * and swallowed instead of reaching the caller.
     */
    public void setDirs(List<MediaDir> dirs) {
        try {
            this.dirs = dirs;
            notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            Logger2.logVerbose(TAG, "setData IndexOutOfBoundsException :" + e.toString());
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "setData Exception :" + e.toString());
        }
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
        //更新第一项的文件数
        notifyItemChanged(0);
    }

    public void setListener(OnDirClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new GalleryDirViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_dir, null, false), viewCallback);
        // Every row shares this adapter as its click handler; onClick finds the tapped row through
        // the view's tag.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GalleryDirViewHolder) holder).setData(getDir(position));
        if (position == 0) {
            ((GalleryDirViewHolder) holder).setFileCountWhenCompletion(fileCount);
        }
    }

    @Override
    public int getItemCount() {
        return dirs == null ? 0 : dirs.size();
    }

    /**
     * Returns null instead of throwing for a position outside the list, so onBindViewHolder passes
     * null to setData in that case.
     */
    public MediaDir getDir(int position) {
        return AppUtils.isIndexOutOfRange(position, dirs) ? null : dirs.get(position);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold its ViewHolder. getAdapterPosition can return
        // NO_POSITION (-1) while a row is being removed, and that value is passed to the listener
        // as is.
        int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
        if (listener != null) {
            Logger2.logVerbose("active", "onItemClick");
            // The boolean result only changes which message gets logged.
            boolean result = listener.onDirClick(this, position);
            if (!result) {
                Logger2.logVerbose("active", "onItemClick1");
            }
        }
    }

    public interface OnDirClickListener {
        boolean onDirClick(GalleryDirAdapter adapter, int position);
    }

}
