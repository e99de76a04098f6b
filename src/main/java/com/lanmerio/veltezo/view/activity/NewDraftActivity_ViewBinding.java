/*
 * Binds NewDraftActivity's two view fields. The constructor looks up each id in the source view
 * and casts the result to the field's type, failing if the view is missing. unbind nulls both
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;

public class NewDraftActivity_ViewBinding implements Unbinder {
  private NewDraftActivity target;

  public NewDraftActivity_ViewBinding(NewDraftActivity target, View source) {
    this.target = target;

    target.adraftRecycleView = Utils.findRequiredViewAsType(source, R.id.adraft_recycle_view, "field 'adraftRecycleView'", AdvancedRecyclerView.class);
    target.adraftTextTop = Utils.findRequiredViewAsType(source, R.id.adraft_text_top, "field 'adraftTextTop'", TextView.class);
  }

  @Override
  public void unbind() {
    NewDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adraftRecycleView = null;
    target.adraftTextTop = null;
  }
}
