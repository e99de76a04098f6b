package com.lanmerio.veltezo.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class FollowListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FollowListAdapter.ItemViewHolder target;

    @UiThread
    public FollowListAdapter$ItemViewHolder_ViewBinding(FollowListAdapter.ItemViewHolder target, View source) {
        this.target = target;
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowListAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.avatar = null;
        target.follow = null;
        target.name = null;
        target.desc = null;
    }
}
