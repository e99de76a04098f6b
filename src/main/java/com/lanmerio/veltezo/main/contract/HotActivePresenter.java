package com.lanmerio.veltezo.main.contract;

import android.widget.RelativeLayout;

import com.lanmerio.veltezo.main.fragment.HotActiveFragment;
import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.model.ActiveConfigModel;

import java.util.List;

/**
 * Presenter for the activity tab's header: banner and title bar config, banner clicks, and the
 * refresh and load-more it passes on to the list.
 */
public interface HotActivePresenter extends PresenterBase {
    void refreshPage(HotActiveFragment listFragment);
    void loadMore(HotActiveFragment listFragment);

    void attachView(ContextView view);
    void bindHeader(RelativeLayout header);

    void loadHeaderConfig();

    /**
     * Opens the page of the banner at index within data.
     */
    void openBanner(List<ActiveConfigModel.BannerBean.DataBean> data, int index);
}
