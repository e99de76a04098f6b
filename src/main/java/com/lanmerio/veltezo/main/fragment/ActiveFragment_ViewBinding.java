/*
 * Looks up each of ActiveFragment's twelve annotated views by id and type and writes it into the
 * matching field of the target. unbind sets all twelve fields back to null. Unlike the dialog
 * binding, it attaches no click listeners.
 */
package com.lanmerio.veltezo.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.treasure.TreasureChestView;
import com.youth.banner.Banner;

public class ActiveFragment_ViewBinding implements Unbinder {
    /**
     * The target is set to null on unbind, so this field also records whether the bindings are
     * still in place.
     */
    private ActiveFragment target;

    public ActiveFragment_ViewBinding(ActiveFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        // The fields are assigned directly, so they cannot be private in ActiveFragment.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.titleCenterLayout = Utils.findRequiredViewAsType(source, R.id.title_center_layout, "field 'titleCenterLayout'", LinearLayout.class);
        target.toolbarBtnLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_left, "field 'toolbarBtnLeft'", ImageView.class);
        target.titleLeftLayout = Utils.findRequiredViewAsType(source, R.id.title_left_layout, "field 'titleLeftLayout'", LinearLayout.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", TextView.class);
        target.titleRightLayout = Utils.findRequiredViewAsType(source, R.id.title_right_layout, "field 'titleRightLayout'", LinearLayout.class);
        target.customBarDef = Utils.findRequiredViewAsType(source, R.id.custom_bar_def, "field 'customBarDef'", RelativeLayout.class);
        target.bannerActive = Utils.findRequiredViewAsType(source, R.id.banner_active, "field 'bannerActive'", Banner.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.treasureChestView = Utils.findRequiredViewAsType(source, R.id.treasure_chest, "field 'treasureChestView'", TreasureChestView.class);
    }

    @Override
    public void unbind() {
        ActiveFragment target = this.target;
        // ActiveFragment.onDestroyView calls this method, and a second call on the same instance
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the null checks in ActiveFragment make late lifecycle or
        // presenter callbacks do nothing.
        target.toolbarTitle = null;
        target.subTitle = null;
        target.titleCenterLayout = null;
        target.toolbarBtnLeft = null;
        target.titleLeftLayout = null;
        target.tvTitleRight = null;
        target.ivTitleRight = null;
        target.titleRightLayout = null;
        target.customBarDef = null;
        target.bannerActive = null;
        target.smartRefreshLayout = null;
        target.treasureChestView = null;
    }
}
