/*
 * Binds a load-more RecyclerView list of H5CommentItemModel rows, each showing who commented on or
 * replied to which video. Every position uses one CommentHolder type. bindComment fills it from
 * the item's member and video, builds a two-tone title through buildNicknameSpan, and builds
 * resized avatar and cover URLs from pixel sizes set in the constructor. Taps on the row, the
 * avatar and the cover go to the OnAdapterListener set by setOnAdapterListener, with the position
 * captured at bind time.
 */
package com.lanmerio.veltezo.h5comment.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.List;

public class H5CommentListAdapter extends LoadMoreAdapter<H5CommentItemModel> {
    private static final String TAG = H5CommentListAdapter.class.getSimpleName();
    private OnAdapterListener listener;
    private int coverWidth, coverHeight;//封面宽高
    private int avatarWidth, avatarHeight;//头像宽高

    public H5CommentListAdapter(Context context, List<H5CommentItemModel> items) {
        super(context, items);
        // Avatars are requested at 36dp and covers at 50dp, each converted once to pixels and kept
        // square.
        avatarHeight = DeviceUtils.dipToPx(context, 36);
        avatarWidth = avatarHeight;

        coverHeight = DeviceUtils.dipToPx(context, 50);
        coverWidth = coverHeight;

    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        Logger2.logVerbose(TAG, "parent:" + parent.toString());
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_h5_comment_list, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this class creates in onCreateContentViewHolder is a
        // CommentHolder.
        bindComment((CommentHolder) holder, position);
    }

    private void bindComment(final CommentHolder holder, final int position) {
        // Out-of-range positions and null items return early and leave the holder exactly as it
        // was.
        if (AppUtils.isIndexOutOfRange(position, items)) {
            return;
        }
        H5CommentItemModel mItem = items.get(position);
        if (mItem == null)
            return;
        H5CommentItemModel.H5CommentMember mMember = mItem.getMember();
        H5CommentItemModel.H5CommentVideo mVideo = mItem.getVideo();
        // Rows missing either member or video clear their views and listeners, then return.
        if (mMember == null || mVideo == null) {
            holder.tvTitle.setText("");
            holder.tvContent.setText("");
            holder.tvTime.setText("");
            holder.imgAvatar.setImageResource(R.mipmap.img_ihtc_head_default);
            holder.imgRitht.setImageDrawable(null);
            holder.imgRitht.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.imgAvatar.setOnClickListener(null);
            return;
        }

        //是否已读
        holder.yellowDot.setVisibility(mItem.hasRead() ? View.GONE : View.VISIBLE);
        // With an empty nickname tvTitle is not set here, so it keeps whatever the holder last
        // showed.
        if (!TextUtils.isEmpty(mMember.getNickname())) {
            // The two trailing spaces separate the name from the action text. comment_type 1
            // selects the comment suffix, and any other value selects the reply suffix.
            String name = mMember.getEllipsisNickName() + "  ";
            //用户评论
            String action = AppUtils.getStringRes(mItem.getComment_type() == 1 ? R.string
                    .app_h5_comment_suffix : R.string.app_h5_reply_comment_suffix);
            SpannableString span = buildNicknameSpan(name, action);
            //内容
            holder.tvTitle.setText(span);
        }

        holder.tvContent.setText(mItem.getContent());
        holder.tvTime.setText(mItem.getFormat_create_time() == null ? "" : mItem.getFormat_create_time());

        // The default head is set first so a recycled row shows it while the new avatar loads, and
        // keeps it when the member has no avatar URL.
        holder.imgAvatar.setImageResource(R.mipmap.img_ihtc_head_default);
        if (!TextUtils.isEmpty(mMember.getAvatar())) {
            ImageLoader2.displayImageWithCallbackAndError(context, mMember.getAvatar() +
                    "?x-oss-process=image/resize,w_" + avatarWidth + ",h_" + avatarHeight + "/format,webp", holder.imgAvatar, null, null, false);
        }

        if (!TextUtils.isEmpty(mVideo.getCover_image())) {
            // A grey placeholder covers the old image until the cover loads; when there is no
            // cover URL the view is left untouched.
            ColorDrawable drawable = new ColorDrawable(context.getResources().getColor(R.color.color_d8d8d8));
            holder.imgRitht.setImageDrawable(drawable);
            ImageLoader2.displayImageWithCallbackAndError(context, mVideo.getCover_image() +
                    "?x-oss-process=image/resize,w_" + coverWidth + ",h_" + coverHeight + "/format,webp", holder.imgRitht, null, null, false);
        }

        // The divider is hidden only under the last row; with 3 items, positions 0 and 1 show it
        // and position 2 does not.
        holder.bottomLine.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);

        //点击封面图
        holder.imgRitht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightImageClick(position);
                }
            }
        });

        //点击item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        //点击头像
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAvatarClick(position);
                }
            }
        });

    }

    /**
     * 点击事件回调
     */
    public void setOnAdapterListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * @param msg      消息
     * @return SpannableString
     */
    private SpannableString buildNicknameSpan(String nickname, String msg) {
        // Example: name "Ann  " (5 chars) plus a 4-char msg gives text of length 9, with the grey
        // 0xFFA2A3A7 span on indices 5 to 9. Only the action text turns grey, and the name keeps
        // the TextView's own color.
        SpannableString span = new SpannableString(nickname + msg);
        try {
            ForegroundColorSpan msgColor = new ForegroundColorSpan(0xFFA2A3A7);
            int nicknameLen = nickname.length();
            int allLen = nickname.length() + msg.length();
            span.setSpan(msgColor, nicknameLen, allLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e){
            return span;
        } finally{
            // Returning from finally means the span is returned in every case and any exception
            // from setSpan is discarded, leaving the text uncolored.
            return span;
        }
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_yellow_dot_h5_comment_left)
        View yellowDot;
        @BindView(R.id.app_img_h5_comment_avatar)
        CircleImageView imgAvatar;
        @BindView(R.id.app_tv_h5_comment_title)
        TextView tvTitle;
        @BindView(R.id.app_tv_h5_comment_content)
        TextView tvContent;
        @BindView(R.id.app_tv_h5_comment_time)
        TextView tvTime;
        @BindView(R.id.app_img_h5_comment_right)
        RoundedImageView imgRitht;
        @BindView(R.id.app_line_h5_comment_bottom)
        View bottomLine;

        public CommentHolder(View itemView) {
            super(itemView);
            // Fills the seven annotated fields through
            // H5CommentListAdapter$CommentHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnAdapterListener {
        /**
         * 点击item
         */
        void onItemClick(int position);

        /**
         * 点击右侧图片
         */
        void onRightImageClick(int position);

        /**
         * 点击头像
         */
        void onAvatarClick(int position);
    }
}
