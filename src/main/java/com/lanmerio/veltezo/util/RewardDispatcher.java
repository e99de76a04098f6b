/*
 * Asks the server for an automatic reward and, when one is granted, shows a reward dialog on
 * whichever activity is in the foreground. A single process-wide instance is used: fetchReward
 * starts the RewardApi request, and the callback decides what to do from the response alone.
 * Failures and null responses are only logged.
 */
package com.lanmerio.veltezo.util;

import android.app.Activity;

import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.main.api.RewardApi;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.veltezo.view.activity.share.BaseShareActivity;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypcommondefinemodule.model.AutoReceiveRewardModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

public class RewardDispatcher {

    private static final String LOG_TAG = RewardDispatcher.class.getSimpleName();

    private int timeoutMillis = 5 * 1000;

    private RewardDispatcher() {

    }

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialization ensures it is created once, even across threads.
     */
    private static class InstanceHolder {
        public static RewardDispatcher INSTANCE = new RewardDispatcher();
    }

    public static RewardDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void fetchReward(String type) {
        RewardApi.autoReceiveReward(new TypedCallback<AutoReceiveRewardModel>() {
            @Override
            public void onResult(AutoReceiveRewardModel response) {
                if (response != null) {
                    // The dialog target is the current activity when the response arrives, not the
                    // one that made the request, so it follows the user if they have moved on.
                    Activity activity = AppContext.getManager().getCurrentActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        Class executorActivityType = activity.getClass();
                        // This is an exact class comparison: these three screens get no dialog,
                        // but subclasses of them pass this check.
                        if (!(executorActivityType.equals(StartActivity.class)
                                || executorActivityType.equals(SmallVideoDetailActivity.class)
                                || executorActivityType.equals(BaseShareActivity.class))) {
                            // Only a BaseActivity offers showRewardDialog, so other activities
                            // show nothing. Responses without a reward also show nothing.
                            if (activity instanceof BaseActivity) {
                                if (response.hasReward()) {
                                    ((BaseActivity) activity).showRewardDialog(response);
                                }
                            }
                        }
                    }
                } else {
                    Logger2.logVerbose(LOG_TAG, "dealReceiveReward fail ");

                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                Logger2.logVerbose(LOG_TAG, "dealReceiveReward fail ");
            }
        });

    }

}
