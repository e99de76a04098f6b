/*
 * Reads install-time extra info left on the clipboard as JSON and, when it names a video, opens
 * that video. bind subscribes to the event bus and parses the clipboard once, keeping the result
 * for getInstallExtraInfo. Each AppEnterForegroundEvent checks the clipboard again, handles any
 * valid data and stores it in lastInstallInfo. When the start manager is present, handling clears
 * the clipboard, so the same valid text is acted on once.
 */
package com.lanmerio.veltezo.presenter2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanmerio.ypbasemodule.report.ReportCmd158;
import com.lanmerio.ypbasemodule.util.ClipboardUtil;
import com.lanmerio.ypbasemodule.util.JumpVideoDetailUtils;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.InstallInfoProvider;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.AppEnterForegroundEvent;
import com.lanmerio.ypcommondefinemodule.model.InstallExtraInfoModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class ClipboardPresenter implements InstallInfoProvider {

    private static String TAG = ClipboardPresenter.class.getSimpleName();

    /**
     * getInstallExtraInfo exposes only the info found at bind; data found on later foreground
     * entries goes to lastInstallInfo.
     */
    private InstallExtraInfoModel installInfo;

    private InstallExtraInfoModel lastInstallInfo;

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTClipboard;
    }

    @Override
    public boolean bind() {
        EventBus.getDefault().register(this);
        InstallExtraInfoModel model = parseClipboard();
        if (model != null) {
            handleInstallInfo(model);
            this.installInfo = model;
        }
        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public InstallExtraInfoModel getInstallExtraInfo() {
        return installInfo;
    }

    /**
     * The clipboard is read and parsed twice here, once to test it and once to build the model.
     */
    public void onEventMainThread(AppEnterForegroundEvent event) {
        if (event != null && hasClipboardData()) {
            Logger2.logVerbose(TAG, "app resumed, and has new clipboard data");
            InstallExtraInfoModel model = parseClipboard();
            handleInstallInfo(model);
            lastInstallInfo = model;
        }
    }

    /**
     * Returns null for empty text, for JSON that fails to parse, or for a model whose isValid is
     * false. Parse errors are logged rather than thrown.
     */
    private InstallExtraInfoModel parseClipboard() {
        InstallExtraInfoModel extraInfoModel = null;
        ClipboardUtil clipboardUtil = ClipboardUtil.peekInstance();
        String str = clipboardUtil.getText(AppContext.getManager().getBaseContext());
        if (!TextUtils.isEmpty(str)) {
            try {
                Gson jsonConverter = new Gson();
                extraInfoModel = jsonConverter.fromJson(str, InstallExtraInfoModel.class);
                if (!extraInfoModel.isValid()) {
                    Logger2.logWarn(TAG, "clip board data not valid, str=" + str);
                    extraInfoModel = null;
                }
            } catch (Exception e) {
                Logger2.logWarn(TAG, "convert clipboard data to model failed" + str);
            }
        }
        return extraInfoModel;
    }

    private boolean hasClipboardData() {
        boolean hasData = false;
        ClipboardUtil clipboardUtil = ClipboardUtil.peekInstance();
        String str = clipboardUtil.getText(AppContext.getManager().getBaseContext());
        if (!TextUtils.isEmpty(str)) {
            try {
                Gson jsonConverter = new Gson();
                InstallExtraInfoModel dataModel = jsonConverter.fromJson(str, InstallExtraInfoModel.class);
                // Any parse failure, including fromJson returning null, leaves hasData false.
                hasData = dataModel.isValid();
            } catch (Exception e) {
            }
        }
        return hasData;
    }

    private void handleInstallInfo(InstallExtraInfoModel infoModel) {
        if (infoModel != null) {
            if (infoModel.isValid()) {
                // Without the start manager nothing happens, not even clearing the clipboard.
                ConfigProvider startManager = (ConfigProvider)AppContext.getManager().getManager(ManagerType.kMTStartManager);
                if (startManager != null) {
                    // The clip is cleared before the jump checks, so data that fails the
                    // invite-code condition is still consumed.
                    ClipboardUtil.peekInstance().clearClip();
                    if (!TextUtils.isEmpty(infoModel.getFileId())) {
                        // With an invite code, the video opens only on first startup with a
                        // foreground count of at most 1; for example, a count of 2 on first
                        // startup blocks it. Without an invite code, any file id opens.
                        if (!TextUtils.isEmpty(infoModel.getInviteCode())
                            && (!startManager.isFirstStartup() || startManager.getForegroundCount() > 1)) { // 不是第一次打开
                            Logger2.logVerbose(TAG, "does not match jump condition, enterCount=" + startManager.getForegroundCount()
                                + " firstStart=" + startManager.isFirstStartup() + " inviteCode=" + (infoModel.getInviteCode() != null ?
                                infoModel.getInviteCode() : ""));
                        } else {
                            Logger2.logVerbose(TAG, "app resumed, clipboard data is valid, has file id="
                                + infoModel.getFileId() + ", try to jump to video.");
                            // The jump is reported with arguments 2 and 0; an invalid model
                            // reports 2 and 1 instead.
                            new ReportCmd158("2", "0").reportImmediatelly();
                            // The video is opened by file id, and the model's from value is passed
                            // along.
                            JumpVideoDetailUtils.loadVideoAndOpen(null, infoModel.getFileId(), false, infoModel.getFrom()); // 打开播放页
                        }
                    } else {
                        Logger2.logVerbose(TAG, "no file id");
                    }
                }
            } else {
                Logger2.logVerbose(TAG, "model not valid");
                new ReportCmd158("2", "1").reportImmediatelly();
            }
        }
    }

}
