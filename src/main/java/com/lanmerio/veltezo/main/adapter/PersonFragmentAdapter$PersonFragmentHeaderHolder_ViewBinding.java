/*
 * Connects the person-center header holder to its layout. The constructor resolves fourteen views,
 * among them the custom header banner, the Banner carousel, the circular avatar and the money-tip
 * image, and assigns each one to the holder field of the same role; unbind undoes this. The
 * adapter's header binding reads these fields, so every id must exist in the inflated header
 * layout before the holder can be created.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.GetMoneyTipImage;
import com.lanmerio.veltezo.widgets.PersonHeaderBanner;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;
import com.youth.banner.Banner;

public class PersonFragmentAdapter$PersonFragmentHeaderHolder_ViewBinding implements Unbinder {
  private PersonFragmentAdapter.PersonFragmentHeaderHolder target;

  public PersonFragmentAdapter$PersonFragmentHeaderHolder_ViewBinding(
      PersonFragmentAdapter.PersonFragmentHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // if the id is missing from source or the view found is not of the requested class. A layout
    // change therefore fails when the holder is created, not later as a null field.
    target.rlHeaderBanner = Utils.findRequiredViewAsType(source, R.id.rl_pheader_banner, "field 'rlHeaderBanner'", PersonHeaderBanner.class);
    target.imgHe = Utils.findRequiredViewAsType(source, R.id.img_pheader, "field 'imgHe'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_pheader_icon, "field 'imgIcon'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_pheader_nickname, "field 'tvNickname'", TextView.class);
    target.tvInvateCode = Utils.findRequiredViewAsType(source, R.id.tv_pheader_invate_code, "field 'tvInvateCode'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_pheader_copy, "field 'tvCopy'", TextView.class);
    target.llDzCount = Utils.findRequiredViewAsType(source, R.id.ll_pheader_dz_count, "field 'llDzCount'", LinearLayout.class);
    target.tvDzCount = Utils.findRequiredViewAsType(source, R.id.tv_pheader_dz_count, "field 'tvDzCount'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_pheader_money, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_pheader_money, "field 'tvMoney'", TextView.class);
    target.llTodayCoin = Utils.findRequiredViewAsType(source, R.id.ll_pheader_today_coin, "field 'llTodayCoin'", LinearLayout.class);
    target.tvTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_pheader_today_coin, "field 'tvTodayCoin'", TextView.class);
    target.p2Banner = Utils.findRequiredViewAsType(source, R.id.p2_pheader_banner, "field 'p2Banner'", Banner.class);
    target.imgClickGetMoney = Utils.findRequiredViewAsType(source, R.id.img_pheader_click_get_money, "field 'imgClickGetMoney'", GetMoneyTipImage.class);
  }

  @Override
  public void unbind() {
    PersonFragmentAdapter.PersonFragmentHeaderHolder target = this.target;
    // The holder is copied into a local and the field is cleared before anything else. The rest of
    // the method can still null every view, while a second call stops at the null check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;
    target.rlHeaderBanner = null;
    target.imgHe = null;
    target.imgIcon = null;
    target.tvNickname = null;
    target.tvInvateCode = null;
    target.tvCopy = null;
    target.llDzCount = null;
    target.tvDzCount = null;
    target.llMoney = null;
    target.tvMoney = null;
    target.llTodayCoin = null;
    target.tvTodayCoin = null;
    target.p2Banner = null;
    target.imgClickGetMoney = null;
  }
}
