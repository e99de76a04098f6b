/*
 * Looks up a SurfaceView, a back RelativeLayout, a TextView and a RecyclerView by id in the given
 * root view and assigns them to SetCoverActivity's fields. The required lookups throw if an id is
 * missing or the view has another type. unbind clears the four fields and the stored target, and
 * calling it twice throws IllegalStateException.
 */
package com.lanmerio.veltezo.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class SetCoverActivity_ViewBinding implements Unbinder {
  private SetCoverActivity target;

  public SetCoverActivity_ViewBinding(SetCoverActivity target, View source) {
    this.target = target;

    target.ascSurfaceView = Utils.findRequiredViewAsType(source, R.id.asc_surface_view, "field 'ascSurfaceView'", SurfaceView.class);
    // rl_choose_cover_back and recy_choose_cover are the same ids that
    // SetCoverActivityS_ViewBinding binds.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_choose_cover_back, "field 'rlBack'", RelativeLayout.class);
    target.txtComplete = Utils.findRequiredViewAsType(source, R.id.txt_choose_cover_complete, "field 'txtComplete'", TextView.class);
    target.recyCoverList = Utils.findRequiredViewAsType(source, R.id.recy_choose_cover, "field 'recyCoverList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetCoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ascSurfaceView = null;
    target.rlBack = null;
    target.txtComplete = null;
    target.recyCoverList = null;
  }
}
