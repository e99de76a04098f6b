/*
 * Binds the two tab labels and the two underline views of a PersonFragmentTabHolder, and clears
 * them in unbind. The labels are checked to be TextViews, while the underlines are fetched as
 * plain Views with no type check. A missing id fails at construction.
 */
package com.lanmerio.veltezo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class OtherCenterAdapterS$PersonFragmentTabHolder_ViewBinding implements Unbinder {
  private OtherCenterAdapterS.PersonFragmentTabHolder target;

  public OtherCenterAdapterS$PersonFragmentTabHolder_ViewBinding(
      OtherCenterAdapterS.PersonFragmentTabHolder target, View source) {
    this.target = target;

    target.tvCollections = Utils.findRequiredViewAsType(source, R.id.tv_collections, "field 'tvCollections'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    // findRequiredView only checks that the id exists, so any View subclass in the layout is
    // accepted for the underline fields.
    target.collectionBottomLine = Utils.findRequiredView(source, R.id.collection_bottom_view, "field 'collectionBottomLine'");
    target.likeBottomLine = Utils.findRequiredView(source, R.id.like_bottom_view, "field 'likeBottomLine'");
  }

  @Override
  public void unbind() {
    OtherCenterAdapterS.PersonFragmentTabHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than repeat the
    // nulling.
    this.target = null;

    target.tvCollections = null;
    target.tvLikes = null;
    target.collectionBottomLine = null;
    target.likeBottomLine = null;
  }
}
