/*
 * Fetches the app-start configuration, serves its fields to the rest of the app through
 * ConfigProvider with fallback values, and tracks foreground and background transitions through
 * activity lifecycle callbacks. requestStartInfo first loads the cached StartModel, then asks
 * AppStartApi for a fresh one, and applyStartInfo saves it and posts an AppStartInfoEvent. When
 * the app returns after more than half an hour in the background, the start info is fetched again
 * with needRefresh set, so the new model replaces the old one without an event. Lifecycle tracking
 * begins only after attach registers the callbacks.
 */
package com.lanmerio.veltezo.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentevio.recordlib.model.RecordConfig;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.AppStartApi;
import com.lanmerio.veltezo.util.CrashReporter;
import com.lanmerio.veltezo.yppushmodule.tag.TagManager2;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.AppEnterBackgroundEvent;
import com.lanmerio.ypcommondefinemodule.event.AppEnterForegroundEvent;
import com.lanmerio.ypcommondefinemodule.event.AppStartInfoEvent;
import com.lanmerio.ypcommondefinemodule.model.AdConfig;
import com.lanmerio.ypcommondefinemodule.model.CacheUrlModel;
import com.lanmerio.ypcommondefinemodule.model.ChannelListItemModel;
import com.lanmerio.ypcommondefinemodule.model.EncodeCommentTipConfig;
import com.lanmerio.ypcommondefinemodule.model.FollowVideoPageConfig;
import com.lanmerio.ypcommondefinemodule.model.HopeLoginConfig;
import com.lanmerio.ypcommondefinemodule.model.LoginConfigModel;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.StartDialogConfig;
import com.lanmerio.ypcommondefinemodule.model.StartModel;
import com.lanmerio.ypcommondefinemodule.model.UpdateModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

public class StartManager implements Application.ActivityLifecycleCallbacks, ConfigProvider {

    /**
     * Read from storage in attach. The first start-info result clears the stored flag, but this
     * in-memory value keeps its reading until resetStartState.
     */
    private boolean firstStartup = false;

    /**
     * Starts true so the first started activity counts as a return to the foreground.
     */
    private boolean inBackground = true;

    /**
     * Number of background-to-foreground transitions; it becomes 1 after the first activity
     * starts.
     */
    private int foregroundCount = 0;
    /**
     * How many times the follow guide has been counted; the guide may show while this is below 3.
     */
    private int retryCount = 0;
    private int dialogShowCount = 0;
    private boolean enabled = true;
    /**
     * Set when the manager is constructed, so the first foreground entry is measured from that
     * moment.
     */
    private long lastBackgroundTime = System.currentTimeMillis();

    private static final String KEY_IS_FIRST_STARTUP = "key_is_first_startup";

    private static void clearFirstStartupFlag() {
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), KEY_IS_FIRST_STARTUP, false);
    }


    public static boolean readFirstStartupFlag(){
        // Defaults to true when nothing is stored, so a fresh install reports first startup.
        return (Boolean) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), KEY_IS_FIRST_STARTUP, true);
    }

    @Override
    public boolean attach(Context context) {
        firstStartup = readFirstStartupFlag();
        AppContext.getManager().registerActivityLifecycleCallbacks(this);
        return true;
    }

    @Override
    public void release() {
        AppContext.getManager().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTStartManager;
    }

    /**
     * Cached or fetched start configuration; every getter falls back to a default while it is
     * null.
     */
    private StartModel startModel;

    // set when the app returns after a long time in background, so the next result only refreshes the model
    private boolean needRefresh = false;

    @Override
    public boolean isFirstStartup() {
        return firstStartup;
    }

    @Override
    public HopeLoginConfig getHopeLoginConfig() {
        if(startModel != null && startModel.hopeLoginConfig != null){
            return startModel.hopeLoginConfig;
        }
        return null;
    }

    @Override
    public EncodeCommentTipConfig getEncodeCommentTipConfig() {
        if (startModel != null) {
            return startModel.comment_tip_config;
        }
        return null;
    }

    @Override
    public FollowVideoPageConfig getFollowVideoPageConfig() {
        if (startModel != null) {
            return startModel.followVideoPageConfig;
        }
        return null;
    }

    @Override
    public List<CacheUrlModel> getCacheUrls() {
        if (startModel != null) {
            return startModel.cache_url;
        }
        return null;
    }


    @Override
    public void requestStartInfo() {
        // The cached model is served until the network result arrives, and it stays in place when
        // the request fails.
        startModel = AppUtils.getStartModelConfig();
        AppStartApi.fetchAppStart(new TypedCallback<StartModel>() {
            @Override
            public void onResult(StartModel result) {
                applyStartInfo(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                EventBus.getDefault().post(new AppStartInfoEvent(false, null));
            }
        });
    }

    private void applyStartInfo(final StartModel model) {

        // The full path runs on a normal start or whenever the result is null. It clears the
        // stored first-startup flag; for a non-null model it also stores and caches the model,
        // posts a successful AppStartInfoEvent, and saves the h5 urls and the sex tag. A null
        // result posts nothing, keeps the current model and leaves needRefresh as it was.
        if (!needRefresh || model == null) {
            clearFirstStartupFlag();

            ContextWrapper context = AppContext.getManager().getContextWrapper();
            if (model != null) {
                startModel = model;
                AppUtils.saveStartModelConfig(startModel);
                EventBus.getDefault().post(new AppStartInfoEvent(true, model));
                if (model.h5Url != null) {
                    AppUtils.saveH5Urls(context, model.h5Url);
                }
                if (model.sex != null) {
                    TagManager2.setSexTag(context, model.sex.getId());
                }
            }
        } else {
            // Refresh after a long background stay: only the model is swapped, with no event or
            // cache write. needRefresh is cleared so later results take the full path again.
            startModel = model;
            needRefresh = false;
        }
    }


    @Override
    public int getForegroundCount(){
        return foregroundCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start after a background transition counts. Example: backgrounded at
        // 10:00 and reopened at 10:31 gives 1,860,000 ms, which is above 1,800,000, so the start
        // info is fetched again.
        if (inBackground) {
            ++foregroundCount;
            EventBus.getDefault().post(new AppEnterForegroundEvent(foregroundCount));
            if (System.currentTimeMillis() - lastBackgroundTime > 1800_000) {
                needRefresh = true;
                requestStartInfo();
            }
            CrashReporter.setAppForeground(activity == null ? YPApp.getGlobalContext() : activity);
        }
        // Every start marks the app as foreground, so further activity starts while it is visible
        // do not count.
        inBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The app counts as backgrounded only when AppUtils2.isAppBackground says so for the top
        // context. The time recorded here is what onActivityStarted compares against.
        if (AppUtils2.isAppBackground(AppContext.getManager().getTopContext())) {
            inBackground = true;
            CrashReporter.setAppBackground(activity == null ? YPApp.getGlobalContext() : activity);
            EventBus.getDefault().post(new AppEnterBackgroundEvent());
            lastBackgroundTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void countFollowGuide() {
        retryCount++;
    }

    @Override
    public boolean canShowFollowGuide() {
        // After three countFollowGuide calls this returns false until resetStartState.
        return retryCount < 3 ? true : false;
    }

    @Override
    public void resetStartState() {
        // Resets the counters and the in-memory first-startup flag; the stored flag, the loaded
        // model and the background tracking are left as they are.
        firstStartup = false;
        foregroundCount = 0;
        retryCount = 0;
        dialogShowCount = 0;
    }

    @Override
    public MenuConfig getMenuConfig() {
        if(startModel != null){
            return startModel.menuConfig;
        }
        return null;
    }

    @Override
    public boolean hasMessageTab() {
        // True when any bottom menu item has id 7; false when there is no model, no menu config or
        // no bottom list.
        if (startModel != null && startModel.menuConfig != null && startModel.menuConfig.bottom != null) {
            List<MenuConfig.MenuConfigInnerItem> list = startModel.menuConfig.bottom;
            int index = 0;
            while (index < list.size()) {
                if (list.get(index).id == 7) {
                    return true;
                }
                index++;
            }
        }
        return false;
    }


    @Override
    public void countShareGuide() {
        dialogShowCount++;
    }

    @Override
    public boolean canShowShareGuide() {
        // Allows the share guide until countShareGuide has been called three times.
        return dialogShowCount < 3 ? true : false;
    }

    @Override
    public StartDialogConfig getStartDialogConfig() {
        if(startModel != null){
            return startModel.startDialogConfig;
        }

        return null;
    }


    @Override
    public String getLabel(int menuId) {
        // Searches the bottom menu first and falls back to the top menu only when no bottom item
        // matched or the matching name was empty. Returns an empty label when nothing matches.
        String label = "";
        if (startModel != null) {
            if (startModel.menuConfig == null) {
                return label;
            }
            List<MenuConfig.MenuConfigInnerItem> list = startModel.menuConfig.bottom;
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id == menuId) {
                        label = list.get(i).name;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(label)) {
                List<MenuConfig.MenuConfigInnerItem> topList = startModel.menuConfig.top;
                if (topList != null && !topList.isEmpty()) {
                    for (int i = 0; i < topList.size(); i++) {
                        if (topList.get(i).id == menuId) {
                            label = topList.get(i).name;
                            break;
                        }
                    }
                }
            }
        }
        return label;
    }

    @Override
    public String getMenuUrl(int menuId) {
        // Searches only the bottom menu, unlike getLabel; an empty string means no model, no menu
        // config or no match.
        if (startModel != null) {
            if (startModel.menuConfig == null) {
                return "";
            }
            List<MenuConfig.MenuConfigInnerItem> list = startModel.menuConfig.bottom;
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).id == menuId) {
                        return list.get(i).url;
                    }
                }
            }
        }
        return "";
    }


    @Override
    public UpdateModel getUpdateInfo() {
        if(startModel != null){
            return startModel.update;
        }
        return null;
    }


    @Override
    public int getPushToastSeconds() {
        if(startModel != null){
            // Falls back to 3 seconds only when no model is loaded; a loaded model's value is used
            // as it is, even 0.
            return startModel.push_display_duration;
        }
        return 3;
    }

    @Override
    public String getShareTitle() {
        // The default is read from resources on every call, before checking whether the model
        // supplies a title.
        String defaultTitle = AppContext.getContext().getString(R.string.suggest_friend_title);
        if(startModel != null && startModel.share_title != null){
            return startModel.share_title;
        }
        return defaultTitle;
    }

    @Override
    public String getShareDesc() {
        String defaultDesc = AppContext.getContext().getString(R.string.suggest_friend_desc);
        if(startModel != null && startModel.share_desc != null){
            return startModel.share_desc;
        }
        return defaultDesc;
    }

    @Override
    public LoginConfigModel getLoginConfig() {
        if(startModel != null){
            return startModel.loginConfigModel;
        }
        return null;
    }

    @Override
    public int getFloatingCommentCallInput() {
        // Defaults when no model is loaded: 1 here, 0 for the captured-package flag, 3 for play
        // times and 1 for daily circle shares.
        if(startModel != null){
            return startModel.floating_comment_call_input;
        }
        return 1;
    }

    @Override
    public int getCaptureInstalledPackage() {
        if(startModel != null){
            return startModel.capture_installed_package;
        }
        return 0;
    }

    @Override
    public int getShowAfterPlayTimes() {
        if(startModel != null){
            return startModel.showAfterPlayTimes;
        }
        return 3;

    }

    @Override
    public int getDailyCircleShareCount() {
        if(startModel != null){
            return startModel.daily_wx_firend_circle_share_count;
        }
        return 1;
    }

    @Override
    public String getLoginPageTitle() {
        if (startModel != null) {
            return startModel.login_page_title;
        }
        return "";
    }

    @Override
    public String getMaxDurationLabel() {
        if (startModel != null) {
            return startModel.max_duration;
        }
        // Without a model, the recording library's maxDurationLabel is the default.
        return RecordConfig.maxDurationLabel;
    }

    @Override
    public String getCommentAbTest() {
        if (startModel != null) {
            return startModel.commentAbTest;
        }
        return "";
    }

    @Override
    public List<ChannelListItemModel> getChannelList(){
        if (startModel != null) {
            return startModel.channelList;
        }
        return null;
    }
    @Override
    public boolean isChannelPageThumbsShown() {
        // Thumbs are shown when no model is loaded; with a model, only the value 1 shows them.
        if(startModel == null || startModel.showChannelPageThumbs == 1) {
            return true;
        }

        return false;
    }

    @Override
    public AdConfig getAdConfig() {
        if(startModel != null){
            return startModel.adConfig;
        }
        return null;
    }


}
