package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanmerio.ypcommondefinemodule.model.SmallVideoBannerModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoTypeModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

/**
 * Grid adapter whose rows are either video cards or banner cards, chosen by each model's type.
 */
public class SmallVideoTabAdapter extends LoadMoreAdapter<SmallVideoTypeModel> {

    //最近一次绑定的位置
    private int currentPosition = 0;
    private Context context2;
    private List<SmallVideoTypeModel> models;
    private int itemHeight;
    private int itemWidth;

    public SmallVideoTabAdapter(Context context, List<SmallVideoTypeModel> models) {
        super(context, models);
        this.context2 = context;
        this.models = models;
        // Two columns sharing the screen width less 2 px of gap; on a 1080 px screen each card is
        // (1080-2)/2 = 539 px wide.
        this.itemWidth = (DeviceUtils.getScreenWidth(context) - 2) / 2;
        // Keeps a 356:580 aspect ratio with integer math; for 539 px wide, 539*580/356 = 878 px
        // high.
        this.itemHeight = itemWidth * 580 / 356;
    }

    /**
     * Despite its name this only returns the model at position, or null when the list is null or
     * the index is out of range; it notifies nothing.
     */
    public SmallVideoTypeModel notifyItemChangedOnMainThread(int position) {
        if (models != null && position >= 0 && position < models.size()) {
            return models.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 and any unknown type both get the video card layout, so an unexpected type never
        // leaves the holder null.
        if (viewType == 1) {
            View view = LayoutInflater.from(context2).inflate(R.layout.item_small_video_tab, parent, false);
            holder = new SmallVideoDetailHolder(view);
        } else if (viewType == 2) {
            // Uses the inherited context, unlike the other two branches, which use the context
            // passed to this constructor.
            View view = LayoutInflater.from(context).inflate(R.layout.item_small_video_banner, parent, false);
            holder = new SmallVideoBannerHolder(view);
        } else {
            View view = LayoutInflater.from(context2).inflate(R.layout.item_small_video_tab, parent, false);
            holder = new SmallVideoDetailHolder(view);
        }
        return holder;
    }

    @Override
    public int getContentItemViewType(int position) {
        // Out-of-range positions fall back to type 1, the video card.
        if (position >= 0 && position < models.size()) {
            return models.get(position).getType();
        }
        return 1;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Records the last bound position, not the visible one; binding order follows scrolling,
        // so this can jump in either direction.
        currentPosition = position;
        if (holder instanceof SmallVideoDetailHolder) {
            SmallVideoDetailHolder vh = (SmallVideoDetailHolder) holder;
            bindDetailHolder(vh, position);
        } else if (holder instanceof SmallVideoBannerHolder) {
            SmallVideoBannerHolder vh = (SmallVideoBannerHolder) holder;
            bindBannerHolder(vh, position);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    class SmallVideoDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_small_video_tab)
        ImageView ivSmallVideoCover;
        @BindView(R.id.tv_small_video_tab_title)
        TextView tvSmallVideoTitle;
        @BindView(R.id.tv_small_video_play_cnt)
        TextView tvSmallVideoTabPlayCnt;
        @BindView(R.id.tv_small_video_like_cnt)
        TextView tvSmallVideoTabLikeCnt;
        @BindView(R.id.iv_small_video_like)
        ImageView ivSmallVideoTabLike;
        @BindView(R.id.vri_small_video_tab_img_avatar)
        CircleImageView civAvatar;
        @BindView(R.id.ll_small_video_tab_watch_count)
        LinearLayout llSmallVideoTabPlayCount;

        public SmallVideoDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holders are recycled, so every field set during binding is cleared first; otherwise a card
     * with no model would show the previous video's counts.
     */
    private void resetDetailHolder(SmallVideoDetailHolder vh) {
        if (vh != null) {
            // 播放次数 点赞次数 头像 默认值
            vh.llSmallVideoTabPlayCount.setVisibility(View.VISIBLE);
            vh.tvSmallVideoTabPlayCnt.setText("0");
            vh.civAvatar.setVisibility(View.GONE);
            vh.tvSmallVideoTabLikeCnt.setText("0");
            vh.civAvatar.setImageBitmap(null);
        }
    }

    private void bindDetailHolder(SmallVideoDetailHolder vh, int position) {
        //先恢复默认值
        resetDetailHolder(vh);

        // A card whose model is missing or has no video item keeps only the reset defaults and its
        // old size and title.
        if (models != null && models.size() > position && position >= 0) {
            VideoItemModel videoItemModel = models.get(position).getVideoItemModel();
            if (videoItemModel != null) {
                //【1】设置item的高度和宽度
                vh.itemView.getLayoutParams().height = itemHeight;
                vh.itemView.getLayoutParams().width = itemWidth;

                //【2】视频标题
                vh.tvSmallVideoTitle.setText(videoItemModel.getTitle());

                //【3】点赞与否情况
                if (videoItemModel.hasThumbs()) {
                    // 赞了
                    vh.ivSmallVideoTabLike.setImageResource(R.mipmap.ic_small_video_tab_like_true);
                } else {
                    // 没赞
                    vh.ivSmallVideoTabLike.setImageResource(R.mipmap.ic_small_video_tab_like_false);
                }

                //【4】设置封面图
                vh.ivSmallVideoCover.getLayoutParams().height = itemHeight;
                vh.ivSmallVideoCover.getLayoutParams().width = itemWidth;
                String coverImage = BitmapUtils.toImageUrl(videoItemModel.getCover_image());
                // Shows a solid placeholder colour before the async load, so a recycled view never
                // briefly shows the previous cover.
                vh.ivSmallVideoCover.setImageResource(R.color.color_5b5d66);
                ImageLoader2.displayImage(context, coverImage, vh.ivSmallVideoCover);

                //【5】播放次数
                vh.llSmallVideoTabPlayCount.setVisibility(View.VISIBLE);
                vh.tvSmallVideoTabPlayCnt.setText(videoItemModel.getFormat_watch_num());
                //【6】头像这里不填充
                vh.civAvatar.setVisibility(View.GONE);

                //【7】点赞次数
                vh.tvSmallVideoTabLikeCnt.setText(
                        videoItemModel.getThumbs_num() == 0 ? "0" : StringUtils.formatCountWan(videoItemModel.getThumbs_num()));
            }
        }
    }

    class SmallVideoBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_small_video_banner)
        ImageView ivBannerCover;

        public SmallVideoBannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindBannerHolder(SmallVideoBannerHolder vh, int position) {
        if (models != null && models.size() > position && position >= 0) {
            SmallVideoBannerModel smallVideoBannerModel = models.get(position).getSmallVideoBannerModel();
            // Banners have no reset step; a missing banner model leaves whatever the recycled view
            // last displayed.
            if (smallVideoBannerModel != null && vh != null) {
                vh.itemView.getLayoutParams().height = itemHeight;
                vh.itemView.getLayoutParams().width = itemWidth;
                String coverImage = BitmapUtils.toImageUrl(smallVideoBannerModel.getImage());
                vh.ivBannerCover.setImageResource(R.color.color_5b5d66);
                ImageLoader2.displayImage(context, coverImage, vh.ivBannerCover);
            }
        }
    }

}
