/*
 * Binds each view field of a BottomNavTabsLayout to a view found by id under a source view, and
 * clears those fields again on unbind. The constructor resolves every reference at once, so the
 * target is either fully populated or construction throws. unbind then releases the references and
 * cannot be run twice. The bound views make up the bottom tab bar: tab containers, tab buttons,
 * per-tab underline views, badge dots, a take-video entry, a progress text and a failure image.
 */
package com.lanmerio.veltezo.main.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

/**
 * One instance serves one target. The target field is its only state and also records whether
 * unbind has already run.
 */
public class BottomNavTabsLayout_ViewBinding implements Unbinder {
  /**
   * The annotation silences the unused-declaration warning on target, which is only written here
   * and read back in unbind.
   */
  @SuppressWarnings("UnusedDeclaration")
  private BottomNavTabsLayout target;

  /**
   * Each lookup uses ButterKnife's Utils. findRequiredView throws IllegalStateException when the
   * id is absent under source, and findRequiredViewAsType also throws when the view is not of the
   * given class. The quoted field name goes into that message, so a layout missing any of these
   * ids fails here, before the target is used.
   */
  public BottomNavTabsLayout_ViewBinding(BottomNavTabsLayout target, View source) {
    this.target = target;

    // Plain View fields, such as the split line, underline views and dots, are fetched without a
    // type check because any View fits them.
    target.bottomNarBarSplit = Utils.findRequiredView(source, R.id.bottom_nav_bar_split, "field 'bottomNarBarSplit'");
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'llBottomContainer'", RelativeLayout.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.amain_view_bottom, "field 'llBottomLayout'", LinearLayout.class);
    target.flHome = Utils.findRequiredViewAsType(source, R.id.fl_bottom_nav_home, "field 'flHome'", RelativeLayout.class);
    target.flActive = Utils.findRequiredViewAsType(source, R.id.fl_bottom_nav_active, "field 'flActive'", RelativeLayout.class);
    target.flMsg = Utils.findRequiredViewAsType(source, R.id.fl_bottom_nav_msg, "field 'flMsg'", RelativeLayout.class);
    target.rlTask = Utils.findRequiredViewAsType(source, R.id.rl_bottom_nav_task, "field 'rlTask'", RelativeLayout.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.bottom_nav_rl_person, "field 'rlPerson'", RelativeLayout.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_home, "field 'btnHome'", TextView.class);
    // btnPerson is checked as a Button, while the other tab buttons are checked as TextView, so
    // the layout must use a Button or a subclass for this id.
    target.btnPerson = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_person, "field 'btnPerson'", Button.class);
    target.btnActive = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_active, "field 'btnActive'", TextView.class);
    target.btnMsg = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_msg, "field 'btnMsg'", TextView.class);
    target.btnTask = Utils.findRequiredViewAsType(source, R.id.bottom_nav_btn_task, "field 'btnTask'", TextView.class);
    target.amainTextProgress = Utils.findRequiredViewAsType(source, R.id.amain_text_progress, "field 'amainTextProgress'", TextView.class);
    target.llTakeVideo = Utils.findRequiredViewAsType(source, R.id.ll_take_video, "field 'llTakeVideo'", LinearLayout.class);
    target.ivTakeVideo = Utils.findRequiredViewAsType(source, R.id.home_tab_btn_take_video, "field 'ivTakeVideo'", ImageView.class);
    target.amainImgFail = Utils.findRequiredViewAsType(source, R.id.amain_img_fail, "field 'amainImgFail'", ImageView.class);
    target.flMyCash = Utils.findRequiredViewAsType(source, R.id.fl_my_cash, "field 'flMyCash'", FrameLayout.class);
    target.homeBottomLine = Utils.findRequiredView(source, R.id.home_bottom_line, "field 'homeBottomLine'");
    target.activeBottomLine = Utils.findRequiredView(source, R.id.active_bottom_line, "field 'activeBottomLine'");
    target.msgBottomLine = Utils.findRequiredView(source, R.id.message_bottom_line, "field 'msgBottomLine'");
    target.taskBottomLine = Utils.findRequiredView(source, R.id.task_bottom_line, "field 'taskBottomLine'");
    target.personBottomLine = Utils.findRequiredView(source, R.id.person_bottom_line, "field 'personBottomLine'");
    target.dotActive = Utils.findRequiredView(source, R.id.dot_active, "field 'dotActive'");
    target.dotTask = Utils.findRequiredView(source, R.id.dot_task, "field 'dotTask'");
    target.dotHome = Utils.findRequiredView(source, R.id.dot_index_page, "field 'dotHome'");
    target.dotMsgNum = Utils.findRequiredViewAsType(source, R.id.amain_view_mdot_num, "field 'dotMsgNum'", TextView.class);
    target.dotMsg = Utils.findRequiredView(source, R.id.amain_view_mdot, "field 'dotMsg'");
    target.dotMy = Utils.findRequiredView(source, R.id.amain_view_pdot, "field 'dotMy'");
  }

  @Override
  public void unbind() {
    // The field is copied to a local, checked, then nulled before anything is cleared. A second
    // unbind therefore throws IllegalStateException instead of running again.
    BottomNavTabsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references to the views. Any target code that reads
    // these fields after unbind sees null.
    target.bottomNarBarSplit = null;
    target.llBottomContainer = null;
    target.llBottomLayout = null;
    target.flHome = null;
    target.flActive = null;
    target.flMsg = null;
    target.rlTask = null;
    target.rlPerson = null;
    target.btnHome = null;
    target.btnPerson = null;
    target.btnActive = null;
    target.btnMsg = null;
    target.btnTask = null;
    target.amainTextProgress = null;
    target.llTakeVideo = null;
    target.ivTakeVideo = null;
    target.amainImgFail = null;
    target.flMyCash = null;
    target.homeBottomLine = null;
    target.activeBottomLine = null;
    target.msgBottomLine = null;
    target.taskBottomLine = null;
    target.personBottomLine = null;
    target.dotActive = null;
    target.dotTask = null;
    target.dotHome = null;
    target.dotMsgNum = null;
    target.dotMsg = null;
    target.dotMy = null;
  }
}
