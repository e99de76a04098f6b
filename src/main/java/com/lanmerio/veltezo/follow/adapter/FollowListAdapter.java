package com.lanmerio.veltezo.follow.adapter;

import android.content.Context;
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
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypcommondefinemodule.model.FollowInfoModel;

import java.util.List;

/**
 * 关注和粉丝列表：头像、昵称、签名和关注按钮
 */
public class FollowListAdapter extends LoadMoreAdapter<FollowInfoModel.ItemsBean> {

    private OnItemActionListener itemClickListener;

    public FollowListAdapter(Context context, List<FollowInfoModel.ItemsBean> list) {
        super(context, list);
    }

    public void setItems(List<FollowInfoModel.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            FollowInfoModel.ItemsBean item = items.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            Picasso.with(YPApp.getAppContext())
                    .load(item.getAvatar())
                    .placeholder(R.mipmap.ic_qdp)
                    .error(R.mipmap.ic_qdp)
                    .into(itemHolder.avatar);
            itemHolder.name.setText(item.getNickname() == null ? "" : item.getNickname());
            itemHolder.desc.setText(item.getIdiograph() == null ? "" : item.getIdiograph());

            itemHolder.follow.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onFollowClick(item);
                }
            });
            itemHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });

            Resources res = YPApp.getAppContext().getResources();
            if (item.getFollow_status() == 0) {
                itemHolder.follow.setText(YPApp.getAppContext().getString(R.string.follow));
                itemHolder.follow.setTextColor(res.getColor(android.R.color.white));
                itemHolder.follow.setBackground(res.getDrawable(R.drawable.bg_follow));
            } else {
                if (item.getFollow_status() == 1) {
                    itemHolder.follow.setText(YPApp.getAppContext().getString(R.string.followed));
                } else if (item.getFollow_status() == 2) {
                    itemHolder.follow.setText(YPApp.getAppContext().getString(R.string.followed_both));
                } else if (item.getFollow_status() == 3) {
                    itemHolder.follow.setText(item.getmAttentionText());
                }
                itemHolder.follow.setTextColor(res.getColor(R.color.gray_8));
                itemHolder.follow.setBackground(res.getDrawable(R.drawable.bg_followed));
            }
        }
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemActionListener {
        void onFollowClick(FollowInfoModel.ItemsBean item);

        void onItemClick(FollowInfoModel.ItemsBean item);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
