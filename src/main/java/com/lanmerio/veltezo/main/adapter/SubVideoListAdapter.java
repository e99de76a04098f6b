/*
 * Lays out a row of video thumbnails through BaseQuickAdapter. Each item gets a fixed width and
 * height from dimension resources, and margins chosen by its index in the data list. Its cover
 * image is loaded at twice the item size with rounded corners. maxCount decides whether the last
 * item gets a trailing right margin.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.List;

public class SubVideoListAdapter extends BaseQuickAdapter<VideoItemModel, BaseViewHolder> {
    /**
     * When the list holds fewer items than this, the last item gets a trailing right margin; at
     * maxCount or more it does not.
     */
    private int maxCount;

    @Override
    protected void convert(BaseViewHolder helper, VideoItemModel item) {
        layoutItem(helper, item);
    }

    public SubVideoListAdapter(int layoutResId, List<VideoItemModel> data, int maxCount) {
        super(layoutResId, data);
        this.maxCount = maxCount;
    }

    protected void layoutItem(BaseViewHolder helper, VideoItemModel item) {
        if (item == null) {
            return;
        }
        if (mData != null&&!mData.isEmpty()) {
            // indexOf uses equals, so of two equal items each gets the first one's index and
            // margins.
            int index = mData.indexOf(item);
            View layout = helper.itemView;
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    AppContext.getResources().getDimensionPixelSize(R.dimen.item_subvideo_width),
                    AppContext.getResources().getDimensionPixelSize(R.dimen.item_subvideo_height));
            // Example with maxCount 5 and 3 items: index 0 gets the layout left margin, index 2
            // gets the item left margin plus the layout right margin, and index 1 gets only the
            // item left margin. With 5 items, the last one is treated like a middle one. A single
            // item takes this first branch, so it gets no right margin.
            if (index == 0) {
                lp.leftMargin = AppContext.getResources().getDimensionPixelSize(R.dimen.item_subvideo_layout_leftmargin);
                lp.rightMargin = ScreenUtils.dpToPx(0);
            } else if (index == mData.size() - 1 && mData.size() < maxCount) {
                lp.leftMargin = AppContext.getResources().getDimensionPixelSize(R.dimen.item_subvideo_item_leftmargin);
                lp.rightMargin = AppContext.getResources().getDimensionPixelSize(R.dimen.item_subvideo_layout_rightmargin);
            } else {
                lp.leftMargin = AppContext.getResources().getDimensionPixelSize(R.dimen.item_subvideo_item_leftmargin);
                lp.rightMargin = ScreenUtils.dpToPx(0);
            }
            layout.setLayoutParams(lp);
        }

        ImageView coverView = helper.getView(R.id.iv_cover);
        // Resets the recycled view to the placeholder colour before the load, so an old cover is
        // not shown while the new one loads.
        coverView.setImageResource(R.color.placeholder);
        // Loads the cover at twice the item's pixel size (truncated to int), with corners rounded
        // by item_subvideo_radius.
        ImageLoader2.displayTransformedImage(AppContext.getManager().getTopContext(), item.getCover_image(), coverView, (int) (2f * AppContext.getResources().getDimension(R.dimen.item_subvideo_width)), (int) (2f * AppContext.getResources().getDimension(R.dimen.item_subvideo_height)), (int) AppContext.getResources().getDimension(R.dimen.item_subvideo_radius));
    }
}
