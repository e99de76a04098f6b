/*
 * Feeds a load-more RecyclerView list that mixes comment rows and video card rows from one untyped
 * item list. getContentItemViewType tags each position 1 for a CommentItemModel or an out-of-range
 * index, and 0 for anything else. onCreateContentViewHolder turns that tag into a
 * CommentDetailHolder or a VideoCardHolder, and onBindContentViewHolder dispatches on the holder
 * class to the matching bind method. Both bind methods build resized image URLs from pixel sizes
 * fixed in the constructor. They forward taps, with the bound position, to the
 * CommentClickListener set through setCommentClickListener.
 */
package com.lanmerio.veltezo.h5comment.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.H5CommentDetailModel;

import java.util.List;

public class H5CommentDetailAdapter extends LoadMoreAdapter<Object> {
    /**
     * Null until setCommentClickListener is called; every click handler checks for null, so taps
     * before then are ignored.
     */
    private CommentClickListener listener;
    private int coverWidth, coverHeight;//封面宽高
    private int avatarWidth, avatarHeight;//头像宽高

    public H5CommentDetailAdapter(Context context, List<Object> items) {
        super(context, items);
        // Sizes are converted once from 36dp and 50dp to pixels and later written into the w_ and
        // h_ parameters of each image URL. For example, if dipToPx gives 108 for 36dp, avatar URLs
        // end in resize,w_108,h_108/format,webp.
        avatarHeight = DeviceUtils.dipToPx(context, 36);
        avatarWidth = avatarHeight;

        coverHeight = DeviceUtils.dipToPx(context, 50);
        coverWidth = coverHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        //普通评论
        if (viewType == 1) {
            return new CommentDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_h5_comment_detail, parent, false));
        }

        //视频数据
        return new VideoCardHolder(LayoutInflater.from(context).inflate(R.layout.item_message_comment, parent, false));
    }

    @Override
    public int getContentItemViewType(int position) {
        // An index outside items falls back to the comment type, so such a position still gets a
        // CommentDetailHolder; onBindContentViewHolder then returns without binding it.
        if (AppUtils.isIndexOutOfRange(position, items)) {
            return 1;
        }

        if (!(items.get(position) instanceof CommentItemModel)) {
            //video card
            return 0;
        }

        //普通评论
        return 1;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (AppUtils.isIndexOutOfRange(position, items)) {
            return;
        }

        // Dispatch is by holder class, which matches the view type that getContentItemViewType
        // chose for the same position.
        if (holder instanceof CommentDetailHolder) {
            bindCommentDetail((CommentDetailHolder) holder, position);
        } else if (holder instanceof VideoCardHolder) {
            bindVideoCard((VideoCardHolder) holder, position);
        }
    }

    private void bindVideoCard(VideoCardHolder holder, final int position) {
        Object objData = items.get(position);
        if (objData == null)
            return;

        // Every non-null item that is not a CommentItemModel reaches this cast, so the list must
        // hold only CommentItemModel and CommentDetialVideoInfo entries.
        H5CommentDetailModel.CommentDetialVideoInfo mVideoInfo = (H5CommentDetailModel.CommentDetialVideoInfo) objData;
        //封面
        if (!TextUtils.isEmpty(mVideoInfo.getCover_image())) {
            // The grey ColorDrawable shows while the cover loads and replaces an image left from
            // an earlier binding of this recycled holder. It is only set when a cover URL exists.
            ColorDrawable drawable = new ColorDrawable(context.getResources().getColor(R.color.color_d8d8d8));
            holder.imgVideoCover.setImageDrawable(drawable);
            ImageLoader2.displayImageWithCallbackAndError(context, mVideoInfo.getCover_image() +
                            "?x-oss-process=image/resize,w_" + coverWidth + ",h_" + coverHeight + "/format,webp"
                    , holder
                            .imgVideoCover, null, null, false);
        }
        //标题
        holder.tvTitle.setText(mVideoInfo.getTitle());
        //查看个数
        holder.tvWatchCount.setText(StringUtils.formatCount(mVideoInfo.getWatch_num()));
        //点赞个数
        holder.tvDzCount.setText(StringUtils.formatCount(mVideoInfo.getThumbs_num()));
        //跳转
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured at bind time, so the listener receives the index
                    // this card had when it was last bound.
                    listener.onItemClick(position);
                }
            }
        });

    }

    private void bindCommentDetail(final CommentDetailHolder holder, final int position) {
        CommentItemModel item = (CommentItemModel) items.get(position);
        if (item == null || item.getMember() == null)
            return;
        // Own comments use the right-hand avatar and text and can show a status icon; others'
        // comments use the left-hand pair and always hide the status icon. Both branches set every
        // visibility explicitly because a holder is reused for both cases.
        if (item.isOwn()) {
            //自己的评论，显示右边
            holder.imgAdvtarLeft.setVisibility(View.GONE);
            holder.tvNicknameLeft.setVisibility(View.GONE);
            holder.imgAdvtarRight.setVisibility(View.VISIBLE);
            holder.tvNicknameRight.setVisibility(View.VISIBLE);
            // The default head image is set before loading so a recycled row does not show the
            // previous user's avatar. It stays when the avatar URL is empty.
            holder.imgAdvtarRight.setImageResource(R.mipmap.img_ihtc_head_default);
            if (!TextUtils.isEmpty(item.getMember().getAvatar())) {
                ImageLoader2.displayImageWithCallbackAndError(context, item.getMember().getAvatar() +
                        "?x-oss-process=image/resize,w_" + avatarWidth + ",h_" + avatarHeight + "/format,webp", holder.imgAdvtarRight, null, null, false);
            }
            //评论内容
            holder.tvNicknameRight.setText(item.getComment());

            // Status icon: deleted shows it unselected, auditing shows it selected, and normal or
            // any other status hides it. The two shown states differ only in the selected flag.
            if (item.isStatusDelete()) {
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setSelected(false);
            } else if (item.isStatusNormal()) {
                holder.imgStatus.setVisibility(View.GONE);
            } else if (item.isStatusAuditing()) {
                holder.imgStatus.setVisibility(View.VISIBLE);
                holder.imgStatus.setSelected(true);
            } else {
                holder.imgStatus.setVisibility(View.GONE);
            }
        } else {
            //别人的评论，显示左边
            holder.imgAdvtarLeft.setVisibility(View.VISIBLE);
            holder.tvNicknameLeft.setVisibility(View.VISIBLE);
            holder.imgAdvtarRight.setVisibility(View.GONE);
            holder.tvNicknameRight.setVisibility(View.GONE);
            holder.imgStatus.setVisibility(View.GONE);
            holder.imgAdvtarLeft.setImageResource(R.mipmap.img_ihtc_head_default);
            if (!TextUtils.isEmpty(item.getMember().getAvatar())) {
                ImageLoader2.displayImageWithCallbackAndError(context, item.getMember().getAvatar() +
                        "?x-oss-process=image/resize,w_" + avatarWidth + ",h_" + avatarHeight + "/format,webp", holder.imgAdvtarLeft, null, null, false);
            }
            //评论内容
            holder.tvNicknameLeft.setText(item.getComment());
        }

        //需要时展示时间
        if (item.showTime()) {
            holder.tvTopTime.setVisibility(View.VISIBLE);
            holder.tvTopTime.setText(item.getTimeMinute());
        } else {
            holder.tvTopTime.setVisibility(View.GONE);
        }

        //头像点击
        holder.imgAdvtarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(position);
                }
            }
        });
    }

    public void setCommentClickListener(CommentClickListener listener) {
        this.listener = listener;
    }


    public interface CommentClickListener {
        void onItemClick(int position);

        void onAvatarClick(int position);
    }

    public static class CommentDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_img_h5c_detail_left_advtar)
        CircleImageView imgAdvtarLeft;
        @BindView(R.id.app_tv_h5c_detail_left_nickname)
        TextView tvNicknameLeft;
        @BindView(R.id.app_img_h5c_detail_top_time)
        TextView tvTopTime;
        @BindView(R.id.app_img_h5c_detail_right_advtar)
        CircleImageView imgAdvtarRight;
        @BindView(R.id.app_tv_h5c_detail_right_nickname)
        TextView tvNicknameRight;
        @BindView(R.id.app_img_h5c_detail_status)
        ImageView imgStatus;

        public CommentDetailHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through
            // H5CommentDetailAdapter$CommentDetailHolder_ViewBinding, and the fields are usable
            // only after this call.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class VideoCardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_img_message_comment_left)
        RoundedImageView imgVideoCover;
        @BindView(R.id.app_tv_message_comment_title)
        TextView tvTitle;
        @BindView(R.id.app_tv_message_comment_watch_count)
        TextView tvWatchCount;
        @BindView(R.id.app_tv_message_comment_dz_count)
        TextView tvDzCount;

        public VideoCardHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through
            // H5CommentDetailAdapter$VideoCardHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
