/*
 * Fills the view fields of an OtherCenterAdapterS.OtherCenterHeaderHolder from its inflated layout
 * and later clears them. The constructor looks up eleven views by id under the given root and
 * stores each one in the holder. unbind drops its own holder reference first and then nulls every
 * field, so the holder no longer holds those views. Each instance can be unbound once; a second
 * call finds target null and throws.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class OtherCenterAdapterS$OtherCenterHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private OtherCenterAdapterS.OtherCenterHeaderHolder target;

  public OtherCenterAdapterS$OtherCenterHeaderHolder_ViewBinding(
      OtherCenterAdapterS.OtherCenterHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, and the quoted text names the field in that error. imageBg takes the header image id,
    // while imgIcon takes the icon id.
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.img_os_header, "field 'imageBg'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_os_icon, "field 'imgIcon'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_os_attention, "field 'tvAttention'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_os_nickname, "field 'tvNickname'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_os_sign, "field 'tvSign'", TextView.class);
    target.tvDzCount = Utils.findRequiredViewAsType(source, R.id.tv_os_dz_count, "field 'tvDzCount'", TextView.class);
    target.tvAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_os_attention_count, "field 'tvAttentionCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_os_fans_count, "field 'tvFansCount'", TextView.class);
    target.mTvOsGender = Utils.findRequiredViewAsType(source, R.id.tv_os_gender, "field 'mTvOsGender'", TextView.class);
    target.mTvOsAge = Utils.findRequiredViewAsType(source, R.id.tv_os_age, "field 'mTvOsAge'", TextView.class);
    target.mTvOsZodiac = Utils.findRequiredViewAsType(source, R.id.tv_os_zodiac, "field 'mTvOsZodiac'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherCenterAdapterS.OtherCenterHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind on this instance fails at the
    // check above.
    this.target = null;

    target.imageBg = null;
    target.imgIcon = null;
    target.tvAttention = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.tvDzCount = null;
    target.tvAttentionCount = null;
    target.tvFansCount = null;
    target.mTvOsGender = null;
    target.mTvOsAge = null;
    target.mTvOsZodiac = null;
  }
}
