/*
 * Binds the menu's text view and divider view into the target's fields when constructed, using the
 * layout ids, and clears both fields on unbind; the target reference is nulled first, so a second
 * unbind throws IllegalStateException.
 */
package com.lanmerio.veltezo.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MyVideoRlMenu_ViewBinding implements Unbinder {
  private MyVideoRlMenu target;

  public MyVideoRlMenu_ViewBinding(MyVideoRlMenu target, View source) {
    this.target = target;

    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.tv_my_video_menu, "field 'txtMenu'", TextView.class);
    target.menuDivider = Utils.findRequiredView(source, R.id.v_my_video_menu, "field 'menuDivider'");
  }

  @Override
  public void unbind() {
    MyVideoRlMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMenu = null;
    target.menuDivider = null;
  }
}
