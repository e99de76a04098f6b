/*
 * Binds the views of BaseShareActivity: the constructor looks up each annotated id inside the
 * source view and stores it in the matching protected field, and unbind nulls those fields again.
 * One binding instance serves its target once; after unbind the target reference is cleared and a
 * second unbind throws.
 */
package com.lanmerio.veltezo.view.activity.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class BaseShareActivity_ViewBinding implements Unbinder {
  private BaseShareActivity target;

  public BaseShareActivity_ViewBinding(BaseShareActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception whose message names the field when the id is
    // missing from source; the AsType variant also checks the view's class, so the layout must
    // hold every one of these ids with matching types.
    target.viewShareTop = Utils.findRequiredView(source, R.id.view_share_top, "field 'viewShareTop'");
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.txtQQFriend = Utils.findRequiredViewAsType(source, R.id.txt_share_qq_friend, "field 'txtQQFriend'", TextView.class);
    target.txtWXFriend = Utils.findRequiredViewAsType(source, R.id.txt_share_wx_friend, "field 'txtWXFriend'", TextView.class);
    target.txtWXCircle = Utils.findRequiredViewAsType(source, R.id.txt_share_wx_circle, "field 'txtWXCircle'", TextView.class);
    target.txtQQZone = Utils.findRequiredViewAsType(source, R.id.txt_share_qq_zone, "field 'txtQQZone'", TextView.class);
    target.txtSinaWeb = Utils.findRequiredViewAsType(source, R.id.txt_share_sina_web, "field 'txtSinaWeb'", TextView.class);
    target.txtCopyLink = Utils.findRequiredViewAsType(source, R.id.txt_copy_link, "field 'txtCopyLink'", TextView.class);
    target.txtSystemShare = Utils.findRequiredViewAsType(source, R.id.txt_system_share, "field 'txtSystemShare'", TextView.class);
    target.txtReport = Utils.findRequiredViewAsType(source, R.id.txt_report, "field 'txtReport'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_share_cancel, "field 'txtCancel'", TextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    target.txtShareSinaWeb2 = Utils.findRequiredViewAsType(source, R.id.txt_share_sina_web2, "field 'txtShareSinaWeb2'", TextView.class);
    target.viewShareDiving = Utils.findRequiredView(source, R.id.view_share_diving, "field 'viewShareDiving'");
    target.llShareTools = Utils.findRequiredViewAsType(source, R.id.ll_share_tools, "field 'llShareTools'", LinearLayout.class);
    target.txtShareTitle = Utils.findRequiredViewAsType(source, R.id.txt_share_title, "field 'txtShareTitle'", TextView.class);
    target.txtShareDesc = Utils.findRequiredViewAsType(source, R.id.txt_share_desc, "field 'txtShareDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the member before touching fields makes unbind
    // one-shot: a second call finds null and throws.
    BaseShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so code in
    // BaseShareActivity that runs afterwards, such as its delayed callbacks, has to check these
    // fields for null.
    target.viewShareTop = null;
    target.llShare = null;
    target.txtQQFriend = null;
    target.txtWXFriend = null;
    target.txtWXCircle = null;
    target.txtQQZone = null;
    target.txtSinaWeb = null;
    target.txtCopyLink = null;
    target.txtSystemShare = null;
    target.txtReport = null;
    target.txtCancel = null;
    target.txtDelete = null;
    target.txtShareSinaWeb2 = null;
    target.viewShareDiving = null;
    target.llShareTools = null;
    target.txtShareTitle = null;
    target.txtShareDesc = null;
  }
}
