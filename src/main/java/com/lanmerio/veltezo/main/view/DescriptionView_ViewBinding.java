/*
 * Binds the sixteen view fields of DescriptionView to views found by id under a source view, and
 * clears them on unbind. DescriptionView reaches this class through ButterKnife.bind(this), so the
 * source is that view itself, which holds the inflated content. Every lookup is type-checked, so a
 * missing id or a mismatched class throws while binding.
 */
package com.lanmerio.veltezo.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.floatcomment.widgets.FloatCommentLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.TimeProgress;

public class DescriptionView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind. The field is null afterward, which marks the binding as
   * spent.
   */
  private DescriptionView target;

  /**
   * Every field is fetched with findRequiredViewAsType, so each id must exist under source with a
   * view castable to the declared class. The quoted name identifies the field in the
   * IllegalStateException thrown on failure.
   */
  public DescriptionView_ViewBinding(DescriptionView target, View source) {
    this.target = target;

    target.floatCommentLayout = Utils.findRequiredViewAsType(source, R.id.float_comment_layout, "field 'floatCommentLayout'", FloatCommentLayout.class);
    target.llVerifyTips = Utils.findRequiredViewAsType(source, R.id.ll_verify_tips, "field 'llVerifyTips'", LinearLayout.class);
    target.ivVerifyTips = Utils.findRequiredViewAsType(source, R.id.img_verify_tips, "field 'ivVerifyTips'", ImageView.class);
    target.tvVerifyTips = Utils.findRequiredViewAsType(source, R.id.txt_verify_tips, "field 'tvVerifyTips'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vmc_text_title, "field 'tvTitle'", TextView.class);
    target.llMusic = Utils.findRequiredViewAsType(source, R.id.layout_music, "field 'llMusic'", LinearLayout.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.llDangerContainer = Utils.findRequiredViewAsType(source, R.id.bottom_video_danger_tip, "field 'llDangerContainer'", LinearLayout.class);
    target.tvDangerTips = Utils.findRequiredViewAsType(source, R.id.video_bottom_danger_tip, "field 'tvDangerTips'", TextView.class);
    target.timeProgress = Utils.findRequiredViewAsType(source, R.id.vmc_time_progress, "field 'timeProgress'", TimeProgress.class);
    target.llTagTopic = Utils.findRequiredViewAsType(source, R.id.ll_tag_topic, "field 'llTagTopic'", LinearLayout.class);
    target.ivTagTopic = Utils.findRequiredViewAsType(source, R.id.iv_tag_topic, "field 'ivTagTopic'", ImageView.class);
    target.tvTagTopic = Utils.findRequiredViewAsType(source, R.id.tv_tag_topic, "field 'tvTagTopic'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first means a second call finds null and throws.
    DescriptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, DescriptionView's view fields are null. Its guarded methods, such as
    // setFloatComment, stop and updateProgress, return early, while unguarded ones such as
    // updateMusic dereference null.
    target.floatCommentLayout = null;
    target.llVerifyTips = null;
    target.ivVerifyTips = null;
    target.tvVerifyTips = null;
    target.tvTitle = null;
    target.llMusic = null;
    target.tvMusic = null;
    target.llDangerContainer = null;
    target.tvDangerTips = null;
    target.timeProgress = null;
    target.llTagTopic = null;
    target.ivTagTopic = null;
    target.tvTagTopic = null;
    target.llTag = null;
    target.ivTag = null;
    target.tvTag = null;
  }
}
