/*
 * Base share sheet: it inflates activity_share, shows the top panel with a delayed fade-in, sends
 * every button click to one onClick that subclasses fill in, and closes with a timed exit
 * transition. It registers itself on the default EventBus when registerNetworkReceiver runs and
 * unregisters in onDestroy, so subscriber methods in subclasses get events only between those two
 * calls. Back presses and dismissWithAnimation use the same close path, which hides the panel and
 * finishes 300 ms later.
 */
package com.lanmerio.veltezo.view.activity.share;

import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.activity.share.newShare.NewShareActivity;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class BaseShareActivity extends NewShareActivity implements View.OnClickListener{

    @BindView(R.id.view_share_top)
    protected View viewShareTop;

    @BindView(R.id.ll_share)
    protected LinearLayout llShare;

    @BindView(R.id.txt_share_qq_friend)
    protected TextView txtQQFriend;

    @BindView(R.id.txt_share_wx_friend)
    protected TextView txtWXFriend;

    @BindView(R.id.txt_share_wx_circle)
    protected TextView txtWXCircle;

    @BindView(R.id.txt_share_qq_zone)
    protected TextView txtQQZone;

    @BindView(R.id.txt_share_sina_web)
    protected TextView txtSinaWeb;

    @BindView(R.id.txt_copy_link)
    protected TextView txtCopyLink;

    @BindView(R.id.txt_system_share)
    protected TextView txtSystemShare;

    @BindView(R.id.txt_report)
    protected TextView txtReport;

    @BindView(R.id.txt_share_cancel)
    protected TextView txtCancel;

    @BindView(R.id.txt_delete)
    protected TextView txtDelete;

    @BindView(R.id.txt_share_sina_web2)
    protected TextView txtShareSinaWeb2;

    @BindView(R.id.view_share_diving)
    protected View viewShareDiving;

    @BindView(R.id.ll_share_tools)
    protected LinearLayout llShareTools;

    @BindView(R.id.txt_share_title)
    protected TextView txtShareTitle;

    @BindView(R.id.txt_share_desc)
    protected TextView txtShareDesc;

    @Override
    public void registerNetworkReceiver() {
        EventBus.getDefault().register(this);
        Logger2.logVerbose("jdoe", "android.os.Build.MANUFACTURER" + Build.MANUFACTURER);
    }

    @Override
    public void onLoadData() {
        // customize the open animation
        overridePendingTransition(R.anim.open_share, 0);
        // The panel keeps its layout state until 500 ms after loading, then becomes visible and
        // fades in over 300 ms; the null check covers the binding's unbind having cleared the
        // field before the delay runs.
        viewShareTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewShareTop != null) {
                    viewShareTop.setVisibility(View.VISIBLE);
                    viewShareTop.startAnimation(createFadeInAnimation());
                }
            }
        }, 500L);
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_share;
    }

    @Override
    public void initListeners(){
        super.initListeners();
        // Every button uses this activity as its listener, so a subclass only overrides onClick
        // and switches on view ids; the empty onClick here ignores all clicks.
        llShare.setOnClickListener(this);
        txtQQFriend.setOnClickListener(this);
        txtWXFriend.setOnClickListener(this);
        txtWXCircle.setOnClickListener(this);
        txtQQZone.setOnClickListener(this);
        txtSinaWeb.setOnClickListener(this);
        txtCopyLink.setOnClickListener(this);
        txtSystemShare.setOnClickListener(this);
        txtReport.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        txtShareSinaWeb2.setOnClickListener(this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Dismiss the view with animation.
     */
    protected void dismissWithAnimation() {
        // The panel disappears at once, while finish and the close_share exit transition run 300
        // ms later on a Handler bound to the calling thread's looper.
        if (viewShareTop != null) {
            viewShareTop.setVisibility(View.GONE);
        }
        new Handler().postDelayed(finishTask, 300L);
    }

    private Runnable finishTask = new Runnable() {

        @Override
        public void run() {
            // overridePendingTransition has to follow finish directly for the exit animation to
            // apply to this close.
            finish();
            // customize the exit animation.
            overridePendingTransition(0, R.anim.close_share);
        }
    };

    /**
     * A new AlphaAnimation is built on every call, going from fully transparent to opaque over 300
     * ms.
     */
    protected Animation createFadeInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300L);
        return animation;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // Consuming the back key and returning true stops the default handling, so back goes
        // through the delayed dismiss instead of closing at once; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissWithAnimation();
            onKeyDown = true;
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in registerNetworkReceiver.
        EventBus.getDefault().unregister(this);
    }
}
