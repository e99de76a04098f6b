/*
 * Binds the editor activity's annotated view fields by hand in the ButterKnife pattern. The
 * constructor looks each view up by id in the source view, checks its type and writes it into the
 * activity's package-private fields. unbind writes null back into the same fields. It needs the
 * layout already inflated into source, and each instance can be unbound once.
 */
package com.lanmerio.veltezo.record.edit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivano.core.view.SureTextureView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.ItemImageWithTextView;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.widgets.editVideo.EditUIGroup;

public class EditorActivityS_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private EditorActivityS target;

    public EditorActivityS_ViewBinding(EditorActivityS target, View source) {
        this.target = target;

        // Fields are assigned in this order; a failure part-way leaves earlier fields set and
        // later ones untouched.
        target.activityEditor = Utils.findRequiredViewAsType(source, R.id.activity_editor, "field 'activityEditor'", RelativeLayout.class);
        target.aeditorImgCancel = Utils.findRequiredViewAsType(source, R.id.aeditor_img_cancel, "field 'aeditorImgCancel'", ImageView.class);
        target.aeditorTextIntroduce = Utils.findRequiredViewAsType(source, R.id.aeditor_edt_introduce, "field 'aeditorTextIntroduce'", TextView.class);
        target.tagTips = Utils.findRequiredViewAsType(source, R.id.txt_tag_tips, "field 'tagTips'", TextView.class);
        target.imgSaveVideoToLocal = Utils.findRequiredViewAsType(source, R.id.img_save_video_to_local, "field 'imgSaveVideoToLocal'", ImageView.class);
        target.txSaveVideoToLocal = Utils.findRequiredViewAsType(source, R.id.tx_save_video_to_local, "field 'txSaveVideoToLocal'", TextView.class);
        target.llSaveVideoToLocal = Utils.findRequiredViewAsType(source, R.id.ll_save_video_to_local, "field 'llSaveVideoToLocal'", LinearLayout.class);
        target.aeditorTextSave = Utils.findRequiredViewAsType(source, R.id.aeditor_text_save, "field 'aeditorTextSave'", TextView.class);
        target.aeditorTextPublish = Utils.findRequiredViewAsType(source, R.id.aeditor_text_publish, "field 'aeditorTextPublish'", TextView.class);
        target.aeditorLlBottom = Utils.findRequiredViewAsType(source, R.id.aeditor_rl_bottom, "field 'aeditorLlBottom'", LinearLayout.class);
        target.changeCover = Utils.findRequiredViewAsType(source, R.id.change_cover, "field 'changeCover'", FrameLayout.class);
        target.txtAddTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'txtAddTag'", TextView.class);
        target.llEditToolFilter = Utils.findRequiredViewAsType(source, R.id.ll_takevideo_endfilter, "field 'llEditToolFilter'", LinearLayout.class);
        target.llEditToolMusic = Utils.findRequiredViewAsType(source, R.id.ll_takevideo_endmusic, "field 'llEditToolMusic'", LinearLayout.class);
        target.llEditToolVolume = Utils.findRequiredViewAsType(source, R.id.ll_takevideo_endvolume, "field 'llEditToolVolume'", LinearLayout.class);
        target.aeditorLlSurfaceview = Utils.findRequiredViewAsType(source, R.id.aeditor_ll_surfaceview, "field 'aeditorLlSurfaceview'", RelativeLayout.class);
        // The preview surface is cast to SureTextureView, the type the activity's getVideoView
        // returns.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.aeditor_texture_view, "field 'textureView'", SureTextureView.class);
        target.llEditUI = Utils.findRequiredViewAsType(source, R.id.ll_edit_ui, "field 'llEditUI'", EditUIGroup.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_edits_cover, "field 'imgCover'", RoundedImageView.class);
        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", FrameLayout.class);
        target.llFilterMusic = Utils.findRequiredViewAsType(source, R.id.ll_filter_music, "field 'llFilterMusic'", LinearLayout.class);
        target.publishTip = Utils.findRequiredViewAsType(source, R.id.publish_tip, "field 'publishTip'", ImageView.class);
        target.llCutMusic = Utils.findRequiredViewAsType(source, R.id.ll_cut_music, "field 'llCutMusic'", ItemImageWithTextView.class);
    }

    /**
     * Releases the view references so the activity no longer holds them.
     */
    @Override
    public void unbind() {
        EditorActivityS target = this.target;
        // A second unbind finds target null and throws, so each binding instance can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the same fields the constructor set; code in the activity that reads them
        // afterwards, such as hideSystemUiTask's textureView check, sees null.
        target.activityEditor = null;
        target.aeditorImgCancel = null;
        target.aeditorTextIntroduce = null;
        target.tagTips = null;
        target.imgSaveVideoToLocal = null;
        target.txSaveVideoToLocal = null;
        target.llSaveVideoToLocal = null;
        target.aeditorTextSave = null;
        target.aeditorTextPublish = null;
        target.aeditorLlBottom = null;
        target.changeCover = null;
        target.txtAddTag = null;
        target.llEditToolFilter = null;
        target.llEditToolMusic = null;
        target.llEditToolVolume = null;
        target.aeditorLlSurfaceview = null;
        target.textureView = null;
        target.llEditUI = null;
        target.imgCover = null;
        target.bottomContainer = null;
        target.llFilterMusic = null;
        target.publishTip = null;
        target.llCutMusic = null;
    }
}
