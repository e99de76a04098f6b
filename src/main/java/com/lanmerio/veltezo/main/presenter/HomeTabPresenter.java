/*
 * Keeps the home screen's top tab bar for a MenuView in step with startup config, login and
 * menu-config events, and passes tab actions on to other parts of the app. attachView stores the
 * view weakly and calls bind, which registers on EventBus and builds the tabs from the start
 * manager's menu config. onPageDestroyed unregisters. The top config saved through AppUtils is
 * read and written by the start-info, login and menu-config handlers. topNavPageId records the
 * last top-nav page switched to, and a double-click on bottom tab 1 forwards it in a
 * RefreshTopNavPageEvent.
 */
package com.lanmerio.veltezo.main.presenter;

import com.lanmerio.veltezo.event.DoubleClickedBottomNavBtn;
import com.lanmerio.veltezo.main.contract.MenuView;
import com.lanmerio.veltezo.main.contract.PageShowListener;
import com.lanmerio.veltezo.util.MenuConfigUtils;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.AppStartInfoEvent;
import com.lanmerio.ypcommondefinemodule.event.ChannelTabAppBarStateChangeEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.MenuConfigEvent;
import com.lanmerio.ypcommondefinemodule.event.NewFollowVideoEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshTopNavPageEvent;
import com.lanmerio.ypcommondefinemodule.event.SwitchToRecommendPageEvent;
import com.lanmerio.ypcommondefinemodule.event.TopNavBarSwitchEvent;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomeTabPresenter implements PageShowListener, PresenterBase
{
	private static final String TAG       = "HomeTabPresenter";
	/**
	 * Stays -1 until the first TopNavBarSwitchEvent, so a double-click before any switch posts -1.
	 */
	private              int    topNavPageId   = -1;

	private WeakReference<MenuView> viewRef;

	@Override
	public boolean bind()
	{
		Logger2.logVerbose(TAG, "init");
		EventBus.getDefault().register(this);
		// Runs on every bind; with no view attached yet it does nothing.
		initTabsAfterStartup();

		return true;
	}

	@Override
	public void unbind()
	{
		Logger2.logVerbose(TAG, "unInit");
		EventBus.getDefault().unregister(this);
	}

	@Override
	public PresenterType getPresenterType()
	{
		return PresenterType.kHLTHomeTab;
	}

	public void attachView(MenuView v)
	{
		if (v != null)
		{
			viewRef = new WeakReference<>(v);
		}
		// Registers for events through bind, so calling attachView twice without onPageDestroyed
		// in between registers twice.
		bind();
	}

	@Override
	public void onPageDestroyed()
	{
		Logger2.logVerbose(TAG, "onHomeTabFragmentDestroyed");

		unbind();
	}

	/**
	 * 接受配置更新事件
	 */
	public void onEventMainThread(final AppStartInfoEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread AppStartInfoEvent");

		// The saved top config is read before the new one is saved, so isMenuConfigChange compares
		// the previous config with the incoming one.
		List<MenuConfig.MenuConfigInnerItem> oldTopConfig = AppUtils.getTopConfig();
		if (event != null && event.getStartModel() != null && event.getStartModel().menuConfig != null &&
				MenuConfigUtils.isMenuConfigChange(oldTopConfig, event.getStartModel().menuConfig.top))
		{
			// Runs only when the incoming top menu differs from the saved one. The tabs are
			// rebuilt from the start manager's config, and then the event's top list is saved.
			initTabsAfterStartup();

			// 保存当前顶部标签配置
			AppUtils.saveTopConfig(event.getStartModel().menuConfig.top);
		}
	}

	/**
	 * 接收登录事件，设置顶部栏标签
	 */
	public void onEventMainThread(LoginEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread loginEvent");
		// The login manager is cast to UserView; if it is missing or the view is gone, the event
		// is ignored.
		UserView userInfo = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
		MenuView v = getView();
		if (userInfo != null && v != null)
		{
			// Auto login reuses the last saved top config. A manual login uses the user's menu, or
			// falls back to the default menus when that menu is empty.
			if (event.isAutoLogin())
			{
				v.updateMenus(AppUtils.getTopConfig());
			} else
			{
				MenuConfig menuConfig = userInfo.getMenu();
				if (menuConfig != null && menuConfig.top != null && !menuConfig.top.isEmpty())
				{
					List<MenuConfig.MenuConfigInnerItem> topConfig = menuConfig.top;
					v.updateMenus(topConfig);

					AppUtils.saveTopConfig(topConfig);
				} else
				{
					v.resetDefaultMenus();
				}
			}
		}
	}

	/**
	 * 接收切换至推荐标签页面事件
	 */
	public void onEventMainThread(SwitchToRecommendPageEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread SwitchToRecommendPageEvent");
		MenuView v = getView();
		if (v != null)
		{
			// Tab id 5 is the recommend page.
			v.setSelectedTab(5);
		}
	}

	// 设置顶部tab栏
	public void onEventMainThread(MenuConfigEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread MenuConfigEvent");

		MenuView v = getView();
		if (v != null)
		{
			// Follows the same rule as manual login: a non-empty top list updates the tabs and is
			// saved, otherwise the defaults are restored.
			MenuConfig menuConfig = event.getMenuConfig();
			if (menuConfig != null && menuConfig.top != null &&
					!menuConfig.top.isEmpty())
			{
				List<MenuConfig.MenuConfigInnerItem> topConfig = menuConfig.top;
				v.updateMenus(topConfig);

				// 保存顶部tab配置
				AppUtils.saveTopConfig(topConfig);
			} else
			{
				v.resetDefaultMenus();
			}
		}
	}

	// 显示关注列表更新标志
	public void onEventMainThread(NewFollowVideoEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread NewFollowVideoEvent");
		// Only a shown flag of true acts; false leaves any dot already shown in place.
		if (event.isShown())
		{
			MenuView v = getView();
			if (v != null)
			{
				v.showFollowTabDot();
			}
		}
	}

	public void onEventMainThread(ChannelTabAppBarStateChangeEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread NewFollowVideoEvent");
		if (event != null)
		{
			MenuView v = getView();
			if (v != null)
			{
				// The tab bar is shown only when the app bar state is 2.
				v.setTabBarVisible(event.getState() == 2);
			}
		}
	}

	// 双击底部导航栏刷新标签
	public void onEventMainThread(DoubleClickedBottomNavBtn event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread DoubleClickedBottomNavBtn");

		// Only bottom tab id 1 triggers a refresh, and it targets whichever top page was recorded
		// last.
		if (event.getTabId() == 1)
		{
			EventBus.getDefault().post(new RefreshTopNavPageEvent(topNavPageId));
		}
	}

	public void onEventMainThread(TopNavBarSwitchEvent event)
	{
		Logger2.logVerbose(TAG, "onEventMainThread TopNavBarSwitchEvent, curTopNavPageId:" + event.getPageId());

		// Only stored; the view is not updated here.
		topNavPageId = event.getPageId();
	}

	/**
	 * Package-private. Returns null before attachView or once the view has been collected.
	 */
	MenuView getView()
	{
		return viewRef != null ? viewRef.get() : null;
	}

	/**
	 * Uses showMenus and showDefaultMenus, unlike the event handlers, which use updateMenus and
	 * resetDefaultMenus. Nothing is saved here.
	 */
	private void initTabsAfterStartup()
	{
		Logger2.logVerbose(TAG, "initTabsAfterStartup, this:" + this);

		MenuView v = getView();

		if (v != null)
		{
			ConfigProvider configProvider = ((ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager));
			if (configProvider == null)
			{
				// A missing provider or an empty top config both fall back to showDefaultMenus.
				v.showDefaultMenus();
			} else
			{
				MenuConfig menuConfig = configProvider.getMenuConfig();
				if (menuConfig != null && menuConfig.top != null && !menuConfig.top.isEmpty())
				{
					List<MenuConfig.MenuConfigInnerItem> defaultTopConfig = menuConfig.top;
					v.showMenus(defaultTopConfig);
				} else
				{
					v.showDefaultMenus();
				}
			}
		}
	}
}
