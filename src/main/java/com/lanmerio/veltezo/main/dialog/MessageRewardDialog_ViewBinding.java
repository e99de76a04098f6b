/*
 * Binds MessageRewardDialog's five view fields by id and casts each to its declared type. It then
 * gives the close and confirm views debouncing listeners that call onViewClicked, which dispatches
 * on the view id. Those two views are stored only here, not on the dialog, so unbind can detach
 * their listeners. unbind nulls everything once; calling it again throws IllegalStateException.
 */
package com.lanmerio.veltezo.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class MessageRewardDialog_ViewBinding implements Unbinder {
  private MessageRewardDialog target;

  private View closeView;

  private View confirmView;

  public MessageRewardDialog_ViewBinding(final MessageRewardDialog target, View source) {
    this.target = target;

    View view;
    target.messageReward1 = Utils.findRequiredViewAsType(source, R.id.message_reward_1, "field 'messageReward1'", TextView.class);
    target.messageRewardArea1 = Utils.findRequiredViewAsType(source, R.id.message_reward_area_1, "field 'messageRewardArea1'", LinearLayout.class);
    target.messageRewardPlus = Utils.findRequiredViewAsType(source, R.id.message_reward_plus, "field 'messageRewardPlus'", ImageView.class);
    target.messageReward2 = Utils.findRequiredViewAsType(source, R.id.message_reward_2, "field 'messageReward2'", TextView.class);
    target.messageRewardArea2 = Utils.findRequiredViewAsType(source, R.id.message_reward_area_2, "field 'messageRewardArea2'", LinearLayout.class);
    // The close view is looked up only for its click, so the description names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.message_reward_dialog_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_reward_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.messageReward1 = null;
    target.messageRewardArea1 = null;
    target.messageRewardPlus = null;
    target.messageReward2 = null;
    target.messageRewardArea2 = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
