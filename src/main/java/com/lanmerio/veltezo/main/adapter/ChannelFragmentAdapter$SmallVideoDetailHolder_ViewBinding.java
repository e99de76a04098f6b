/*
 * Fills the eight view fields of ChannelFragmentAdapter's item holder from its item layout and
 * later clears them. Each lookup finds the view by id under the item root and casts it to the
 * field's type. So the cover must be a RoundedImageView, the avatar a CircleImageView and the
 * image wrapper a FrameLayout. A missing or mismatched view raises an exception that names the
 * field. The holder's constructor creates this binding through ButterKnife.bind.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class ChannelFragmentAdapter$SmallVideoDetailHolder_ViewBinding implements Unbinder {
    private ChannelFragmentAdapter.SmallVideoDetailHolder target;

    public ChannelFragmentAdapter$SmallVideoDetailHolder_ViewBinding(ChannelFragmentAdapter.SmallVideoDetailHolder target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing id stops binding and leaves the later
        // fields unset.
        target.ivSmallVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_follow_video_tab, "field 'ivSmallVideoCover'", RoundedImageView.class);
        target.tvSmallVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_tab_title, "field 'tvSmallVideoTitle'", TextView.class);
        target.tvSmallVideoTabLikeCnt = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_like_cnt, "field 'tvSmallVideoTabLikeCnt'", TextView.class);
        target.ivSmallVideoTabLike = Utils.findRequiredViewAsType(source, R.id.iv_follow_video_like, "field 'ivSmallVideoTabLike'", ImageView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.vri_follow_video_tab_img_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvFollowVideoTabNickName = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_tab_nick_name, "field 'tvFollowVideoTabNickName'", TextView.class);
        target.flChannelImageWrapper = Utils.findRequiredViewAsType(source, R.id.channel_image_wrapper, "field 'flChannelImageWrapper'", FrameLayout.class);
        target.llCHannelTabThumbs = Utils.findRequiredViewAsType(source, R.id.ll_channel_tab_thumbs, "field 'llCHannelTabThumbs'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChannelFragmentAdapter.SmallVideoDetailHolder target = this.target;
        // Guards against a second unbind, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the holder release its views once unbound.
        target.ivSmallVideoCover = null;
        target.tvSmallVideoTitle = null;
        target.tvSmallVideoTabLikeCnt = null;
        target.ivSmallVideoTabLike = null;
        target.civAvatar = null;
        target.tvFollowVideoTabNickName = null;
        target.flChannelImageWrapper = null;
        target.llCHannelTabThumbs = null;
    }
}
