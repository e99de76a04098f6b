/*
 * Hosts the message list fragment in a container and an H5 comment panel above it. The panel opens
 * when a MessageCommentEvent arrives on the EventBus naming this activity, and the back key closes
 * the panel before leaving the screen. Registration happens in initListeners and is undone in
 * onDestroy, which also stops the panel's animations.
 */
package com.lanmerio.veltezo.message.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.h5comment.widget.H5CommentDetail;
import com.lanmerio.veltezo.main.fragment.MessageFragment;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.event.MessageCommentEvent;

import de.greenrobot.event.EventBus;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.msg_h5_comment_detail)
    H5CommentDetail h5CommentDetail;

    private MessageFragment messageFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Registration here must be paired with the unregister call in onDestroy. Without it,
        // onEventMainThread would never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        // The fragment receives this activity's simple name under "mActivityName".
        // onEventMainThread acts only on events whose activity name equals the same string, so
        // other hosts of the panel ignore each other's events.
        bundle.putString("mActivityName", MsgActivity.class.getSimpleName());
        messageFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go ahead even after the activity state has been
        // saved, accepting that it may not be restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_msg, messageFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键，若h5评论页面展开，则先收起h5评论页面
        if (keyCode == KeyEvent.KEYCODE_BACK && h5CommentDetail != null && h5CommentDetail.isShown()) {
            h5CommentDetail.hide();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (h5CommentDetail != null) {
            h5CommentDetail.cancelAnimations();
        }
    }

    /**
     * EventBus calls this method on the main thread for each posted MessageCommentEvent. Events
     * with a null model, or with a different activity name, are dropped.
     */
    public void onEventMainThread(MessageCommentEvent event) {
        if (h5CommentDetail != null && event != null && event.getModel() != null) {
            if (MsgActivity.class.getSimpleName().equals(event.getmActivityName())) {
                h5CommentDetail.show(event.getModel());
            }

        }
    }

    @Override
    protected void initPlugins() {
        super.initPlugins();
        StatusBarUtils.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), 0);
    }

}
