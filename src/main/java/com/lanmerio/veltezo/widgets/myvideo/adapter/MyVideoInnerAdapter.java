/*
 * Shows the user's collections and likes as cells sized so three fit across the screen, built on
 * LoadMoreAdapter. The constructor fixes one cell size. onCreateContentViewHolder inflates the
 * collection item layout, and onBindContentViewHolder passes each holder to bindInnerHolder. That
 * method sizes the cell, sets a grey background behind the cover, and loads the cover. For
 * collections it shows a review label or an earnings line; for likes it shows the like count with
 * its icon.
 */
package com.lanmerio.veltezo.widgets.myvideo.adapter;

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
import com.lanmerio.veltezo.model.PersonWorkModel;
import com.lanmerio.veltezo.util.StatusCodes;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class MyVideoInnerAdapter extends LoadMoreAdapter<Object> {

    public MyVideoInnerAdapter(Context context, List<Object> items) {
        super(context, items);
        // Three cells with 2 px taken off the screen width. For example, a 1080 px screen gives
        // 1078 / 3 = 359 px, with the remainder dropped.
        itemWidth = (DeviceUtils.getScreenWidth(context) - 2) / 3;
        // All-integer arithmetic with a 83:109 width-to-height ratio: 359 * 109 / 83 = 39131 / 83,
        // which truncates to 471 px.
        itemHeight = itemWidth * 109 / 83;
    }

    private int itemHeight;
    private int itemWidth;

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new MyVideoFragmentInnerHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_person_collection, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindInnerHolder((MyVideoFragmentInnerHolder) viewHolder, position);
    }

    public static class MyVideoFragmentInnerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;

        @BindView(R.id.iv_small_icon)
        ImageView ivSmallIcon;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public MyVideoFragmentInnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindInnerHolder(MyVideoFragmentInnerHolder hHolder, int position) {
        // A missing list or an out-of-range position leaves the holder as it was.
        if (items == null) {
            return;
        }

        if (items.size() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }
        // Content positions must hold PersonWorkModel entries or null; the cast throws on anything
        // else.
        PersonWorkModel personWorkModel = (PersonWorkModel) items.get(position);
        if (personWorkModel != null) {
            hHolder.itemView.getLayoutParams().height = itemHeight;
            hHolder.itemView.getLayoutParams().width = itemWidth;
            hHolder.ivVideoCover.getLayoutParams().height = itemHeight;
            hHolder.ivVideoCover.getLayoutParams().width = itemWidth;
            // The grey background stays visible until the cover image loads, and also when there
            // is no cover.
            hHolder.ivVideoCover.setBackgroundColor(context.getResources().getColor(R.color.color_5b5d66));
            if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_MY_COLLECTIONS) {
                // If the video model is null, only the size and background are set, and the icon
                // and text keep their previous state.
                VideoItemModel videoItemModel = personWorkModel.getVideoItemModel();
                if (videoItemModel != null) {
                    String picUrl = BitmapUtils.getResizedUrl(videoItemModel.getCover_image(), itemWidth, itemHeight);
                    ImageLoader2.displayImage(context, picUrl, hHolder.ivVideoCover);
                    String status = videoItemModel.getStatus();
                    // Review states take priority over earnings. They hide the icon and show
                    // tvDesc.
                    if (StatusCodes.isVerifying(status)) {       // 审核中
                        hHolder.ivSmallIcon.setVisibility(View.GONE);
                        hHolder.tvDesc.setVisibility(View.VISIBLE);
                        hHolder.tvDesc.setText(R.string.verifying);
                    } else if (StatusCodes.isVerifyNotPassed(status)) {       //没通过
                        hHolder.ivSmallIcon.setVisibility(View.GONE);
                        hHolder.tvDesc.setVisibility(View.VISIBLE);
                        hHolder.tvDesc.setText(R.string.not_pass_verify);
                    } else if (videoItemModel.getShow_earnings() == 1) {
                        hHolder.tvDesc.setVisibility(View.VISIBLE);
                        hHolder.tvDesc.setText(videoItemModel.getEarnings_mark_list());
                        hHolder.ivSmallIcon.setVisibility(View.VISIBLE);
                        hHolder.ivSmallIcon.setImageResource(R.mipmap.person_collection_coins);
                    } else {
                        // With no review state and no earnings, both the icon and the text are
                        // hidden.
                        hHolder.tvDesc.setVisibility(View.GONE);
                        hHolder.ivSmallIcon.setVisibility(View.GONE);
                    }
                }

            } else if (personWorkModel.getType() == PersonWorkModel.PERSON_WORK_MY_LIKES) {
                // Likes cells always show the like icon, even when there is no video model.
                hHolder.ivSmallIcon.setVisibility(View.VISIBLE);
                hHolder.ivSmallIcon.setImageResource(R.mipmap.icon_collection);
                VideoItemModel videoItemModel = personWorkModel.getVideoItemModel();
                if (videoItemModel != null) {
                    String picUrl = BitmapUtils.getResizedUrl(videoItemModel.getCover_image(), itemWidth, itemHeight);
                    // A count of zero is shown as "0". Any other count goes through
                    // StringUtils.formatCountWan.
                    ImageLoader2.displayImage(context, picUrl, hHolder.ivVideoCover);
                    hHolder.tvDesc.setText(videoItemModel.getThumbs_num() == 0 ? "0" :
                            StringUtils.formatCountWan(videoItemModel.getThumbs_num()));
                }
            }
        }
    }
}
