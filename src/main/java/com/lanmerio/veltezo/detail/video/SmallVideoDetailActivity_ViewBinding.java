/*
 * Binds and clears the view fields of SmallVideoDetailActivity for ButterKnife. The constructor
 * looks up each id under source with Utils.findRequiredViewAsType and assigns the result straight
 * to the activity's package-visible fields. That call fails if a view is missing or has another
 * type. unbind sets those same fields to null, along with its own activity reference.
 */
package com.lanmerio.veltezo.detail.video;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.view.AudioSwitchView;
import com.lanmerio.veltezo.widgets.HomeTabComment;
import com.lanmerio.veltezo.widgets.VerticalViewPager;

public class SmallVideoDetailActivity_ViewBinding implements Unbinder {
    private SmallVideoDetailActivity activity;

    public SmallVideoDetailActivity_ViewBinding(SmallVideoDetailActivity activity, View source) {
        this.activity = activity;
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.avdf_view_pager2, "field 'mViewPager'", VerticalViewPager.class);
        activity.llSmallVideoComment = Utils.findRequiredViewAsType(source, R.id.ll_small_video_comment, "field 'llSmallVideoComment'", HomeTabComment.class);
        activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.llWriteComment = Utils.findRequiredViewAsType(source, R.id.vmc_ll_comment, "field 'llWriteComment'", LinearLayout.class);
        activity.vriTextCommentTips = Utils.findRequiredViewAsType(source, R.id.vmc_text_comment, "field 'vriTextCommentTips'", TextView.class);
        activity.llCommentBg = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'llCommentBg'", LinearLayout.class);
        activity.audioSwitchView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'audioSwitchView'", AudioSwitchView.class);
    }

    @Override
    public void unbind() {
        SmallVideoDetailActivity activity = this.activity;
        if (activity == null) {
            // A second unbind finds the reference already null and throws, so unbind may be called
            // at most once per binding.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, which marks this binding as used; the
        // activity is then no longer reachable from here.
        this.activity = null;
        activity.mViewPager = null;
        activity.llSmallVideoComment = null;
        activity.swipeRefreshLayout = null;
        activity.llWriteComment = null;
        activity.vriTextCommentTips = null;
        activity.llCommentBg = null;
        activity.audioSwitchView = null;
    }
}
