package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.ActiveConfigModel;

import java.util.List;

/**
 * View that shows activity banner items or hides the banner.
 */
public interface ActiveBannerView extends ContextView {
    void showBannerData(List<ActiveConfigModel.BannerBean.DataBean> data);
    void hideBanner();
}
