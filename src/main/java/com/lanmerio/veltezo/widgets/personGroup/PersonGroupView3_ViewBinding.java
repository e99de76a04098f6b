/*
 * Connects PersonGroupView3 to its inflated layout. The constructor finds each bound child by id
 * in source and assigns it to the view's fields, and unbind sets them back to null. A missing id
 * makes the lookup throw, naming the field, so all four ids must exist in the layout.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonGroupView3_ViewBinding implements Unbinder {
  private PersonGroupView3 target;

  public PersonGroupView3_ViewBinding(PersonGroupView3 target, View source) {
    this.target = target;

    target.mVpg3ImgIcon = Utils.findRequiredViewAsType(source, R.id.vpg3_img_icon, "field 'mVpg3ImgIcon'", ImageView.class);
    target.mVpg3TextName = Utils.findRequiredViewAsType(source, R.id.vpg3_text_name, "field 'mVpg3TextName'", TextView.class);
    target.mVpg3ViewDot = Utils.findRequiredView(source, R.id.vpg3_view_dot, "field 'mVpg3ViewDot'");
    target.mVpg3TextDesc = Utils.findRequiredViewAsType(source, R.id.vpg3_text_desc, "field 'mVpg3TextDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonGroupView3 target = this.target;
    // Only one unbind is allowed; a repeat call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpg3ImgIcon = null;
    target.mVpg3TextName = null;
    target.mVpg3ViewDot = null;
    target.mVpg3TextDesc = null;
  }
}
