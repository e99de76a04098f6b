/*
 * Fills fixed-size cells with the user's drafts, posted videos and their review state, plus "more"
 * and "take video" action cells, on top of LoadMoreAdapter. The cell size is computed once in the
 * constructor, exactly as CustomVideoAdapter computes it, but no recycler view is resized here.
 * For each content position, onBindContentViewHolder passes the holder to bindVideoHolder. That
 * method hides all optional views, sizes the cell, and then turns on only the views that match the
 * item's type.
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
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.io.File;
import java.util.List;

public class MyVideoAdapter extends LoadMoreAdapter<Object> {


    protected MyVideoAdapter(Context context, List<Object> items) {
        super(context, items);
        // Four cells a row, at CustomVideoAdapter's size and 57:75 cover ratio.
        itemWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dipToPx(context, 16.0F)) / 4;
        // Truncated to an int. For example, a 258 px width gives 258 * 75 / 57 = 339.47, so the
        // height is 339 px.
        itemHeight = (int) (itemWidth * 75.0 / 57.0);
    }

    /**
     * These are assigned only in the constructor and read by every bind, so all cells share one
     * size.
     */
    private int itemWidth;
    private int itemHeight;

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new PersonVideoHolder(LayoutInflater.from(context).inflate(R.layout.item_my_video, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindVideoHolder((PersonVideoHolder) viewHolder, position);
    }

    private void bindVideoHolder(PersonVideoHolder hHolder, int position) {
        // Skips binding when the list is missing or the position is outside it, and leaves the
        // holder untouched.
        if (items == null) {
            return;
        }

        if (items.size() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }
        // A recycled holder may still show the previous item's overlays and cover, so they are
        // cleared before this item is applied.
        hHolder.tvMoreVideos.setVisibility(View.GONE);
        hHolder.llDraft.setVisibility(View.GONE);
        hHolder.tvVerifyTitle.setVisibility(View.GONE);
        hHolder.llTakeVideo.setVisibility(View.GONE);
        hHolder.viewMask.setVisibility(View.VISIBLE);
        hHolder.ivVideoCover.setImageDrawable(null);
        // The cast needs a PersonWorkModel (or null) at every content position; any other element
        // type throws here.
        PersonWorkModel personWorkModel = (PersonWorkModel) items.get(position);
        if (personWorkModel != null) {
            // Overrides the inflated layout's sizes so that every cell and cover matches the
            // computed dimensions.
            hHolder.itemView.getLayoutParams().height = itemHeight;
            hHolder.itemView.getLayoutParams().width = itemWidth;
            hHolder.ivVideoCover.getLayoutParams().height = itemHeight;
            hHolder.ivVideoCover.getLayoutParams().width = itemWidth;
            if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_DRAFT) {
                hHolder.llDraft.setVisibility(View.VISIBLE);
                String draftCoverUrl = personWorkModel.getDraftModel().getCoverUrl();
                // Empty values and values without "://" count as local file paths. A null value is
                // replaced so that new File does not throw, and a file that does not exist leaves
                // the cover blank.
                if (TextUtils.isEmpty(draftCoverUrl) || !draftCoverUrl.contains("://")) {
                    File file = new File(draftCoverUrl == null ? "" : draftCoverUrl);
                    if (file.exists()) {
                        hHolder.ivVideoCover.setImageURI(Uri.fromFile(file));
                    }
                } else {
                    // Draft covers with a scheme are loaded remotely after BitmapUtils.getImageUrl
                    // processes them.
                    String picUrl = BitmapUtils.getImageUrl(draftCoverUrl);
                    ImageLoader2.displayImage(context, picUrl, hHolder.ivVideoCover);
                }
            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
                VideoItemModel videoItemModel = personWorkModel.getVideoItemModel();
                if (videoItemModel != null) {
                    // Asks for a cover sized to the cell in pixels.
                    String picUrl = BitmapUtils.getResizedUrl(videoItemModel.getCover_image(), itemWidth, itemHeight);
                    ImageLoader2.displayImage(context, picUrl, hHolder.ivVideoCover);
                    String status = videoItemModel.getStatus();
                    // The "in review" label takes priority. If neither status check matches, the
                    // title keeps the GONE state set above.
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
                // Both action cell types drop the mask and fill the cover with a solid colour
                // instead of an image.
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
}
