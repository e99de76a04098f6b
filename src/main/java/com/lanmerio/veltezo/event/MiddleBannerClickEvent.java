/*
 * Wraps the banner item model that was clicked so a receiver can act on it; the model is stored as
 * given and may be null.
 */
package com.lanmerio.veltezo.event;

import com.lanmerio.ypcommondefinemodule.model.FindBannerItemModel;

public class MiddleBannerClickEvent {
    private FindBannerItemModel findBannerItemModel;

    public FindBannerItemModel getFindBannerItemModel() {
        return findBannerItemModel;
    }

    public MiddleBannerClickEvent(FindBannerItemModel findBannerItemModel) {
        this.findBannerItemModel = findBannerItemModel;
    }
}
