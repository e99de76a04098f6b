/*
 * Bridges app-wide EventBus events to the main screen's EventHandler view, and switches file
 * logging on or off with an upload of the packed logs. bind registers the presenter on the default
 * bus and unbind removes it. Between those calls, each onEventMainThread overload receives its
 * event type on the main thread, checks that the weakly held view still exists, and forwards a
 * narrower call to it. The log branch stores the on or off choice in shared preferences. When
 * logging is turned off, it packs and uploads the logs on a pool thread and gets the outcome back
 * through onUploadFinished as the upload listener.
 */
package com.lanmerio.veltezo.main.presenter;

import android.os.Environment;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.contract.EventHandler;
import com.lanmerio.veltezo.record.log.LogUploader;
import com.lanmerio.veltezo.util.MenuConfigUtils;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypbasemodule.util.ThreadPoolManager;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.AppStartInfoEvent;
import com.lanmerio.ypcommondefinemodule.event.BottomNavTabSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.HomeTabCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.MessageCommentEvent;
import com.lanmerio.ypcommondefinemodule.event.UploadLoggerEvent;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 主页面逻辑Presenter
 */
public class MainPresenter implements LogUploader.UploadListener,PresenterBase {
    /**
     * Registers on EventBus in bind and unregisters in unbind, so the two calls must be paired
     * or unregister fails or events are delivered twice.
     */
    private static final String TAG = "MainPresenter";

    /**
     * Weak, so the presenter never keeps the view alive; once the view is collected, get() returns
     * null and each handler drops its event.
     */
    private WeakReference<EventHandler> viewRef;

    @Override public boolean bind() {
        Logger2.logVerbose(TAG, "init:" + this);
        EventBus.getDefault().register(this);
        return true;
    }

    @Override public void unbind() {
        Logger2.logVerbose(TAG, "unInit");
        EventBus.getDefault().unregister(this);
    }

    @Override public PresenterType getPresenterType() {
        return PresenterType.kHLTMain;
    }

    public void onEventMainThread(LoginEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread LoginEvent");
        if (event == null || viewRef == null || viewRef.get() == null) {
            return;
        }

        // The bind toast appears only for a successful WeChat login with request id 8. The view is
        // notified of the login only for request id 4, but updateBubbleVisibility(false) runs for
        // every login event.
        if (event.isLogSucceed() && event.getReqId() == 8 && event.isWeChatLogin()) {
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.bind_wechat_success));
        }

        if (event.getReqId() == 4) {
            viewRef.get().onLogin(event);
        }
        viewRef.get().updateBubbleVisibility(false);
    }

    public void onEventMainThread(HomeTabCommentEvent event) {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        viewRef.get().onHomeTabComment(event);
    }

    public void onEventMainThread(BottomNavTabSwitchEvent event) {
        Logger2.logVerbose(TAG,
                "BottomNavTabSwitchEvent. lastTabId:" + event.getLastTabId() + ", curTabId:" + event.getCurTabId());
        EventHandler view = getView();
        if (view != null) {
            view.switchTab(event.getLastTabId(), event.getCurTabId());
        }
    }

    public void onEventMainThread(AppStartInfoEvent event) {
        Logger2.logVerbose(TAG, "onEventMainThread AppStartInfoEvent");
        if (event == null || event.getStartModel() == null || event.getStartModel().menuConfig == null || viewRef == null
                || viewRef.get() == null) {
            return;
        }
        List<MenuConfig.MenuConfigInnerItem> newData = event.getStartModel().menuConfig.bottom;
        // Previous bottom menu from the stored start config, or null when none is stored. The view
        // is rebuilt only when MenuConfigUtils reports a difference from the new list, so
        // receiving the same config again causes no menu update.
        List<MenuConfig.MenuConfigInnerItem> oldData =
                AppUtils.getStartModelConfig() != null && AppUtils.getStartModelConfig().menuConfig != null
                        ? AppUtils.getStartModelConfig().menuConfig.bottom : null;
        boolean isChanged = MenuConfigUtils.isMenuConfigChange(oldData, newData);
        if (isChanged) {
            viewRef.get().updateMenu(newData);
        }

    }

    public void onEventMainThread(MessageCommentEvent event) {
        EventHandler view = getView();
        if (view != null) {
            view.onMessageComment(event);
        }
    }

    /**
     * UploadOrWrite true turns file logging on; false turns it off and uploads what was written.
     */
    public void onEventMainThread(UploadLoggerEvent event) {
        boolean isLogging = (boolean) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "open_logger_write_file", false);
        String loggerPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "loggers";
        // Nothing to do when asked to stop while logging is already off and no loggers folder
        // exists under external storage: there are no logs to pack, so only the console logger is
        // switched off.
        if(!event.UploadOrWrite && !isLogging && !FileUtils2.fileExists(loggerPath)) {
            Logger2.initConsoleLogger(false);
            return;
        }
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "open_logger_write_file", event.UploadOrWrite);

        // The device id goes into both the pack suffix and the uploaded file name, giving names of
        // the form logger_<deviceId>_<timestamp>.zip.
        final String strDestPath = AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper());

        if (event.UploadOrWrite) {
            Logger2.logVerbose("soulnq", "开启日志写入");
            Logger2.initConsoleLogger(true);
        } else {
            Logger2.logVerbose("soulnq", "关闭日志写入");
            Logger2.initConsoleLogger(false);
            // Packing and uploading run on a pool thread, off the main thread that delivers this
            // event. Inside the lambda, this is still the presenter, so the presenter is passed as
            // the upload listener.
            ThreadPoolManager.getInstance().execute(() -> {
                // The timestamp uses two-digit fields in yy-MM-dd-HH:mm:ss form, so names differ
                // per second; the same value is reused for the pack suffix and the zip name.
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd-HH:mm:ss");
                String timestamp = sdf.format(new Date(System.currentTimeMillis()));

                String packedLoggerPath = FileUtils2.packLogs("_" + strDestPath + "_" + timestamp);
                LogUploader uploader = new LogUploader();
                uploader.startUpload(packedLoggerPath, "logger_" + strDestPath + "_" + timestamp + ".zip", this, false);
            });
        }
    }

    /**
     * A null view is ignored and the previous reference, if any, is kept.
     */
    public void setView(EventHandler view) {
        Logger2.logVerbose(TAG, "initRelatedViewForHandler, " + view);
        if (view != null) {
            viewRef = new WeakReference<>(view);
        }
    }

    private EventHandler getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    @Override //日志上传结束
    public void onUploadFinished(String s, boolean b) {
        // The outcome is handled only through FileUtils2.rotateLogs, which gets 1 on success and 2
        // on failure, plus a log line.
        if (b) {
            FileUtils2.rotateLogs(1);
            Logger2.logVerbose("soulnq", "上传成功");
        } else {
            FileUtils2.rotateLogs(2);
            Logger2.logVerbose("soulnq", "上传失败");
        }
    }
}
