/*
 * Shows the user's video works as fixed-size cells: a draft, a posted video with its review state,
 * a "more" cell or a "take video" cell. The constructor works out one cell size from the screen
 * width and gives that height to the recycler view it is handed. onCreateContentViewHolder
 * inflates the item layout. onBindContentViewHolder passes each holder to bindVideoHolder, which
 * first resets every optional view and then shows only the parts for the item's type.
 */
package com.lanmerio.veltezo.widgets.myvideo.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.lanmerio.veltezo.model.PersonWorkModel;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.recycleview.CustomLoadMoreAdapter;
import com.lanmerio.veltezo.widgets.recycleview.CustomRecyclerView;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.io.File;
import java.util.List;

public class CustomVideoAdapter extends CustomLoadMoreAdapter<Object> {

    /**
     * May be null, in which case updateRecyclerHeight does nothing.
     */
    private CustomRecyclerView recyclerView;
    private int itemWidth;
    private int itemHeight;

    public CustomVideoAdapter(Context context, List<Object> items, CustomRecyclerView recyclerView) {
        super(context, items);
        this.recyclerView = recyclerView;
        // Four cells fit across the screen after 16dp is taken off. For example, on a 1080 px
        // screen where dipToPx returns 48, this gives (1080 - 48) / 4 = 258 px, and integer
        // division drops any remainder.
        itemWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dipToPx(context, 16.0F)) / 4;
        // Keeps a 57:75 width-to-height ratio, truncated to an int: 258 * 75 / 57 = 339.47, so the
        // height is 339 px.
        itemHeight = (int) (itemWidth * 75.0 / 57.0);
        // Must run after itemHeight is set, because it copies that value into the recycler view's
        // layout params.
        updateRecyclerHeight();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new PersonVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_my_video, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindVideoHolder((PersonVideoHolder) viewHolder, position);
    }

    private void bindVideoHolder(PersonVideoHolder hHolder, int position) {
        // A missing list or an out-of-range position returns before the reset below, so the holder
        // keeps whatever it showed last.
        if (items == null) {
            return;
        }

        if (items.size() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }
        // Holders are recycled, so before a new item is drawn every overlay is hidden, the mask is
        // shown and the old cover is dropped. Without this, a reused cell would keep the previous
        // item's draft box, review label or image.
        hHolder.tvMoreVideos.setVisibility(View.GONE);
        hHolder.llDraft.setVisibility(View.GONE);
        hHolder.tvVerifyTitle.setVisibility(View.GONE);
        hHolder.llTakeVideo.setVisibility(View.GONE);
        hHolder.viewMask.setVisibility(View.VISIBLE);
        hHolder.ivVideoCover.setImageDrawable(null);
        // Every content position must hold a PersonWorkModel or null; any other type makes this
        // cast throw. A null entry skips the sizing and leaves the reset cell.
        PersonWorkModel personWorkModel = (PersonWorkModel) items.get(position);
        if (personWorkModel != null) {
            // The cell and its cover are forced to the computed size, which overrides the
            // dimensions in the layout.
            hHolder.itemView.getLayoutParams().height = itemHeight;
            hHolder.itemView.getLayoutParams().width = itemWidth;
            hHolder.ivVideoCover.getLayoutParams().height = itemHeight;
            hHolder.ivVideoCover.getLayoutParams().width = itemWidth;
            if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_DRAFT) {
                hHolder.llDraft.setVisibility(View.VISIBLE);
                String draftCoverUrl = personWorkModel.getDraftModel().getCoverUrl();
                // A cover value with no "://" is treated as a local file path. Null becomes an
                // empty path so the File constructor does not throw. If the file does not exist,
                // the cover stays empty from the reset.
                if (TextUtils.isEmpty(draftCoverUrl) || !draftCoverUrl.contains("://")) {
                    File file = new File(draftCoverUrl == null ? "" : draftCoverUrl);
                    if (file.exists()) {
                        hHolder.ivVideoCover.setImageURI(Uri.fromFile(file));
                    }
                } else {
                    // Only a value containing "://" is loaded remotely, after going through
                    // BitmapUtils.getImageUrl.
                    String picUrl = BitmapUtils.getImageUrl(draftCoverUrl);
                    ImageLoader2.displayImage(context, picUrl, hHolder.ivVideoCover);
                }
            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
                VideoItemModel videoItemModel = personWorkModel.getVideoItemModel();
                if (videoItemModel != null) {
                    // The cover is requested at the cell's own pixel size.
                    String picUrl = BitmapUtils.getResizedUrl(videoItemModel.getCover_image(), itemWidth, itemHeight);
                    ImageLoader2.displayImage(context, picUrl, hHolder.ivVideoCover);
                    String status = videoItemModel.getStatus();
                    // "In review" is checked before "not passed". A status that matches neither
                    // leaves the title hidden, as set by the reset.
                    if (StatusCodes.isVerifying(status)) {   // 审核中
                        hHolder.tvVerifyTitle.setVisibility(View.VISIBLE);
                        hHolder.tvVerifyTitle.setText(R.string.verifying);
                    } else if (StatusCodes.isVerifyNotPassed(status)) {   //没通过
                        hHolder.tvVerifyTitle.setVisibility(View.VISIBLE);
                        hHolder.tvVerifyTitle.setText(R.string.not_pass_verify);
                    }
                }
            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_CLICK_MORE) {
                hHolder.tvMoreVideos.setVisibility(View.VISIBLE);
                // Action cells hide the mask and show a solid background colour in place of a
                // cover image.
                hHolder.viewMask.setVisibility(View.GONE);
                hHolder.ivVideoCover.setImageDrawable(null);
                hHolder.ivVideoCover.setBackgroundColor(context.getResources().getColor(R.color.color_171927));
            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_CLICK_TAKE_VIDEO) {
                hHolder.llTakeVideo.setVisibility(View.VISIBLE);
                hHolder.viewMask.setVisibility(View.GONE);
                hHolder.ivVideoCover.setImageDrawable(null);
                hHolder.ivVideoCover.setBackgroundColor(context.getResources().getColor(R.color.color_171927));
            }
        }
    }

    public static class PersonVideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_my_video_cover)
        ImageView ivVideoCover;

        @BindView(R.id.ll_draft_box)
        LinearLayout llDraft;

        @BindView(R.id.tv_more_video)
        TextView tvMoreVideos;

        @BindView(R.id.tv_verify_title)
        TextView tvVerifyTitle;

        @BindView(R.id.ll_take_video)
        LinearLayout llTakeVideo;

        @BindView(R.id.view_mask)
        View viewMask;

        public PersonVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets the recycler view's height to one cell's height. It is public, so it can also be called
     * after construction.
     */
    public void updateRecyclerHeight() {
        if (recyclerView != null) {
            recyclerView.getLayoutParams().height = itemHeight;
        }
    }
}
