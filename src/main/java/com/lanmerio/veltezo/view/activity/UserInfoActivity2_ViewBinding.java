/*
 * Binds the views of UserInfoActivity2 to its fields and routes taps to its onClick. The commit
 * view is both stored in tvCommit and given a listener, and five other views fill display fields.
 * The head, nickname, sign, sex and birthday rows only get listeners. Every listener is a
 * ButterKnife debouncing listener that forwards the tapped view, so onClick tells them apart by
 * id; unbind nulls the fields, detaches the six listeners, and may run only once.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.ypcommonui.widgets.CircleImageView;

/**
 * Provides unbinding from the {@link UserInfoActivity2} class.
 */
public class UserInfoActivity2_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings have already been released.
     */
    private UserInfoActivity2 target;
    /**
     * Each view held in these fields has a listener attached and is kept so unbind can remove it.
     */
    private View commitView;
    private View headView;
    private View nicknameView;
    private View signView;
    private View sexView;
    private View birthdayView;

    public UserInfoActivity2_ViewBinding(UserInfoActivity2 target, View source) {
        this.target = target;

        commitView = Utils.findRequiredView(source, R.id.tv_uinfo2_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(commitView, R.id.tv_uinfo2_commit, "field 'tvCommit'", TextView.class);
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_uinfo2_head, "field 'imgHead'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_uinfo2_nickname, "field 'tvNickname'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_uinfo2_sign, "field 'tvSign'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_uinfo2_sex, "field 'tvGender'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_uinfo2_birthday, "field 'tvBirthday'", TextView.class);
        // The row views are found with findRequiredView alone because the activity has no field
        // for them; a missing id makes the lookup fail instead of silently skipping the listener.
        headView = Utils.findRequiredView(source, R.id.ll_uinfo2_head, "method 'onClick'");
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        nicknameView = Utils.findRequiredView(source, R.id.ll_uinfo2_nickname, "method 'onClick'");
        nicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        signView = Utils.findRequiredView(source, R.id.ll_uinfo2_sign, "method 'onClick'");
        signView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        sexView = Utils.findRequiredView(source, R.id.ll_uinfo2_sex, "method 'onClick'");
        sexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        birthdayView = Utils.findRequiredView(source, R.id.ll_uinfo2_birthday, "method 'onClick'");
        birthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity2 target = this.target;
        // A second call throws instead of clearing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommit = null;
        target.imgHead = null;
        target.tvNickname = null;
        target.tvSign = null;
        target.tvGender = null;
        target.tvBirthday = null;

        // Removing the listeners drops the anonymous listeners' reference to the target, so the
        // views no longer reach the activity.
        commitView.setOnClickListener(null);
        commitView = null;
        headView.setOnClickListener(null);
        headView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        signView.setOnClickListener(null);
        signView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
    }
}
