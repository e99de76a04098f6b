/*
 * Connects SettingActivity2's annotated fields and click handler to its layout, in the form of a
 * ButterKnife binding. The constructor looks up each required view in source and casts it into the
 * matching field of target. For the eleven clickable ids it also keeps the view and installs a
 * debouncing listener that forwards to target.onClick. unbind reverses this once: it nulls the
 * thirteen target fields and detaches and drops the eleven listeners. Calling it a second time
 * throws.
 */
package com.lanmerio.veltezo.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lanmerio.veltezo.R;

public class SettingActivity2_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second call detects that the binding was
     * already released.
     */
    private SettingActivity2 target;

    /**
     * Each clickable view is kept only so unbind can remove its listener.
     */
    private View viewPushManager;
    private View viewBaseInfo;
    private View viewAccountManager;
    private View viewPassword;
    private View viewWechat;
    private View viewRealname;
    private View viewClearCache;
    private View viewAutoPlay;
    private View viewAboutUs;
    private View viewLoginOut;
    private View viewLink;

    public SettingActivity2_ViewBinding(final SettingActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type. The quoted text names the field in that error.
        target.asettingSpinner = Utils.findRequiredViewAsType(source, R.id.asetting_spinner, "field 'asettingSpinner'", Spinner.class);
        target.cbEnableReportData = Utils.findRequiredViewAsType(source, R.id.cbReportData, "field 'cbEnableReportData'", CheckBox.class);
        target.cbEncodeReportData = Utils.findRequiredViewAsType(source, R.id.cbEncodeReportData, "field 'cbEncodeReportData'", CheckBox.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_setting2_base_info, "field 'tvNickname'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting2_account_manager, "field 'tvAccount'", TextView.class);
        target.tvSetPassword = Utils.findRequiredViewAsType(source, R.id.tv_setting2_password, "field 'tvSetPassword'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_setting2_wechat, "field 'tvWechat'", TextView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_setting2_realname, "field 'tvRealname'", TextView.class);
        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_setting2_clear_cache, "field 'tvClearCache'", TextView.class);
        target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_setting2_push_manager, "field 'switchPush'", SwitchButton.class);
        target.tvAutoPlay = Utils.findRequiredViewAsType(source, R.id.tv_setting2_auto_play, "field 'tvAutoPlay'", TextView.class);
        target.tvPushMgr = Utils.findRequiredViewAsType(source, R.id.tvPushMgr, "field 'tvPushMgr'", TextView.class);
        // This id is both a field and a click target, so it is looked up once with
        // findRequiredView and then cast to LinearLayout instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.ll_setting2_push_manager, "field 'llSettingPushLayout' and method 'onClick'");
        target.llSettingPushLayout = Utils.castView(view, R.id.ll_setting2_push_manager, "field 'llSettingPushLayout'", LinearLayout.class);
        viewPushManager = view;
        // ButterKnife's debouncing listener ignores a click that arrives before it has re-enabled
        // itself after the previous one, and that state is shared by all such listeners. doClick
        // passes the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Rows bound only for clicks get no field in the activity; their views are held here just
        // to carry the listener.
        view = Utils.findRequiredView(source, R.id.ll_setting2_base_info, "method 'onClick'");
        viewBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting2_account_manager, "method 'onClick'");
        viewAccountManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting2_password, "method 'onClick'");
        viewPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting2_wechat, "method 'onClick'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting2_realname, "method 'onClick'");
        viewRealname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting2_clear_cache, "method 'onClick'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting2_auto_play, "method 'onClick'");
        viewAutoPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting2_about_us, "method 'onClick'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The logout text and the agreement link go through the same onClick dispatch as the rows.
        view = Utils.findRequiredView(source, R.id.tv_setting2_login_out, "method 'onClick'");
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting2_link, "method 'onClick'");
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and then nulling the field makes a second call fail at once
        // with the exception above, instead of clearing the fields twice.
        SettingActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views after teardown.
        target.asettingSpinner = null;
        target.cbEnableReportData = null;
        target.cbEncodeReportData = null;
        target.tvNickname = null;
        target.tvAccount = null;
        target.tvSetPassword = null;
        target.tvWechat = null;
        target.tvRealname = null;
        target.tvClearCache = null;
        target.switchPush = null;
        target.tvAutoPlay = null;
        target.tvPushMgr = null;
        target.llSettingPushLayout = null;

        // Detaching each listener removes that listener's reference to target, so a view kept
        // alive elsewhere no longer reaches the activity.
        viewPushManager.setOnClickListener(null);
        viewPushManager = null;
        viewBaseInfo.setOnClickListener(null);
        viewBaseInfo = null;
        viewAccountManager.setOnClickListener(null);
        viewAccountManager = null;
        viewPassword.setOnClickListener(null);
        viewPassword = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewRealname.setOnClickListener(null);
        viewRealname = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewAutoPlay.setOnClickListener(null);
        viewAutoPlay = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
        viewLink.setOnClickListener(null);
        viewLink = null;
    }
}
