/*
 * ButterKnife view binding for RecommendListAdapter.ItemViewHolder. The constructor looks up each
 * view of the item layout by id and assigns it to the matching holder field, and unbind nulls
 * those fields again. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * and the quoted field description names the field in that error.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class RecommendListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RecommendListAdapter.ItemViewHolder target;

    public RecommendListAdapter$ItemViewHolder_ViewBinding(RecommendListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.recommend_reason, "field 'reason'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.playNum = Utils.findRequiredViewAsType(source, R.id.play_num, "field 'playNum'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    }

    /**
     * Works only once: a second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        RecommendListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.follow = null;
        target.reason = null;
        target.name = null;
        target.playNum = null;
        target.likeNum = null;
    }
}
