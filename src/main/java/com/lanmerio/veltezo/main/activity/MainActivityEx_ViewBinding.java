/*
 * Binds four views from MainActivityEx's layout to its fields and later clears them. The
 * constructor looks up each view by id under the given root and casts it to the field's type. If a
 * view is missing or has the wrong type, it throws an exception that names the field. unbind may
 * then run only once.
 */
package com.lanmerio.veltezo.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.h5comment.widget.MessageCommentDetail;
import com.lanmerio.veltezo.main.view.AudioSwitchView;
import com.lanmerio.veltezo.main.view.BottomNavTabsLayout;
import com.lanmerio.veltezo.widgets.HomeTabComment;

public class MainActivityEx_ViewBinding implements Unbinder {
    private MainActivityEx target;

    public MainActivityEx_ViewBinding(MainActivityEx target, View source) {
        this.target = target;

        target.bottomNavTabsLayout = Utils.findRequiredViewAsType(source, R.id.bottom_nav_bar_container, "field 'bottomNavTabsLayout'", BottomNavTabsLayout.class);
        target.homeTabComment = Utils.findRequiredViewAsType(source, R.id.ll_main_comment, "field 'homeTabComment'", HomeTabComment.class);
        target.audioSwitchView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioSwitchView'", AudioSwitchView.class);
        target.messageCommentDetail = Utils.findRequiredViewAsType(source, R.id.ll_message_comment, "field 'messageCommentDetail'", MessageCommentDetail.class);
    }

    @Override
    public void unbind() {
        MainActivityEx target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.bottomNavTabsLayout = null;
        target.homeTabComment = null;
        target.audioSwitchView = null;
        target.messageCommentDetail = null;
    }
}
