/*
 * Declares a manager that serves app configuration. It gives share and login texts, the channel
 * list, and the menu, ad, start-dialog, update, login and follow-page configs. It also lists the
 * urls to preload and some numeric switches, such as toast seconds and play counts. Guide display
 * is handled as pairs of calls: countFollowGuide goes with canShowFollowGuide, and countShareGuide
 * goes with canShowShareGuide.
 */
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
    int getDailyCircleShareCount();

    String getLoginPageTitle();

    String getMaxDurationLabel();

    String getCommentAbTest();

    List<ChannelListItemModel> getChannelList();

    boolean isChannelPageThumbsShown();

    AdConfig getAdConfig();

    /**
     * 获取标签配置
     */
    String getLabel(int menuId);

    /**
     * Takes the same menuId key as getLabel, so the label and the url for a menu entry are looked
     * up together.
     */
    String getMenuUrl(int menuId);

    boolean isFirstStartup();

    HopeLoginConfig  getHopeLoginConfig();

    EncodeCommentTipConfig getEncodeCommentTipConfig();

    FollowVideoPageConfig getFollowVideoPageConfig();

    //得到预加载的url配置
    List<CacheUrlModel> getCacheUrls();

    void requestStartInfo();

    int getForegroundCount();

    void countFollowGuide();

    boolean canShowFollowGuide();

    void resetStartState();

    MenuConfig getMenuConfig();

    boolean hasMessageTab();

    void countShareGuide();

    boolean canShowShareGuide();

    StartDialogConfig getStartDialogConfig();

    UpdateModel getUpdateInfo();

    int getPushToastSeconds();

    String getShareTitle();

    String getShareDesc();

    LoginConfigModel getLoginConfig();

    /**
     * These switches are returned as int rather than boolean, so callers compare them against a
     * specific number.
     */
    int getFloatingCommentCallInput();

    int getCaptureInstalledPackage();

    int getShowAfterPlayTimes();
}
