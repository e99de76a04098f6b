/*
 * Connects PersonGroupView2 to its inflated layout. The constructor looks up each bound child by
 * id in source and stores it in the view's fields, and unbind clears them again. The findRequired
 * lookups throw, naming the field, when an id is absent, so every id here must exist in the
 * layout.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonGroupView2_ViewBinding implements Unbinder {
  private PersonGroupView2 target;

  public PersonGroupView2_ViewBinding(PersonGroupView2 target, View source) {
    this.target = target;

    target.mVpg2ImgIcon = Utils.findRequiredViewAsType(source, R.id.vpg2_img_icon, "field 'mVpg2ImgIcon'", ImageView.class);
    target.mVpg2TextName = Utils.findRequiredViewAsType(source, R.id.vpg2_text_name, "field 'mVpg2TextName'", TextView.class);
    target.mVpg2TextDesc = Utils.findRequiredViewAsType(source, R.id.vpg2_text_desc, "field 'mVpg2TextDesc'", TextView.class);
    target.vpg2ViewDot = Utils.findRequiredView(source, R.id.vpg2_view_dot, "field 'vpg2ViewDot'");
  }

  @Override
  public void unbind() {
    PersonGroupView2 target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpg2ImgIcon = null;
    target.mVpg2TextName = null;
    target.mVpg2TextDesc = null;
    target.vpg2ViewDot = null;
  }
}
