/*
 * Connects PersonGroupView1's icon, title, description and dot fields to the inflated layout and
 * clears them again. The constructor resolves each id. unbind sets all four fields to null and
 * throws IllegalStateException when called after the bindings were already cleared.
 */
package com.lanmerio.veltezo.widgets.personGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;

public class PersonGroupView1_ViewBinding implements Unbinder {
    private PersonGroupView1 target;

    public PersonGroupView1_ViewBinding(PersonGroupView1 target, View source) {
        this.target = target;

        target.mFpersonImgInviteIcon = Utils.findRequiredViewAsType(source, R.id.vpg1_img_icon, "field 'mFpersonImgInviteIcon'", ImageView.class);
        target.mFpersonTextInviteTitle = Utils.findRequiredViewAsType(source, R.id.vpg1_text_name, "field 'mFpersonTextInviteTitle'", TextView.class);
        target.mFpersonTextInviteDesc = Utils.findRequiredViewAsType(source, R.id.vpg1_text_desc, "field 'mFpersonTextInviteDesc'", TextView.class);
        // The dot is bound as a plain View, so any view type works for vpg1_view_dot; the other
        // three must match their declared types or the lookup fails.
        target.vpg1_dot = Utils.findRequiredView(source, R.id.vpg1_view_dot, "field 'vpg1_dot'");
    }

    @Override
    public void unbind() {
        PersonGroupView1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFpersonImgInviteIcon = null;
        target.mFpersonTextInviteTitle = null;
        target.mFpersonTextInviteDesc = null;
        target.vpg1_dot = null;

    }
}
