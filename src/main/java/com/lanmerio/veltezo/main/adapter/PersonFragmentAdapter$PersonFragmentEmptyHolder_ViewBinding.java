/*
 * Fills the empty-state holder's message text view from the item view when it is built, and clears
 * it on unbind so the holder no longer keeps a reference to the view.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonFragmentAdapter$PersonFragmentEmptyHolder_ViewBinding implements Unbinder {
  private PersonFragmentAdapter.PersonFragmentEmptyHolder target;

  public PersonFragmentAdapter$PersonFragmentEmptyHolder_ViewBinding(
      PersonFragmentAdapter.PersonFragmentEmptyHolder target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.empty_person_collection, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonFragmentAdapter.PersonFragmentEmptyHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;
    target.tvMsg = null;
  }
}
