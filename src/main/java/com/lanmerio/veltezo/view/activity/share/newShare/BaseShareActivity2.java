/*
 * Hosts a bottom share panel that slides in with the open_share transition, shows its top view 300
 * ms after loading and, when closed, hands a video status back to the caller. The cancel text, the
 * back key and subclasses all close through closePanel. closePanel's delayed runnable sets result
 * 134 only when videoStatus holds a value. The activity registers on the default EventBus in the
 * network receiver hook and unregisters in onDestroy.
 */
package com.lanmerio.veltezo.view.activity.share.newShare;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.model.ShareVideoStatusModel;

import de.greenrobot.event.EventBus;

/**
 * Bottom-sheet share panel. Closing always hides the top view first, then finishes 100 ms later
 * with the close animation, so every exit path should go through closePanel().
 */
public class BaseShareActivity2 extends NewShareActivity {

    /**
     * Null until a subclass fills it after a successful action; only a non-null value is returned
     * to the caller as the key_share_result extra.
     */
    protected ShareVideoStatusModel videoStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share2;
    }

    @Override
    public void registerNetworkReceiver() {
        EventBus.getDefault().register(this);
    }


    /**
     * Empty body, so this panel does no swipe-back setup.
     */
    @Override
    protected void setupSwipeBack() {

    }

    @BindView(R.id.view_share2_top)
    protected View viewShareTop;

    @BindView(R.id.recy_share2_media)
    RecyclerView recyMedia;

    @BindView(R.id.view_share2_diving)
    View vLine;

    @BindView(R.id.recy_share2_business)
    RecyclerView recyBusiness;

    @BindView(R.id.txt_share2_cancel)
    protected TextView txtCancel;


    private Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            // Without a status, setResult is not called here at all.
            if (videoStatus != null) {
                Intent intent = new Intent();
                intent.putExtra("key_share_result", videoStatus);
                setResult(134, intent);
            }
            BaseShareActivity2.this.finish();
            // A zero enter animation and the close_share exit animation; on Android this call must
            // come right after finish() to affect this exit.
            BaseShareActivity2.this.overridePendingTransition(0, R.anim.close_share);
        }
    };

    @Override
    public void onLoadData() {
        overridePendingTransition(R.anim.open_share, 0);
        viewShareTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unbinding sets the view to null, which can happen before the 300 ms delay ends,
                // so the view is checked first.
                if (viewShareTop != null) {
                    viewShareTop.setVisibility(View.VISIBLE);
                    viewShareTop.startAnimation(createFadeInAnimation());
                }
            }
        }, 300l);
    }

    @Override
    public void initListeners() {
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePanel();
            }
        });
    }

    /**
     * 关闭分享面板
     */
    public void closePanel() {
        if (viewShareTop != null) {
            viewShareTop.setVisibility(View.GONE);
        }
        new Handler().postDelayed(closeRunnable, 100);
    }

    /**
     * 动画效果
     */
    protected Animation createFadeInAnimation() {
        AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
        // A 1 ms duration makes the fade appear instant.
        a.setDuration(1);
        return a;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed so that the panel closes through the same delayed path instead of
        // finishing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePanel();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
