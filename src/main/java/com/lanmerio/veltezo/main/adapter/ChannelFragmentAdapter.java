/*
 * Supplies a two-column grid of video cards on top of LoadMoreAdapter, which provides the items
 * list and the context. Card and image widths are fixed once in the constructor from the screen
 * width. Each card's height is recomputed per bind from the video's stated width and height, so
 * the cover keeps its shape up to a cap. Binding fills the title, cover, like icon and count,
 * avatar and nickname, and an avatar tap opens the author's page. A start-up config decides
 * whether the like area is shown.
 */
package com.lanmerio.veltezo.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class ChannelFragmentAdapter extends LoadMoreAdapter<VideoItemModel> {

    /**
     * Holds the image height from the most recent bind. It is overwritten on every call to
     * bindItem.
     */
    private int itemHeight;
    private boolean showThumbs = true;
    /**
     * Records the position most recently bound, which is not necessarily the one on screen.
     */
    private int currentPosition = 0;

    private int itemWidth;
    private int imageWidth;

    public ChannelFragmentAdapter(Context context, List<VideoItemModel> data) {
        super(context, data);
        // Example: on a 1080 px screen at density 3, 5 dp is 15 px. itemWidth is then (1080 - 15)
        // / 2 = 532, and imageWidth is 532 - 15 = 517.
        itemWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dipToPx(context,5.0F))/2;
        imageWidth = itemWidth - DeviceUtils.dipToPx(context,5.0F);

        ConfigProvider provider = AppUtils2.getStartConfig();
        // Without a start-up config, the like area stays visible.
        if (provider != null){
            showThumbs = provider.isChannelPageThumbsShown();
        }
    }

    public VideoItemModel getVideoItem(int position) {

        // Returns null for a negative or past-the-end position, or when the list is absent.
        if (items != null && position >= 0 && position < items.size()) {
            VideoItemModel model = items.get(position);
            return model;
        }
        return null;
    }



    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new SmallVideoDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_channel_water_fall, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentPosition = position;
        bindItem((SmallVideoDetailHolder) holder, position);
    }

    private void resetHolder(SmallVideoDetailHolder holder) {
        if (holder != null) {
            holder.civAvatar.setImageBitmap(null);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void bindItem(final SmallVideoDetailHolder holder, final int position) {
        // The avatar is cleared before the range checks, so even an early return leaves no stale
        // avatar.
        resetHolder(holder);

        if (items == null || items.size() <= position || position < 0) {
            return;
        }

        final VideoItemModel item = items.get(position);
        if (item == null) {
            return;
        }

        holder.itemView.getLayoutParams().width = itemWidth;

        int width = 3, height = 4;
        // Any parse failure, including a null string, ends in a 3:4 ratio. A bad width never gets
        // assigned. A bad height is caught with height still 4, and width is then reset to 3.
        try {
            width = Integer.parseInt(item.getWidth());
            height = Integer.parseInt(item.getHeight());
        } catch (NumberFormatException e) {
            width = 3;
        }

        if (width == 0 || height == 0) {
            width = 3;
            height = 4;
        }

        // max is the longer side, so the image is never shorter than it is wide. The check caps
        // the height at 14/9 of the width. Example at imageWidth 517: 3x4 gives 517*4/3 = 689,
        // 9x20 is capped to 14 and gives 517*14/9 = 804, and 16x9 gives a square 517.
        int max = width > height ? width : height;
        if (width * 14 < max * 9) {
            max = width * 14 / 9;
        }
        itemHeight = imageWidth * max / width;
        // The extra 78 dp leaves room under the image for the rest of the card.
        holder.itemView.getLayoutParams().height = itemHeight + DeviceUtils.dipToPx(context, 78.0F);


        holder.flChannelImageWrapper.getLayoutParams().width = imageWidth;
        holder.flChannelImageWrapper.getLayoutParams().height = itemHeight;
        holder.tvSmallVideoTitle.setText(item.getTitle());

        holder.llCHannelTabThumbs.setVisibility(showThumbs ? View.VISIBLE : View.GONE);

        if (item.hasThumbs()) {
            holder.ivSmallVideoTabLike.setImageResource(R.mipmap.ic_small_video_tab_like_true);
        } else {
            holder.ivSmallVideoTabLike.setImageResource(R.mipmap.ic_small_video_tab_like_false);
        }

        holder.ivSmallVideoCover.getLayoutParams().height = itemHeight;
        holder.ivSmallVideoCover.getLayoutParams().width = imageWidth;
        String url = BitmapUtils.getResizedUrl(item.getCover_image(), imageWidth, itemHeight);
        // The placeholder is set before loading, so a recycled card does not keep the previous
        // cover.
        holder.ivSmallVideoCover.setImageResource(R.mipmap.video_cover_holder);
        ImageLoader2.displayImage(context, url, holder.ivSmallVideoCover);

        holder.civAvatar.setImageResource(R.mipmap.icon_avatar_default);
        if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getAvatar())) {
            // The query string asks the image host for a 60x60 WebP version of the avatar.
            String headimgUrl = item.getMember().getAvatar() + "?x-oss-process=image/resize,w_60,h_60/format,webp";
            ImageLoader2.displayImage(context, headimgUrl, holder.civAvatar);
        }

        holder.tvSmallVideoTabLikeCnt.setText(item.getThumbs_num() == 0 ? "0" : StringUtils.formatCountWan(item.getThumbs_num()));

        if (item.getMember() != null && !TextUtils.isEmpty(item.getMember().getNickname())) {
            holder.tvFollowVideoTabNickName.setText(item.getMember().getNickname());

        }

        holder.civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherCenterRouter.openOtherCenter(item.getMember_id() + "", 6);
            }
        });

    }

    class SmallVideoDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_follow_video_tab)
        RoundedImageView ivSmallVideoCover;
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
        @BindView(R.id.channel_image_wrapper)
        FrameLayout flChannelImageWrapper;
        @BindView(R.id.ll_channel_tab_thumbs)
        LinearLayout llCHannelTabThumbs;

        public SmallVideoDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
