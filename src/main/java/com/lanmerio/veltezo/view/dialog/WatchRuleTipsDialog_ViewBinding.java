/*
 * Fills WatchRuleTipsDialog's three @BindView fields from the given view tree and clears them on
 * unbind. Each lookup throws, naming the field, if the id is absent or of another type. No
 * listeners are attached here, so unbind only nulls fields. target going null marks the binding as
 * spent, and a second unbind throws.
 */
package com.lanmerio.veltezo.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

/**
 * @FileName:com.lanmerio.veltezo.view.dialog.WatchRuleTipsDialog_ViewBinding.java
 */
public class WatchRuleTipsDialog_ViewBinding implements Unbinder {
    private WatchRuleTipsDialog target;

    public WatchRuleTipsDialog_ViewBinding(WatchRuleTipsDialog target, View source) {
        this.target = target;

        target.mClose = Utils.findRequiredViewAsType(source, R.id.img_atre_close, "field 'mClose'", ImageView.class);
        target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'mBtnOk'", TextView.class);
        // Bound only as ViewGroup, but createRuleView later casts row params to
        // LinearLayout.LayoutParams, which depends on this view's real type.
        target.mRuleGroup = Utils.findRequiredViewAsType(source, R.id.ruleGroup, "field 'mRuleGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        WatchRuleTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClose = null;
        target.mBtnOk = null;
        target.mRuleGroup = null;
    }
}
