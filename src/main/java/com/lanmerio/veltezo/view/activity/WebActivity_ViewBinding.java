/*
 * Binds WebActivity's views and click handlers for ButterKnife. The constructor finds each
 * required view in source by id and assigns it to the matching WebActivity field. For each
 * clickable view it also installs a DebouncingOnClickListener that calls the annotated method, and
 * keeps the view so unbind can remove that listener. unbind clears the target reference first,
 * then every bound field and listener, and can succeed only once.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.CustomWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewTextClear;

  private View viewTextClose;

  private View viewImgShare;

  private View viewGoBackContent;

  private View viewBtnClose;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // names the field in its message, so a layout that lacks one of these ids fails when binding
    // rather than later.
    target.customWebView = Utils.findRequiredViewAsType(source, R.id.aweb_view_custom_webview, "field 'customWebView'", CustomWebView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // Clickable views are looked up untyped first so the same View can both be cast into the field
    // and receive the click listener.
    view = Utils.findRequiredView(source, R.id.aweb_text_clear, "field 'mTextClear' and method 'onClearClick'");
    target.mTextClear = Utils.castView(view, R.id.aweb_text_clear, "field 'mTextClear'", TextView.class);
    viewTextClear = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not, for example, open two pages from onClearClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aweb_text_close, "field 'awebTextClose' and method 'onCloseClick'");
    target.awebTextClose = Utils.castView(view, R.id.aweb_text_close, "field 'awebTextClose'", TextView.class);
    viewTextClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aweb_img_share, "field 'awebImgShare' and method 'onViewClicked'");
    target.awebImgShare = Utils.castView(view, R.id.aweb_img_share, "field 'awebImgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'rlViewTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back_content, "field 'ivGoBackContent' and method 'onGobackBtnContentClick'");
    target.ivGoBackContent = Utils.castView(view, R.id.iv_go_back_content, "field 'ivGoBackContent'", ImageView.class);
    viewGoBackContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGobackBtnContentClick();
      }
    });
    target.flLoadingView = Utils.findRequiredViewAsType(source, R.id.fl_loading_view, "field 'flLoadingView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onBtnCloseClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views even if this binding object is still
    // referenced.
    target.customWebView = null;
    target.mTextTitle = null;
    target.mTextClear = null;
    target.awebTextClose = null;
    target.awebImgShare = null;
    target.rlViewTitle = null;
    target.ivGoBackContent = null;
    target.flLoadingView = null;
    target.btnClose = null;

    // Removing the listeners breaks the path from the views back to this binding and, through the
    // anonymous listeners, to the activity.
    viewTextClear.setOnClickListener(null);
    viewTextClear = null;
    viewTextClose.setOnClickListener(null);
    viewTextClose = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewGoBackContent.setOnClickListener(null);
    viewGoBackContent = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
