/*
 * Fills the six view fields of FollowFragmentAdapter's item holder from its item layout and later
 * clears them. Each view is looked up by id under the item root and cast to the field's type. A
 * missing or mismatched view raises an exception that names the field. The holder's constructor
 * triggers this through ButterKnife.bind, and unbind may run only once.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class FollowFragmentAdapter$SmallVideoDetailHolder_ViewBinding implements Unbinder {
    private FollowFragmentAdapter.SmallVideoDetailHolder target;

    public FollowFragmentAdapter$SmallVideoDetailHolder_ViewBinding(FollowFragmentAdapter.SmallVideoDetailHolder target, View source) {
        this.target = target;

        // Here the cover only needs to be a plain ImageView.
        target.ivSmallVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_follow_video_tab, "field 'ivSmallVideoCover'", ImageView.class);
        target.tvSmallVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_tab_title, "field 'tvSmallVideoTitle'", TextView.class);
        target.tvSmallVideoTabLikeCnt = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_like_cnt, "field 'tvSmallVideoTabLikeCnt'", TextView.class);
        target.ivSmallVideoTabLike = Utils.findRequiredViewAsType(source, R.id.iv_follow_video_like, "field 'ivSmallVideoTabLike'", ImageView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.vri_follow_video_tab_img_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvFollowVideoTabNickName = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_tab_nick_name, "field 'tvFollowVideoTabNickName'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowFragmentAdapter.SmallVideoDetailHolder target = this.target;
        // A repeated unbind fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder drop its views.
        target.ivSmallVideoCover = null;
        target.tvSmallVideoTitle = null;
        target.tvSmallVideoTabLikeCnt = null;
        target.ivSmallVideoTabLike = null;
        target.civAvatar = null;
        target.tvFollowVideoTabNickName = null;
    }
}
