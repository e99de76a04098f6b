/*
 * Event wrapping one ShareVideoStatusModel, set in the constructor and returned unchanged by the
 * getter; nothing reassigns it afterwards.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.ShareVideoStatusModel;

public class SyncShareVideoEvent {
    private ShareVideoStatusModel shareVideoStatusModel;

    public SyncShareVideoEvent(ShareVideoStatusModel shareVideoStatusModel) {
        this.shareVideoStatusModel = shareVideoStatusModel;
    }

    public ShareVideoStatusModel getShareVideoStatusModel() {
        return shareVideoStatusModel;
    }
}
