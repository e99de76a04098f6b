package com.lanmerio.veltezo.main.contract;

import android.widget.RelativeLayout;

import com.lanmerio.veltezo.main.fragment.HotActiveFragment;
import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.model.ActiveConfigModel;

import java.util.List;

/**
 * Presenter for the hot activity screen; binds a fragment, a view and a header, and pages banners.
 */
public interface HotActivePresenter extends PresenterBase {
    void attachFragment(HotActiveFragment view);
    void detachFragment(HotActiveFragment view);

    void attachView(ContextView view);
    void bindHeader(RelativeLayout header);

    void init();

    /**
     * Shows the banner page at index within data.
     */
    void showBannerPage(List<ActiveConfigModel.BannerBean.DataBean> data, int index);
}
