/*
 * Connects the cut activity's five view fields to their layout views by id and clears them again.
 * Each lookup also checks the view's type, so a missing or mistyped view makes construction throw.
 * unbind may be called at most once.
 */
package com.lanmerio.veltezo.record.cut;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivano.core.view.SureTextureView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.DragScaleView;

/**
 * 视频剪切界面
 */
public class CutVideoActivityS_ViewBinding implements Unbinder {
    private CutVideoActivityS target;

    public CutVideoActivityS_ViewBinding(CutVideoActivityS activity, View view) {
        this.target = activity;

        // A failed lookup throws at that point, so the fields after it stay unset.
        activity.recyVideoList = Utils.findRequiredViewAsType(view, R.id.recy_video_list, "field 'recyVideoList'", RecyclerView.class);
        activity.dragScaleView = Utils.findRequiredViewAsType(view, R.id.dragScacleView, "field 'dragScaleView'", DragScaleView.class);
        activity.txtSelectTime = Utils.findRequiredViewAsType(view, R.id.txt_had_select_time, "field 'txtSelectTime'", TextView.class);
        activity.imgCutConfirm = Utils.findRequiredViewAsType(view, R.id.img_cut_confirm, "field 'imgCutConfirm'", Button.class);
        activity.textureView = Utils.findRequiredViewAsType(view, R.id.texture_view_cut, "field 'textureView'", SureTextureView.class);
    }

    @Override
    public void unbind() {
        CutVideoActivityS target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call throw instead of nulling the fields
        // twice.
        this.target = null;

        target.recyVideoList = null;
        target.dragScaleView = null;
        target.txtSelectTime = null;
        target.imgCutConfirm = null;
        target.textureView = null;
    }
}
