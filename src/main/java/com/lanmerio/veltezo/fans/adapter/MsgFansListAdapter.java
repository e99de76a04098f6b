/*
 * Renders fan rows on top of LoadMoreAdapter. Rows are read from the items field set through
 * setItems, not from the list given to the constructor. Binding a row loads the avatar, shows the
 * nickname and creation time, and sends taps on the follow button or the row to the registered
 * OnItemActionListener. The follow button's text and style depend on the row's follow_status.
 */
package com.lanmerio.veltezo.fans.adapter;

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
import com.lanmerio.veltezo.follow.adapter.FollowListAdapter;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.lanmerio.ypcommondefinemodule.model.FollowInfoModel;

import java.util.List;

public class MsgFansListAdapter extends LoadMoreAdapter {

    //全局数据
    private List<FollowInfoModel.ItemsBean> items;

    /**
     * Null until setOnItemClickListener is called. While null, taps do nothing.
     */
    private FollowListAdapter.OnItemActionListener itemClickListener;

    public void setItems(List<FollowInfoModel.ItemsBean> items) {
        // Must be called before any row binds, because onBindContentViewHolder reads rows only
        // from this field.
        this.items = items;
    }

    public MsgFansListAdapter(Context context, List list) {
        // The raw list goes only to LoadMoreAdapter.
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_fans_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are left untouched.
        if (holder instanceof ItemViewHolder) {
            // position indexes items directly.
            FollowInfoModel.ItemsBean item = items.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            //头像
            Picasso.with(YPApp.getGlobalContext())
                .load(item.getAvatar())
                .placeholder(R.mipmap.ic_qdp)
                .error(R.mipmap.ic_qdp)
                .into(itemHolder.avatar);

            // A null nickname or time shows as empty text, not "null".
            itemHolder.name.setText(item.getNickname() == null ? "" : item.getNickname());
            itemHolder.time.setText(item.getFormatCreateTime() == null ? "" : item.getFormatCreateTime());

            // 关注按钮
            itemHolder.follow.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onFollowClick(item);
                }
            });
            // 点击条目
            itemHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });

            //设置关注按钮显示文案
            Resources res = YPApp.getGlobalContext().getResources();
            // Status 0 gets the white "follow" style. Statuses 1 and 2 get fixed "followed" and
            // "followed both" texts. Status 3 gets the server text that MsgFansListActivity stores
            // in mAttentionText. Every nonzero status uses the gray followed style.
            if (item.getFollow_status() == 0) {
                itemHolder.follow.setText(YPApp.getGlobalContext().getString(R.string.follow));
                itemHolder.follow.setTextColor(res.getColor(android.R.color.white));
                itemHolder.follow.setBackground(res.getDrawable(R.drawable.bg_follow));
            } else {
                if (item.getFollow_status() == 1) {
                    itemHolder.follow.setText(YPApp.getGlobalContext().getString(R.string.followed));
                } else if (item.getFollow_status() == 2) {
                    itemHolder.follow.setText(YPApp.getGlobalContext().getString(R.string.followed_both));
                } else if (item.getFollow_status() == 3) {
                    itemHolder.follow.setText(item.getmAttentionText());
                }
                itemHolder.follow.setTextColor(res.getColor(R.color.gray_8));
                itemHolder.follow.setBackground(res.getDrawable(R.drawable.bg_followed));
            }

        }
    }


    public void setOnItemClickListener(FollowListAdapter.OnItemActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor and stay null if binding
     * fails.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.time)
        TextView time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
