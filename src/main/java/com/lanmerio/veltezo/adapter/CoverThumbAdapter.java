/*
 * Feeds a strip of video frame thumbnails to a RecyclerView from one mixed list: the string
 * "header_start" marks a blank leading cell, "footer_end" a blank trailing cell, and each Long is
 * a frame timestamp. getItemViewType maps each entry to a view type. onCreateViewHolder inflates
 * the matching holder, sized from values fixed in the constructor. onBindViewHolder asks
 * ImageLoader2 for the frame at that timestamp from the clip paths. Finished frames return through
 * thumbnailCallback, which shows the bitmap and posts a SyncCoverEvent. Call release when done to
 * free the loader.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.share.thumbnail.ImageLoadListener;
import com.lanmerio.veltezo.share.thumbnail.ImageLoader2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.event.SyncCoverEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 封面缩略图adapter
 */

public class CoverThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CoverThumbAdapter.class.getSimpleName();
    //视频素材地址
    private List<String> paths;
    //时间戳
    private List<Object> items;
    private Context context;
    private LayoutInflater inflater;
    private int itemHeight;
    private int itemWidth;
    private int screenWidth;
    private int headerWidth;
    private int halfWidth;

    /**
     * View-type codes produced by getItemViewType and matched again in onCreateViewHolder; the two
     * methods must agree on these values.
     */
    private int typeHeader = 1;
    private int typeItem = 2;
    private int typeFooter = 4;
    private ImageLoader2 loader;

    /**
     * Receives the result of every frame request made in onBindViewHolder, together with the
     * ImageView and position that were passed to loadVideoFrames.
     */
    ImageLoadListener thumbnailCallback = new ImageLoadListener() {
        @Override
        public void onImageLoaded(int position, ImageView viewRef, Object data) {
            Logger2.logVerbose(TAG, "onThumbnailComplete" + data);
            // The loader hands the frame over as a plain Object, so it is cast to Bitmap before it
            // is shown.
            Bitmap result = (Bitmap) data;
            viewRef.setImageBitmap(result);

            // Each successful load posts the adapter position and its view on the default
            // EventBus, so any subscriber learns which cell now has a frame.
            SyncCoverEvent event = new SyncCoverEvent(position, viewRef);
            EventBus.getDefault().post(event);
        }

        @Override
        public void onImageFailed(ImageView imageView) {
            Logger2.logVerbose(TAG, "onThumbnailError");
            // A failed frame leaves the cell without a bitmap, so it is painted gray using the
            // context captured at construction.
            imageView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }
    };

    /**
     * items holds the marker strings and the Long timestamps, and paths holds the video sources
     * handed to the loader. imgWidth and imgHeight size each frame cell, and imgHeight also sets
     * the header and footer height.
     */
    public CoverThumbAdapter(Context context, List<Object> items, int imgWidth, int imgHeight, List<String> paths) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.itemWidth = imgWidth;
        this.itemHeight = imgHeight;
        this.paths = paths;
        // A single loader per adapter, shared by every bind until release.
        loader = new ImageLoader2();
        screenWidth = DeviceUtils.getScreenWidth(context);
        // Example: a 1080 px screen gives (1080 - 2) / 2 = 539. Both header and footer take this
        // width, leaving about half a screen of blank space before the first frame and after the
        // last.
        halfWidth = (screenWidth - 2) / 2;
        headerWidth = halfWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == typeHeader) {
            View view = inflater.inflate(R.layout.item_cut_video_header, parent, false);
            holder = new HeaderHolder(view);
        } else if (viewType == typeItem) {
            View view = inflater.inflate(R.layout.item_cut_video, parent, false);
            holder = new ItemHolder(view);
        } else if (viewType == typeFooter) {
            // The footer reuses the header layout and its container id, so FooterHolder finds the
            // same kind of LinearLayout that HeaderHolder does.
            View view = inflater.inflate(R.layout.item_cut_video_header, parent, false);
            holder = new FooterHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof ItemHolder) {
                ItemHolder vh = (ItemHolder) holder;
                // The entry here is always a Long, because getItemViewType yields typeItem only
                // for Long entries. The position is passed through so the callback can report it
                // in its SyncCoverEvent.
                loader.loadVideoFrames(vh.getImage(), paths, (Long) (items.get(position)), thumbnailCallback, -1, -1, position);
            } else if (holder instanceof HeaderHolder) {
                HeaderHolder vh = (HeaderHolder) holder;
                // Header and footer cells hold no image; they only get a transparent background.
                vh.layout.setBackgroundColor(context.getResources().getColor(R.color.trans));
            } else if (holder instanceof FooterHolder) {
                FooterHolder vh = (FooterHolder) holder;
                vh.layout.setBackgroundColor(context.getResources().getColor(R.color.trans));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header and footer marker entries as well as the timestamps.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: ["header_start", 0L, 500L, "footer_end"] yields types 1, 2, 2, 4.
        if (items.get(position) instanceof String) {
            String s = (String) items.get(position);
            if ("header_start".equals(s)) {//头
                return typeHeader;
            } else if ("footer_end".equals(s)) {//尾
                return typeFooter;
            }
        } else if (items.get(position) instanceof Long) {
            return typeItem;
        }
        return super.getItemViewType(position);
    }


    public class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public ItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_cut_video_item);
            // The cast requires the ImageView's parent in item_cut_video to be a LinearLayout; any
            // other parent makes it throw ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            image.setLayoutParams(lp);
        }

        public ImageView getImage() {
            return image;
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;

        public HeaderHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_cut_video_header);
            // The width is set in code rather than taken from the layout, so the blank lead-in
            // always equals headerWidth.
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.width = headerWidth;
            lp.height = itemHeight;
            layout.setLayoutParams(lp);
        }

    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        private LinearLayout layout;

        public FooterHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_cut_video_header);
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.width = halfWidth;
            lp.height = itemHeight;
            layout.setLayoutParams(lp);
        }
    }

    /**
     * Releases the loader once and drops the reference, so repeat calls do nothing. Call this only
     * after no more frame items will be bound.
     */
    public void release() {
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }
}
