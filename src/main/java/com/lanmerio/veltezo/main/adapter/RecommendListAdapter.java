/*
 * Feeds a looping RecyclerView with recommended-user cards built from a list of fans. The
 * LoopRecyclerView.LoopAdapter hooks onBindRealViewHolder and getRealItemCount index and size that
 * list directly. Each card shows an avatar, name, reason, video and like counts, and a follow
 * button styled by whether the follow is mutual. Taps go to an optional listener, which receives
 * either the member id or the whole fan entry.
 */
package com.lanmerio.veltezo.main.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.view.loopscroll.LoopRecyclerView;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;

import java.util.List;

public class RecommendListAdapter extends LoopRecyclerView.LoopAdapter {
    /**
     * Held as the reference passed to setFans. Null counts as zero items.
     */
    private List<MessageInfoModel.FansBean> fans;
    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnRecommendActionListener listener;

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int viewPosition) {
        bindItemViewHolder((ItemViewHolder) holder, viewPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView attaches the view itself. viewType is
     * ignored, so all rows share one layout.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_list, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int viewPosition) {
        final MessageInfoModel.FansBean data = fans.get(viewPosition);
        // The same placeholder image is shown while loading and when loading fails.
        Picasso.with(YPApp.getGlobalContext()).load(data.getAvatar()).placeholder(R.mipmap.ic_qdp).error(R.mipmap.ic_qdp).into(holder.avatar);
        // Concatenating with "" converts the numeric counts to text and shows null values as the
        // text "null" instead of throwing.
        holder.name.setText(data.getNickname() + "");
        holder.reason.setText(data.getReason() + "");
        holder.playNum.setText(data.getVideo_num() + "");
        holder.likeNum.setText(data.getVideo_like_num() + "");
        Resources resources = YPApp.getGlobalContext().getResources();
        // Both branches set text, colour and background, so a recycled holder never keeps the
        // previous user's follow style.
        if (data.isFollowBoth()) {
            holder.follow.setText(YPApp.getGlobalContext().getString(R.string.followed));
            holder.follow.setTextColor(resources.getColor(R.color.gray_8));
            holder.follow.setBackground(resources.getDrawable(R.drawable.bg_followed));
        } else {
            holder.follow.setText(YPApp.getGlobalContext().getString(R.string.follow));
            holder.follow.setTextColor(resources.getColor(android.R.color.white));
            holder.follow.setBackground(resources.getDrawable(R.drawable.bg_follow));
        }
        // Click handlers are replaced on every bind and capture this row's data, so a recycled
        // view reports the user it currently shows. listener is read at click time, so a later
        // setListener also applies to rows already bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(data.getMember_id());
            }
        });

        holder.follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(data);
            }
        });
    }

    @Override
    public int getRealItemCount() {
        return fans == null ? 0 : fans.size();
    }

    /**
     * Rebinds every row; passing null empties the list.
     */
    public void setFans(List<MessageInfoModel.FansBean> fans) {
        this.fans = fans;
        notifyDataSetChanged();
    }

    public void setListener(OnRecommendActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives item clicks and follow-button clicks.
     */
    public interface OnRecommendActionListener {
        void onItemClick(String userId);

        void onFollowClick(MessageInfoModel.FansBean data);
    }

    /**
     * These fields are filled by ButterKnife.bind through the generated ViewBinding class. They
     * are package-private so that class can assign them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.recommend_reason)
        TextView reason;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.play_num)
        TextView playNum;
        @BindView(R.id.like_num)
        TextView likeNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
