/*
 * Wraps one AutoReceiveRewardModel, passed to the constructor and returned unchanged by the
 * getter; the event adds no state or checks of its own.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.AutoReceiveRewardModel;

public class AutoReceiveRewardEvent {
    private AutoReceiveRewardModel autoReceiveRewardModel;

    public AutoReceiveRewardEvent(AutoReceiveRewardModel autoReceiveRewardModel) {
        this.autoReceiveRewardModel = autoReceiveRewardModel;
    }

    public AutoReceiveRewardModel getAutoReceiveRewardModel() {
        return autoReceiveRewardModel;
    }
}
