/*
 * Feeds a strip of video thumbnails to a RecyclerView from a mixed list. The String markers
 * "header_start" and "footer_end" become fixed-width spacer cells, and Long entries become frame
 * cells. getItemViewType picks the cell type from each entry. onCreateViewHolder inflates a holder
 * that sizes itself from the widths given at construction. onBindViewHolder asks the adapter's
 * ImageLoader2 to load the frame at the entry's time. Results come back through thumbnailListener,
 * which sets the bitmap or, on failure, a gray background. The owner calls release to free the
 * loader, after which getThumbnailLoader returns null.
 */
package com.lanmerio.veltezo.record.cut;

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
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = TimelineAdapter.class.getSimpleName();

    private Context context;
    /**
     * Held as given, not copied. Entries are Strings for spacers or Longs for frame times in
     * milliseconds; any other entry falls to the superclass view type, which no branch of
     * onCreateViewHolder matches.
     */
    private List<Object> items;
    private LayoutInflater inflater;
    /**
     * Owned by this adapter, created in the constructor and set to null by release.
     */
    private ImageLoader2 thumbnailLoader;

    /** Width of the left spacer (marker gap) */
    private int headerStartWidth;
    /** Width of the right spacer */
    private int footerEndWidth;
    /** Width of the last partial thumbnail (if duration isn't evenly divisible) */
    private int partialItemWidth;
    /** Width of each uniform thumbnail cell */
    private int thumbnailWidth;
    /**
     * Height given to every cell, spacers included.
     */
    private int itemHeight;
    /**
     * A one-element list holding the constructor's path, in the list form loadVideoFrames takes.
     */
    private List<String> videoPaths;
    /** Uniform duration of each thumbnail segment, in milliseconds */
    private long segmentDuration;

    /**
     * None of the codes is 0, the value the superclass getItemViewType returns for an entry that
     * is neither a marker String nor a Long.
     */
    private int TYPE_HEADER = 1;
    private int TYPE_ITEM = 2;
    private int TYPE_PARTIAL = 3;
    private int TYPE_FOOTER = 4;

    public TimelineAdapter(Context context, List<Object> items, int headerStartWidth,
            int footerEndWidth, int partialItemWidth, int thumbnailWidth, int itemHeight,
            String videoPath, long segmentDuration) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        thumbnailLoader = new ImageLoader2();
        this.headerStartWidth = headerStartWidth;
        this.footerEndWidth = footerEndWidth;
        this.partialItemWidth = partialItemWidth;
        this.thumbnailWidth = thumbnailWidth;
        this.itemHeight = itemHeight;
        this.videoPaths = new ArrayList<>();
        videoPaths.add(videoPath);
        this.segmentDuration = segmentDuration;
    }

    /**
     * Header and footer share the spacer layout, and item and partial share the frame layout; the
     * holder constructors give them their different widths.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_cut_video_header, parent, false));
        }
        if (viewType == TYPE_ITEM) {
            return new ImageViewHolder(inflater.inflate(R.layout.item_cut_video, parent, false));
        }
        if (viewType == TYPE_PARTIAL) {
            return new PartialImageViewHolder(inflater.inflate(R.layout.item_cut_video, parent, false));
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_cut_video_header, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        if (holder instanceof ImageViewHolder) {
            // Passes the entry's time, the full cell size and the adapter position to the loader,
            // which reports back through thumbnailListener.
            thumbnailLoader.loadVideoFrames(((ImageViewHolder) holder).imageView, videoPaths,
                    (long) items.get(position), thumbnailListener, thumbnailWidth, itemHeight, position);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).headerLayout.setBackgroundColor(context.getResources().getColor(R.color.trans));
        } else if (holder instanceof PartialImageViewHolder) {
            // Loads at partialItemWidth, so the frame is fetched at the narrower size of the
            // trailing cell.
            thumbnailLoader.loadVideoFrames(((PartialImageViewHolder) holder).imageView, videoPaths,
                    (long) items.get(position), thumbnailListener, partialItemWidth, itemHeight, position);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).footerLayout.setBackgroundColor(context.getResources().getColor(R.color.trans));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof String) {
            String item = (String) items.get(position);
            if ("header_start".equals(item)) {
                return TYPE_HEADER;
            }
            if ("footer_end".equals(item)) {
                return TYPE_FOOTER;
            }
        } else if (items.get(position) instanceof Long) {
            Long time = (Long) items.get(position);
            // A Long becomes a partial cell only if the list has more than seven entries, it is
            // not at position 1, its value is not a multiple of segmentDuration, and a partial
            // width exists. For a 58 s video the presenter builds header, 100, 9000, 18000, 27000,
            // 36000, 45000, 4000, footer with segmentDuration 9000. 45000 % 9000 is 0 and gives an
            // item, while 4000 gives a partial cell. The first frame at 100 ms is not a multiple
            // either, so the position test keeps it uniform.
            if (items.size() > 7 && position != 1 && time % segmentDuration != 0 && partialItemWidth > 0) {
                return TYPE_PARTIAL;
            }
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }

    /**
     * One listener serves every bind; onImageLoaded casts the delivered frame to Bitmap.
     */
    ImageLoadListener thumbnailListener = new ImageLoadListener() {
        @Override
        public void onImageLoaded(int position, ImageView imageView, Object frame) {
            Logger2.logVerbose(TAG, "onThumbnailComplete" + frame);
            imageView.setImageBitmap((Bitmap) frame);
        }

        @Override
        public void onImageFailed(ImageView imageView) {
            Logger2.logVerbose(TAG, "onThumbnailError");
            imageView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }
    };

    /**
     * Sizes its ImageView to thumbnailWidth by itemHeight once at creation, and the cast requires
     * the image's parent in item_cut_video to be a LinearLayout.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_cut_video_item);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = thumbnailWidth;
            lp.height = itemHeight;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Same frame layout as ImageViewHolder, but sized to partialItemWidth.
     */
    public class PartialImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public PartialImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_cut_video_item);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = partialItemWidth;
            lp.height = itemHeight;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Widened to headerStartWidth, so the first frame starts after the left marker gap.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_cut_video_header);
            ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
            lp.width = headerStartWidth;
            lp.height = itemHeight;
            headerLayout.setLayoutParams(lp);
        }
    }

    /**
     * Reuses the header layout and view id, sized to footerEndWidth so the last frame can scroll
     * up to the right marker.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_cut_video_header);
            ViewGroup.LayoutParams lp = footerLayout.getLayoutParams();
            lp.width = footerEndWidth;
            lp.height = itemHeight;
            footerLayout.setLayoutParams(lp);
        }
    }

    /**
     * A second call does nothing because the field is already null.
     */
    public void release() {
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
            thumbnailLoader = null;
        }
    }

    /**
     * Returns null once release has run.
     */
    public ImageLoader2 getThumbnailLoader() {
        return thumbnailLoader;
    }
}
