package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.model.AdConfig;
import com.lanmerio.ypcommondefinemodule.model.CacheUrlModel;
import com.lanmerio.ypcommondefinemodule.model.ChannelListItemModel;
import com.lanmerio.ypcommondefinemodule.model.EncodeCommentTipConfig;
import com.lanmerio.ypcommondefinemodule.model.FollowVideoPageConfig;
import com.lanmerio.ypcommondefinemodule.model.HopeLoginConfig;
import com.lanmerio.ypcommondefinemodule.model.LoginConfigModel;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.StartDialogConfig;
import com.lanmerio.ypcommondefinemodule.model.UpdateModel;

import java.util.List;

/**
 * 配置Provider
 */
public interface ConfigProvider extends ManagerBase{
    /**
     * Configuration the app reads after launch, from tabs and ads to login, update and screen
     * details.
     */
    int getTabIndex();

    String getShareUrl();

    String getH5Url();

    String getUserAgent();

    List<ChannelListItemModel> getChannelList();

    boolean isFirstLaunch();

    AdConfig getAdConfig();

    /**
     * 获取标签配置
     */
    String getLabel(int labelState);

    /**
     * 获取标题配置
     */
    String getTitle(int labelState);

    /**
     * 是否VIP
     */
    boolean isVip();

    HopeLoginConfig  getHopeLoginConfig();

    EncodeCommentTipConfig getEncodeCommentTipConfig();

    FollowVideoPageConfig getFollowVideoPageConfig();

    //得到预加载的url配置
    List<CacheUrlModel> getCacheUrls();

    void clearCache();

    /**
     * Version of the configuration held by this provider.
     */
    int getVersion();

    /**
     * Resets the provider's state; saveState persists it.
     */
    void resetState();

    boolean isSplashShown();

    void saveState();

    MenuConfig getMenuConfig();

    // 是否需要更新
    boolean isUpdateRequired();

    void prepareLaunch();

    /**
     * Whether the configuration can be read yet; prepareLaunch gets it ready.
     */
    boolean isReady();

    StartDialogConfig getStartDialogConfig();

    UpdateModel getUpdateInfo();

    int getPushToastSeconds();

    String getShareTitle();

    String getShareDesc();

    LoginConfigModel getLoginConfig();

    int getScreenWidth();

    int getScreenHeight();

    int getNetworkType();
}
