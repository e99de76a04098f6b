/*
 * Connects PersonGroupView4 to its inflated layout. The constructor looks up each of the seven
 * bound children by id in source and assigns them to the view's fields, and unbind releases them.
 * A missing id makes the lookup throw with the field name, so the layout must contain every id
 * listed.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonGroupView4_ViewBinding implements Unbinder {
  private PersonGroupView4 target;

  public PersonGroupView4_ViewBinding(PersonGroupView4 target, View source) {
    this.target = target;

    target.mVpg4TextName = Utils.findRequiredViewAsType(source, R.id.vpg4_text_name, "field 'mVpg4TextName'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.vpg4_ll_desc, "field 'llDesc'", LinearLayout.class);
    target.mVpg4TextDesc = Utils.findRequiredViewAsType(source, R.id.vpg4_text_desc, "field 'mVpg4TextDesc'", TextView.class);
    target.mVpg4RedDot = Utils.findRequiredView(source, R.id.vpg4_red_dot, "field 'mVpg4RedDot'");
    target.mVpg4LlReleaseVideo = Utils.findRequiredViewAsType(source, R.id.vpg4_ll_release_video, "field 'mVpg4LlReleaseVideo'", LinearLayout.class);
    // This field is bound as a TextView to vpg4_tv_release_video, which is the view that receives
    // the release-video click.
    target.mVpg4ImgRelaseVideo = Utils.findRequiredViewAsType(source, R.id.vpg4_tv_release_video, "field 'mVpg4ImgRelaseVideo'", TextView.class);
    target.mVpg4TextNameRight = Utils.findRequiredViewAsType(source, R.id.vpg4_text_name_right, "field 'mVpg4TextNameRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonGroupView4 target = this.target;
    // unbind is allowed once; calling it again throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpg4TextName = null;
    target.llDesc = null;
    target.mVpg4TextDesc = null;
    target.mVpg4RedDot = null;
    target.mVpg4LlReleaseVideo = null;
    target.mVpg4ImgRelaseVideo = null;
    target.mVpg4TextNameRight = null;
  }
}
