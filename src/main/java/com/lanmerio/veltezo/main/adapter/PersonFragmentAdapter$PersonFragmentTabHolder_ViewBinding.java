/*
 * Finds the collections and likes tab text views in the tab row and assigns them to the tab
 * holder, then nulls them on unbind so the holder drops its view references.
 */
package com.lanmerio.veltezo.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonFragmentAdapter$PersonFragmentTabHolder_ViewBinding implements Unbinder {
  private PersonFragmentAdapter.PersonFragmentTabHolder target;

  public PersonFragmentAdapter$PersonFragmentTabHolder_ViewBinding(
      PersonFragmentAdapter.PersonFragmentTabHolder target, View source) {
    this.target = target;

    target.tvCollections = Utils.findRequiredViewAsType(source, R.id.tv_collections, "field 'tvCollections'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonFragmentAdapter.PersonFragmentTabHolder target = this.target;
    // Because target is cleared before the fields, calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); this.target = null;
    target.tvCollections = null;
    target.tvLikes = null;
  }
}
