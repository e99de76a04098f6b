/*
 * Presenter for the channel tab container, held by a weak LoadingView reference. setView stores
 * the view and calls bind, so the presenter starts receiving EventBus events as soon as a view is
 * attached; unbind must be called separately to stop them.
 */
package com.lanmerio.veltezo.main.presenter;

import com.lanmerio.veltezo.main.contract.FooterView;
import com.lanmerio.veltezo.main.contract.LoadingView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.ExpandAppBarEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Expands the view's app bar whenever an ExpandAppBarEvent is posted; the view is held weakly.
 */
public class ChannelTabPresenter implements FooterView, PresenterBase {
    /**
     * 界面绑定类
     */
    private WeakReference<LoadingView> viewRef;

    @Override
    public boolean bind() {
        Logger2.logVerbose("ChannelTabPresenter", "init");
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard lets bind run once from setView and again from outside without registering
            // twice.
            EventBus.getDefault().register(this);
        }
        return true;
    }

    @Override
    public void unbind() {
        Logger2.logVerbose("ChannelTabPresenter", "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTChannelTab;
    }

    /**
     * Registers with EventBus even when the view is null; the isRegistered guard in bind makes
     * repeated calls harmless.
     */
    public void setView(LoadingView loadingView) {
        if (loadingView != null) {
            viewRef = new WeakReference<>(loadingView);
        }
        bind();

    }

    /**
     * Only logs; it neither unregisters nor drops the view reference, so unbind must still be
     * called.
     */
    public void onChannelTabFragmentDestroyed() {
        Logger2.logVerbose("ChannelTabPresenter", "onChannelTabFragmentDestroyed");
    }

    public void onEventMainThread(ExpandAppBarEvent expandAppBarEvent) {
        Logger2.logVerbose("ChannelTabPresenter", "onEventMainThread RefreshTopNavPageEvent");
        LoadingView loadingView = getView();
        if (null != loadingView) {
            // Nothing happens when no view is set or it has been collected.
            loadingView.setAppBarExpanded(true);
        }
    }

    /**
     * Package-private; null before setView with a non-null view and after the view is collected.
     */
    LoadingView getView() {
        //noinspection ConstantConditions
        return viewRef != null ? viewRef.get() : null;
    }

}
