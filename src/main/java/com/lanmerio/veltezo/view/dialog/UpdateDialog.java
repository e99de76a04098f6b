/*
 * Shows an update prompt built from an UpdateModel: its description text, an update button, and an
 * ignore button unless the update is forced. The constructor inflates, binds and fills the views
 * at once. It also turns off back and outside-tap cancelling, so only the buttons close the
 * dialog. Each button passes the model to its optional listener and then cancels the dialog.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.model.UpdateModel;

public class UpdateDialog extends Dialog {

  @BindView(R.id.du_text_desc)
  TextView duTextDesc;
  @BindView(R.id.du_btn_ignore)
  Button duBtnIgnore;
  @BindView(R.id.du_btn_update)
  Button duBtnUpdate;
  @BindView(R.id.du_view_lin)
  View duViewLin;

  /**
   * May be null; the views then keep their layout defaults and the listeners receive null.
   */
  private UpdateModel model;
  private OnUpdateListener updateListener;

  private OnIgnoreListener ignoreListener;

  public void setUpdateListener(OnUpdateListener updateListener) {
    this.updateListener = updateListener;
  }

  public void setIgnoreListener(OnIgnoreListener ignoreListener) {
    this.ignoreListener = ignoreListener;
  }

  public interface OnUpdateListener {
    void onUpdate(UpdateModel model);
  }

  public interface OnIgnoreListener {
    void onIgnore(UpdateModel model);
  }

  public UpdateDialog(Context context, UpdateModel model) {
    this(context, R.style.AlphaDialog, model);
  }

  public UpdateDialog(Context context, int themeResId, UpdateModel model) {
    super(context, themeResId);
    this.model = model;
    initView();
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }

  private void initView() {
    setContentView(R.layout.dialog_update);
    ButterKnife.bind(this);
    showModel(model);
  }

  private void showModel(UpdateModel model) {
    if (model != null) {
      duTextDesc.setText(model.getInfo());
      // An is_force of 1 means a forced update: the ignore button and its divider are hidden, and
      // the update button gets the bottom selector instead of the right-bottom one. Any other
      // value shows both buttons with the right-bottom background.
      if (model.getIs_force() == 1) {
        // 强制更新
        duViewLin.setVisibility(View.GONE);
        duBtnIgnore.setVisibility(View.GONE);
        duBtnUpdate.setBackgroundResource(R.drawable.selector_dialog_bottom);
      } else {
        duBtnIgnore.setVisibility(View.VISIBLE);
        duViewLin.setVisibility(View.VISIBLE);
        duBtnUpdate.setBackgroundResource(R.drawable.selector_dialog_rightbottom);
      }
    }
  }

  /**
   * Views are bound in the constructor, so this can be called before show.
   */
  public void setUpdateText(String content) {
    duBtnUpdate.setText(content);
  }

  @OnClick(R.id.du_btn_ignore)
  public void onIgnoreClick() {

    if (ignoreListener != null) {
      ignoreListener.onIgnore(model);
    }
    cancel();
  }

  @OnClick(R.id.du_btn_update)
  public void onUpdateClick() {

    if (updateListener != null) {
      updateListener.onUpdate(model);
    }
    cancel();
  }

  @Override
  public void cancel() {
    super.cancel();
  }
}
