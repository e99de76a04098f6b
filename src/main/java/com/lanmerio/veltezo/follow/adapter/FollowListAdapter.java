/*
 * Reuses MsgFansListAdapter's rows unchanged; the one addition is a full redraw each time setItems
 * replaces the data.
 */
package com.lanmerio.veltezo.follow.adapter;

import android.content.Context;

import com.lanmerio.veltezo.fans.adapter.MsgFansListAdapter;
import com.lanmerio.ypcommondefinemodule.model.FollowInfoModel;

import java.util.List;

/**
 * 关注和粉丝列表：与粉丝消息列表同样的条目（头像、昵称、时间和关注按钮），新数据到来即刷新
 */
public class FollowListAdapter extends MsgFansListAdapter {

    public FollowListAdapter(Context context, List<FollowInfoModel.ItemsBean> list) {
        super(context, list);
    }

    @Override
    public void setItems(List<FollowInfoModel.ItemsBean> items) {
        super.setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Row callbacks for the follow button and for a tap on the whole row.
     */
    public interface OnItemActionListener {
        void onFollowClick(FollowInfoModel.ItemsBean item);

        void onItemClick(FollowInfoModel.ItemsBean item);
    }
}
