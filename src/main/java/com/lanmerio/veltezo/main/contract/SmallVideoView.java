package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoBannerModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoTypeModel;

/**
 * Presenter side of the small video grid: pull-down refresh, pull-up load-more, retry, and item
 * and banner clicks.
 */
public interface SmallVideoView extends EventMarker {
    void onVideoItemClicked(SmallVideoTypeModel model);

    void onBannerClicked(SmallVideoBannerModel model);

    void onPullDownRefresh();

    void onRetryClicked();

    void onPullUpLoadMore();
}
