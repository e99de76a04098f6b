/*
 * Turns an auto-receive-reward event into a reward dialog on the current activity, handled on the
 * main thread while registered on the default EventBus. bind registers and unbind unregisters, so
 * the two must be paired. The dialog is skipped for a missing model, a dead activity, three
 * excluded screens, activities that are not BaseActivity, and first-time models.
 */
package com.lanmerio.veltezo.main.presenter2;

import android.app.Activity;

import com.lanmerio.veltezo.main.contract.MainTabView;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.AutoReceiveRewardEvent;
import com.lanmerio.ypcommondefinemodule.model.AutoReceiveRewardModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: AutoReceiveRewardPresenter
 * @Description: 自动领取奖励提示
 */

public class AutoReceiveRewardPresenter implements MainTabView {
    @Override
    public boolean bind() {
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTAutoReceiveReward;
    }

    /**
     * 自动领取奖励proxy
     */
    public void onEventMainThread(AutoReceiveRewardEvent event) {
        Logger2.logVerbose("AutoReceiveRewardPresenter", "onEventMainThread AutoReceiveRewardEvent");
        if (event == null || event.getAutoReceiveRewardModel() == null) {
            return;
        }

        Activity activity = AppContext.getManager().getCurrentActivity();
        if (!AppUtils.isActivityAlive(activity)) {
            return;
        }
        // getLocalClassName gives the name relative to the app package, so these match only
        // activities in the root package with exactly these names.
        String name = activity.getLocalClassName();
        if ("StartActivity".equals(name) || "SmallVideoDetailActivity".equals(name)
                || "BaseShareActivity".equals(name)) {
            return;
        }
        AutoReceiveRewardModel model = event.getAutoReceiveRewardModel();
        // Only non-first rewards show a dialog, and only on activities that extend BaseActivity.
        if (!model.isFirst() && (activity instanceof BaseActivity)) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showRewardDialog(model);
        }
    }
}
