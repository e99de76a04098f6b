/*
 * Connects the comment row's thirteen views to the matching fields of
 * HomeTabCommentAdapter.ViewHolder and later releases them. The constructor resolves each id
 * inside the given row view and stores the result on the holder. unbind reverses that by nulling
 * every field and its own reference to the holder, after which this object cannot be unbound
 * again.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

public class HomeTabCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeTabCommentAdapter.ViewHolder target;

    /**
     * source must be the inflated comment row; any id below that is missing or holds a view of
     * another type makes construction throw, naming the field in the message.
     */
    public HomeTabCommentAdapter$ViewHolder_ViewBinding(HomeTabCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_ihtc_head, "field 'imgHead'", CircleImageView.class);
        target.tvNicname = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_nickname, "field 'tvNicname'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_author, "field 'tvAuthor'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_coin, "field 'tvCoin'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_content, "field 'tvContent'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_time, "field 'tvTime'", TextView.class);
        target.imgDz = Utils.findRequiredViewAsType(source, R.id.img_ihtc_dz, "field 'imgDz'", ImageView.class);
        target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_dz, "field 'tvDz'", TextView.class);
        target.tvGod = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_god, "field 'tvGod'", TextView.class);
        // The quoted reply block and its three text views are always bound, even though the
        // adapter hides the block for comments with no reference.
        target.llRef = Utils.findRequiredViewAsType(source, R.id.ll_ihtc_ref, "field 'llRef'", LinearLayout.class);
        target.tvRefNickname = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_ref_nickname, "field 'tvRefNickname'", TextView.class);
        target.tvRefContent = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_ref_content, "field 'tvRefContent'", TextView.class);
        target.tvRefAuthor = Utils.findRequiredViewAsType(source, R.id.tv_ihtc_ref_author, "field 'tvRefAuthor'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared first, so a repeated unbind hits the null
        // check and throws rather than clearing again.
        HomeTabCommentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Order mirrors the constructor; a view added there must also be nulled here.
        target.imgHead = null;
        target.tvNicname = null;
        target.tvAuthor = null;
        target.tvCoin = null;
        target.tvContent = null;
        target.tvTime = null;
        target.imgDz = null;
        target.tvDz = null;
        target.tvGod = null;
        target.llRef = null;
        target.tvRefNickname = null;
        target.tvRefContent = null;
        target.tvRefAuthor = null;
    }
}
