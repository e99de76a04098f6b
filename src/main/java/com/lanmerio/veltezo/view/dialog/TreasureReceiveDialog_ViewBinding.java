/*
 * Binds TreasureReceiveDialog's fields to views in its inflated layout. Clicks on the go button
 * and the close image go to onViewClicked through debouncing listeners. Every view is required, so
 * the constructor fails if any id is missing or a view has another type. The two clickable views
 * are kept so unbind can detach their listeners. unbind then nulls all nine dialog fields; it must
 * run only once, and a second call throws IllegalStateException.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class TreasureReceiveDialog_ViewBinding implements Unbinder {
  private TreasureReceiveDialog target;

  private View viewBtnGo;

  private View viewIvClose;

  public TreasureReceiveDialog_ViewBinding(final TreasureReceiveDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGoldGet = Utils.findRequiredViewAsType(source, R.id.tv_gold_get, "field 'tvGoldGet'", TextView.class);
    target.flGold = Utils.findRequiredViewAsType(source, R.id.fl_gold, "field 'flGold'", FrameLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvActiveMetric = Utils.findRequiredViewAsType(source, R.id.tv_active_metric, "field 'tvActiveMetric'", TextView.class);
    target.flActivevalue = Utils.findRequiredViewAsType(source, R.id.fl_activevalue, "field 'flActivevalue'", FrameLayout.class);
    target.tvBottomDes = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des, "field 'tvBottomDes'", TextView.class);
    // Clickable views are first looked up as plain views, so one reference can fill the field
    // after a type check and also carry the listener.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onViewClicked'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    viewBtnGo = view;
    // Debounced, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TreasureReceiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the check above instead of touching
    // fields that are already null.
    this.target = null;

    target.tvTitle = null;
    target.tvGoldGet = null;
    target.flGold = null;
    target.ivAdd = null;
    target.tvActiveMetric = null;
    target.flActivevalue = null;
    target.tvBottomDes = null;
    target.btnGo = null;
    target.ivClose = null;

    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
