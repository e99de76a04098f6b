/*
 * Supplies a two-column grid of video cards on top of LoadMoreAdapter. Unlike the channel grid,
 * every card has one fixed size, worked out in the constructor. Binding then only fills the cover,
 * title, like icon and count, avatar and nickname into the recycled holder.
 */
package com.lanmerio.veltezo.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * Items are typed as Object and cast to VideoItemModel on bind, so any other type in the list
 * fails with a ClassCastException.
 */
public class FollowFragmentAdapter extends LoadMoreAdapter<Object> {

    private int imageWidth;
    private int itemHeight;

    public FollowFragmentAdapter(Context context, List<Object> data) {
        super(context, data);
        // Example: on a 1080 px screen, imageWidth is (1080 - 2) / 2 = 539 and itemHeight is 539 *
        // 580 / 356 = 878, giving a fixed 356:580 card shape.
        imageWidth = (DeviceUtils.getScreenWidth(context) -2)/2;
        itemHeight = imageWidth * 580 / 356;
    }



    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new SmallVideoDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_video_tab, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SmallVideoDetailHolder) holder, position);
    }

    private void resetHolder(SmallVideoDetailHolder holder) {
        if (holder != null) {
            holder.civAvatar.setImageBitmap(null);
        }
    }

    private void bindItem(SmallVideoDetailHolder holder, int position) {
        // Clearing the avatar first keeps a recycled card from showing the previous image, even
        // when the bind returns early.
        resetHolder(holder);

        if (items == null || items.size() <= position || position < 0) {
            return;
        }

        VideoItemModel item = (VideoItemModel) items.get(position);
        if (item == null) {
            return;
        }

        // The card and its cover get the same width and height, so the cover fills the whole card.
        holder.itemView.getLayoutParams().height = itemHeight;
        holder.itemView.getLayoutParams().width = imageWidth;

        holder.tvSmallVideoTitle.setText(item.getTitle());

        if (item.hasThumbs()) {
            holder.ivSmallVideoTabLike.setImageResource(R.mipmap.ic_small_video_tab_like_true);
        } else {
            holder.ivSmallVideoTabLike.setImageResource(R.mipmap.ic_small_video_tab_like_false);
        }

        holder.ivSmallVideoCover.getLayoutParams().height = itemHeight;
        holder.ivSmallVideoCover.getLayoutParams().width = imageWidth;
        String url = BitmapUtils.getResizedUrl(item.getCover_image(), imageWidth, itemHeight);
        // A solid colour fills the cover until the loader replaces it, which hides the recycled
        // card's old image.
        holder.ivSmallVideoCover.setImageResource(R.color.color_5b5d66);
        ImageLoader2.displayImage(context, url, holder.ivSmallVideoCover);

        holder.civAvatar.setImageResource(R.mipmap.icon_avatar_default);
        if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getAvatar())) {
            // The query string requests a 60x60 WebP resize. Without an avatar URL, the default
            // icon set above stays.
            String headimgUrl = item.getMember().getAvatar() + "?x-oss-process=image/resize,w_60,h_60/format,webp";
            ImageLoader2.displayImage(context, headimgUrl, holder.civAvatar);
        }

        holder.tvSmallVideoTabLikeCnt.setText(item.getThumbs_num() == 0 ? "0" : StringUtils.formatCountWan(item.getThumbs_num()));

        // The nickname is written whenever a member exists, even if it is empty.
        // ChannelFragmentAdapter, by contrast, skips empty names.
        if (item.getMember() != null) {
            holder.tvFollowVideoTabNickName.setText(item.getMember().getNickname());
        }


    }

    class SmallVideoDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_follow_video_tab)
        ImageView ivSmallVideoCover;
        @BindView(R.id.tv_follow_video_tab_title)
        TextView tvSmallVideoTitle;
        @BindView(R.id.tv_follow_video_like_cnt)
        TextView tvSmallVideoTabLikeCnt;
        @BindView(R.id.iv_follow_video_like)
        ImageView ivSmallVideoTabLike;
        @BindView(R.id.vri_follow_video_tab_img_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.tv_follow_video_tab_nick_name)
        TextView tvFollowVideoTabNickName;

        public SmallVideoDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
