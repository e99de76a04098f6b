/*
 * Presenter that keeps the bottom navigation bar of a RedPointView in step with app state. It
 * receives events from the default EventBus between bind and unbind, and reaches the view through
 * a weak reference set with setView. Two pieces of state decide the bar style: the current bottom
 * tab from onTabSwitched and the top page id from TopNavBarSwitchEvent. Tab 1 on page 5 gets a
 * transparent bar with the split line shown; every other case gets color_EB000000 with the line
 * hidden. Red dot, login and logout events are passed to the view, and the take-video click posts
 * a ReleaseVideoEvent.
 */
package com.lanmerio.veltezo.main.presenter;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.contract.RedPointView;
import com.lanmerio.veltezo.main.contract.VideoScrollView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.FindTabRedPointEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.event.RedPointEvent;
import com.lanmerio.ypcommondefinemodule.event.ReleaseVideoEvent;
import com.lanmerio.ypcommondefinemodule.event.TopNavBarSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.UpdateMsgRedPointStatusEvent;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class BottomNavTabsPresenter implements VideoScrollView, PresenterBase {
    /**
     * Starts at 5, so switching to tab 1 before any TopNavBarSwitchEvent gives the transparent
     * style.
     */
    private int pageId = 5 ;
    /**
     * Starts at -1 so no tab counts as current until onTabSwitched runs; updateBottomNavStyle does
     * nothing until then.
     */
    private int curTabId = -1;

    /**
     * The view is held weakly, so it can be collected while this presenter lives; every view call
     * goes through getView and a null check, so calls made after that are dropped.
     */
    private WeakReference<RedPointView> viewRef;

    @Override
    public boolean bind() {
        Logger2.logVerbose("BottomNavTabsPresenter", "init");
        // No handler below runs until bind has registered this presenter; unbind stops delivery.
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        Logger2.logVerbose("BottomNavTabsPresenter", "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTBottomNavTabs;
    }

    @Override
    public void onTabSwitched(int lastTabId, int curTabId) {
        Logger2.logVerbose("BottomNavTabsPresenter",
                "onBottomNavTabBtnClicked, lastTabId:" + lastTabId + ", curTabId:" + curTabId);
        // Must be stored before updateBottomNavStyle, which checks the field rather than the
        // parameter; it is stored even when no view is set, so later top-nav events style against
        // the right tab.
        this.curTabId = curTabId;
        RedPointView redPointView = getView();
        if (redPointView != null) {
            redPointView.setSplitLineVisible(false);
            if (curTabId == 1) {
                updateBottomNavStyle();
            } else {
                redPointView.setBarBackground(R.color.color_EB000000);
            }
        }
    }

    @Override
    public void onTakeVideoClicked() {
        Logger2.logVerbose("BottomNavTabsPresenter", "onTakeVideoBtnClicked");
        // Only announces the click; this presenter has no handler for ReleaseVideoEvent.
        EventBus.getDefault().post(new ReleaseVideoEvent());
    }



    public void onEventMainThread(RedPointEvent redPointEvent) {
        Logger2.logVerbose("BottomNavTabsPresenter", "onEventMainThread RedPointEvent, shown:"
                + redPointEvent);

        RedPointView redPointView = getView();
        if (null != redPointView) {
            // Passes the whole event together with its auto-refresh flag.
            redPointView.onRedPointEvent(redPointEvent,redPointEvent.isAutoRefresh());
        }
    }

    public void onEventMainThread(FindTabRedPointEvent findTabRedPointEvent) {
        Logger2.logVerbose("BottomNavTabsPresenter", "onEventMainThread RedPointEvent, shown:"
                + findTabRedPointEvent.isShow());

        RedPointView redPointView = getView();
        if (null != redPointView) {
            // The show flag of the event drives the active dot directly.
            redPointView.setActiveDotVisible(findTabRedPointEvent.isShow());
        }
    }

    public void onEventMainThread(UpdateMsgRedPointStatusEvent updateMsgRedPointStatusEvent) {
        Logger2.logVerbose("BottomNavTabsPresenter", "onEventMainThread RedPointEvent, shown:"
                + updateMsgRedPointStatusEvent.isStopUpdateMsgRedPoint());

        RedPointView redPointView = getView();
        if (null != redPointView) {
            // Passes the event's stop flag, which the view applies to message-dot updates.
            redPointView.setMessageDotUpdateStopped(updateMsgRedPointStatusEvent.isStopUpdateMsgRedPoint());
        }
    }

    public void onEventMainThread(TopNavBarSwitchEvent topNavBarSwitchEvent) {
        Logger2.logVerbose("BottomNavTabsPresenter", "onEventMainThread TopNavBarSwitchEvent");
        // The page id is kept even while tab 1 is not current, so the style is right later when
        // onTabSwitched switches to tab 1.
        pageId = topNavBarSwitchEvent.getPageId();
        // Has no visible effect unless tab 1 is current; for example page 3 on tab 1 gives
        // color_EB000000 with the line hidden.
        updateBottomNavStyle();
    }

    /**
     * Logout clears the activity and task dots as well, while login only calls updateCashBadge.
     */
    public void onEventMainThread(LogoutEvent logoutEvent) {
        Logger2.logVerbose("BottomNavTabsPresenter", "onEventMainThread LogoutEvent");

        RedPointView redPointView = getView();
        if (null != redPointView) {
            redPointView.updateCashBadge();
            redPointView.setActiveDotVisible(false);
            redPointView.setTaskDotVisible(false);
        }
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        Logger2.logVerbose("BottomNavTabsPresenter", "onEventMainThread LoginEvent");

        RedPointView redPointView = getView();
        if (null != redPointView) {
            redPointView.updateCashBadge();
        }
    }

    /**
     * Null both before setView and after the view has been collected.
     */
    private RedPointView getView() {
        //noinspection ConstantConditions
        return viewRef != null ? viewRef.get() : null;
    }

    public void setView(RedPointView view) {
        // A null view is ignored and the previous reference is kept.
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void updateBottomNavStyle() {
        Logger2.logVerbose("BottomNavTabsPresenter", "updateBottomNavStyle，m_curTopTabId： " + pageId);
        // While curTabId is -1 or any tab other than 1, nothing is changed.
        if (curTabId == 1) {
            RedPointView redPointView = getView();
            if (redPointView != null) {
                // Page 5 on tab 1 gives the transparent style with the split line shown; any other
                // page gives color_EB000000 with it hidden.
                if (pageId == 5) {
                    redPointView.setBarBackground(R.color.trans);
                    redPointView.setSplitLineVisible(true);
                } else {
                    redPointView.setBarBackground(R.color.color_EB000000);
                    redPointView.setSplitLineVisible(false);
                }
            }
        }
    }


}
