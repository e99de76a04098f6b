/*
 * Looks up the single message TextView of a PersonFragmentEmptyHolder by id at construction,
 * failing if it is absent or not a TextView. The first unbind nulls it again, and any later unbind
 * throws.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class OtherCenterAdapterS$PersonFragmentEmptyHolder_ViewBinding implements Unbinder {
  private OtherCenterAdapterS.PersonFragmentEmptyHolder target;

  public OtherCenterAdapterS$PersonFragmentEmptyHolder_ViewBinding(
      OtherCenterAdapterS.PersonFragmentEmptyHolder target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.empty_person_collection, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherCenterAdapterS.PersonFragmentEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
  }
}
