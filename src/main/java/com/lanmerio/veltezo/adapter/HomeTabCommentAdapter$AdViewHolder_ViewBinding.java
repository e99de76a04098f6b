/*
 * Wires the ad row's views into an AdViewHolder's fields by id and clears them again on unbind.
 * The constructor fills every field from the inflated row in one pass, and unbind nulls the same
 * fields along with the holder reference, so each binding object can be unbound only once.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class HomeTabCommentAdapter$AdViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets this to null, which is how a second unbind call
     * is detected.
     */
    private HomeTabCommentAdapter.AdViewHolder target;

    public HomeTabCommentAdapter$AdViewHolder_ViewBinding(HomeTabCommentAdapter.AdViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the id to be present in source with a view of the given class, or
        // ButterKnife throws; the quoted field name only feeds that error message.
        target.llAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'llAdContainer'", LinearLayout.class);
        target.imgAdAvatar = Utils.findRequiredViewAsType(source, R.id.img_ad_avatar, "field 'imgAdAvatar'", CircleImageView.class);
        target.tvAdName = Utils.findRequiredViewAsType(source, R.id.tv_ad_name, "field 'tvAdName'", TextView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.llAdTripleImg = Utils.findRequiredViewAsType(source, R.id.ll_ad_triple_img, "field 'llAdTripleImg'", LinearLayout.class);
        target.ivSingleAdImg = Utils.findRequiredViewAsType(source, R.id.iv_single_ad_img, "field 'ivSingleAdImg'", RoundedImageView.class);
        target.ivAdImg1 = Utils.findRequiredViewAsType(source, R.id.iv_triple_ad_img1, "field 'ivAdImg1'", RoundedImageView.class);
        target.ivAdImg2 = Utils.findRequiredViewAsType(source, R.id.iv_triple_ad_img2, "field 'ivAdImg2'", RoundedImageView.class);
        target.ivAdImg3 = Utils.findRequiredViewAsType(source, R.id.iv_triple_ad_img3, "field 'ivAdImg3'", RoundedImageView.class);
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.comment_ad_banner, "field 'adBanner'", ADBanner.class);
    }

    @Override
    public void unbind() {
        HomeTabCommentAdapter.AdViewHolder target = this.target;
        // A second call finds target already null and fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means the views are no longer reachable through the holder's
        // fields once the binding is released.
        target.llAdContainer = null;
        target.imgAdAvatar = null;
        target.tvAdName = null;
        target.tvAdTitle = null;
        target.llAdTripleImg = null;
        target.ivSingleAdImg = null;
        target.ivAdImg1 = null;
        target.ivAdImg2 = null;
        target.ivAdImg3 = null;
        target.adBanner = null;
    }
}
