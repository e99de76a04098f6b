package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoBannerModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoTypeModel;

/**
 * View for the small video screen: type tabs, banners, and loading, error and empty states.
 */
public interface SmallVideoView extends EventMarker {
    void showTypes(SmallVideoTypeModel model);

    void showBanners(SmallVideoBannerModel model);

    void hideProgress();

    void showError();

    void showEmpty();
}
