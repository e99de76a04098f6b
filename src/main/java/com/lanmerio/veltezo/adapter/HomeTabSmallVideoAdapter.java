/*
 * Binds a list of VideoItemModel entries into fixed-size cards, one item_small_video layout per
 * row, and turns taps into EventBus events. The list, card size, spacing and avatar size all come
 * from the constructor and are not changed afterwards. The list is kept by reference, so the
 * caller's later edits show up after a notify call. onBindViewHolder sizes each card and loads the
 * avatar and a resized cover through ImageLoader2. It also sets listeners that post
 * HomeSVideoMoreClickEvent for the more icon and HomeSVideoItemClickEvent for the whole card to
 * the default EventBus.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.event.HomeSVideoItemClickEvent;
import com.lanmerio.ypcommondefinemodule.event.HomeSVideoMoreClickEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeTabSmallVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoItemModel> videoList;
    private Context context;
    private int avatarWidth;
    private int avatarHeight;
    private int itemMargin;
    private int itemWidth;
    private int itemHeight;

    /**
     * avatarSize is used as both width and height of the avatar request, so avatars are always
     * requested square.
     */
    public HomeTabSmallVideoAdapter(Context context, List<VideoItemModel> videoList, int itemWidth, int itemHeight, int itemMargin, int avatarSize) {
        this.context = context;
        this.videoList = videoList;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.avatarWidth = avatarSize;
        this.avatarHeight = avatarSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false keeps root layout params generated by
        // the RecyclerView, which onBindViewHolder later casts to RecyclerView.LayoutParams.
        return new HomeTabSmallVideoAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_small_video, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Entries that are null or have no member are skipped entirely: no view is changed and no
        // listener is set for them.
        if (position >= 0) {
            final VideoItemModel videoItem = videoList.get(position);
            if (videoItem != null && videoItem.getMember() != null) {
                final HomeTabSmallVideoAdapter.MyViewHolder viewHolder = (MyViewHolder) holder;

                RecyclerView.LayoutParams rlLayoutParams = (RecyclerView.LayoutParams) viewHolder.llSmallVideo.getLayoutParams();
                // Only the last card drops its right margin. With five items, positions 0 to 3 get
                // itemMargin on the right and position 4 gets 0, so spacing appears only between
                // cards.
                if (position == videoList.size() - 1) {
                    rlLayoutParams.setMargins(0, 0, 0, 0);
                } else {
                    rlLayoutParams.setMargins(0, 0, itemMargin, 0);
                }

                viewHolder.llSmallVideo.setLayoutParams(rlLayoutParams);


                // This cast holds only while rlSmallVideo's parent in item_small_video is a
                // LinearLayout. The cover area then takes exactly itemWidth by itemHeight pixels.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.rlSmallVideo.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                viewHolder.rlSmallVideo.setLayoutParams(layoutParams);


                // The play icon and play count are hidden on every bind, so the watch count set
                // below is not visible.
                viewHolder.imgPlay.setVisibility(View.GONE);
                viewHolder.tvPlayNum.setVisibility(View.GONE);

                viewHolder.imgHead.setVisibility(View.VISIBLE);

                ImageLoader2.displayResizedImage(context, videoItem.getMember().getAvatar(), viewHolder.imgHead, avatarWidth, avatarHeight);

                viewHolder.tvTitle.setText(videoItem.getTitle());
                // A zero like count shows an empty label instead of "0"; any other count goes
                // through StringUtils.formatCount.
                viewHolder.tvDzNum.setText(videoItem.getThumbs_num() == 0 ? "" : StringUtils.formatCount(videoItem.getThumbs_num()));

                viewHolder.imgDz.setSelected(videoItem.hasThumbs());

                viewHolder.tvPlayNum.setText(videoItem.getFormat_watch_num());

                // The cover URL asks the image host for a copy resized to the card size in webp
                // format. For itemWidth 300 and itemHeight 400 the suffix is
                // "?x-oss-process=image/resize,w_300,h_400/format,webp". The same string is passed
                // on in the item click event.
                final String coverUrl = videoItem.getCover_image() + "?x-oss-process=image/resize,w_" + itemWidth + ",h_" + itemHeight
                        + "/format,webp";
                ImageLoader2.displayImage(context, coverUrl, viewHolder.imgCover);
                viewHolder.imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position and videoItem are captured when the card is bound, so the event
                        // reports the position the item had at its last bind.
                        EventBus.getDefault().post(new HomeSVideoMoreClickEvent(position, videoItem));
                    }
                });

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The receiver gets the whole list, this card's emptyView and the exact
                        // cover URL loaded here, in addition to the tapped item.
                        EventBus.getDefault().post(new HomeSVideoItemClickEvent(
                                position,
                                videoItem,
                                videoList,
                                viewHolder.getEmptyView(),
                                coverUrl));
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called against it.
        return videoList == null ? 0 : videoList.size();
    }

    /**
     * Holds one card's views. ButterKnife.bind fills the fields through the matching _ViewBinding
     * class, which is why they are package-private rather than private.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ll_small_video)
        LinearLayout llSmallVideo;
        @BindView(R.id.rl_small_video)
        RelativeLayout rlSmallVideo;
        @BindView(R.id.img_small_video_cover)
        ImageView imgCover;
        @BindView(R.id.img_small_video_more)
        ImageView imgMore;
        @BindView(R.id.tv_small_video_title)
        TextView tvTitle;
        @BindView(R.id.img_small_video_head)
        CircleImageView imgHead;
        @BindView(R.id.img_small_video_play)
        ImageView imgPlay;
        @BindView(R.id.tv_small_video_play_num)
        TextView tvPlayNum;
        @BindView(R.id.tv_small_video_dz_num)
        TextView tvDzNum;
        @BindView(R.id.img_small_video_dz)
        ImageView imgDz;
        @BindView(R.id.empty_view)
        View emptyView;

        /**
         * Lets the item click listener pass emptyView along inside HomeSVideoItemClickEvent.
         */
        public View getEmptyView() {
            return emptyView;
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
