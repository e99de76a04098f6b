/*
 * Assigns each bound view field of MessageFragment by looking up its id in the inflated layout and
 * checking its type. unbind clears every one of these fields again. The field names are passed
 * along so a failed lookup can name the missing field.
 */
package com.lanmerio.veltezo.main.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.view.MessageTaskView;
import com.lanmerio.veltezo.main.view.MessageTopView;
import com.lanmerio.veltezo.view.loopscroll.LoopRecyclerView;
import com.lanmerio.veltezo.ypcommonui.widgets.BannerTipsView;

/**
 * Provides binding and unbinding of the views in {@link MessageFragment}.
 */
public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong type fails here, inside
     * ButterKnife.bind.
     */
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.fansRV = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'fansRV'", LoopRecyclerView.class);
        target.msgRV = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgRV'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.messageTopView = Utils.findRequiredViewAsType(source, R.id.message_top_view, "field 'messageTopView'", MessageTopView.class);
        target.messageTaskView = Utils.findRequiredViewAsType(source, R.id.message_task_view, "field 'messageTaskView'", MessageTaskView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.message_scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.bannerTipPush = Utils.findRequiredViewAsType(source, R.id.banner_tip_push, "field 'bannerTipPush'", BannerTipsView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // The target is cleared before the fields, so a second unbind throws IllegalStateException
        // instead of clearing them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fansRV = null;
        target.msgRV = null;
        target.tvTitle = null;
        target.messageTopView = null;
        target.messageTaskView = null;
        target.scrollView = null;
        target.bannerTipPush = null;
        target.smartRefreshLayout = null;
        target.mToolbarLayout = null;
    }
}
