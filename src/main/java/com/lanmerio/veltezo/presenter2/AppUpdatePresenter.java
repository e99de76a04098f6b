/*
 * Offers an app update on bind when the start config carries update info. Before the dialog opens,
 * it checks whether an APK matching the expected MD5 is already on disk. That result, kept in
 * apkReady, decides whether the update button installs the file or starts a download. Ignoring the
 * update starts a background download instead, but only on Wi-Fi and only when no matching file
 * exists yet.
 */
package com.lanmerio.veltezo.presenter2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.manager.ApkDownloader;
import com.lanmerio.veltezo.view.dialog.UpdateDialog;
import com.lanmerio.ypbasemodule.service.BackgroundDownloadApkService;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.model.UpdateModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.util.HashUtil;

import java.io.File;

public class AppUpdatePresenter implements UpdateDialog.OnUpdateListener, UpdateDialog.OnIgnoreListener, PresenterBase {

    private UpdateDialog dialog;

    /**
     * Set each time the dialog is prepared and read by onUpdate, so it reflects the disk state
     * when the dialog was shown, not when the button is clicked.
     */
    private boolean apkReady;

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTAppUpdate;
    }

    @Override
    public boolean bind() {
        checkUpdate();
        return true;
    }

    @Override
    public void unbind() {
    }

    private void checkUpdate() {
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        if (configProvider != null) {
            UpdateModel updateModel = configProvider.getUpdateInfo();
            if (updateModel != null) {
                showUpdateDialog(updateModel);
            }
        }
    }

    private void showUpdateDialog(UpdateModel updateModel) {
        // Computed before the Activity check, so it changes even when no dialog appears.
        apkReady = isApkDownloaded(updateModel);

        Activity currentActivity = AppContext.getActivity();
        if (AppUtils.isActivityAlive(currentActivity)) {
            dialog = new UpdateDialog(currentActivity, updateModel);
            dialog.setIgnoreListener(this);
            dialog.setUpdateListener(this);
            if (apkReady) {
                dialog.setUpdateText("立即安装");
            }
            // Any exception from show() is logged and swallowed, which leaves dialog set but not
            // on screen.
            try {
                dialog.show();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
    }

    private boolean isApkDownloaded(UpdateModel model) {
        // The cached APK is named by its MD5 under the storage root; for example, an MD5 of abc
        // gives rootDir/abc.apk. It counts as downloaded only when the file's computed hash equals
        // that MD5, ignoring case.
        File updateFile = new File(StoragePaths.rootDir + "/" + model.getMd5() + ".apk");
        if (updateFile.exists() && model != null && !TextUtils.isEmpty(model.getMd5())) {
            String md5 = HashUtil.fileMd5(updateFile.getPath());
            return model.getMd5().equalsIgnoreCase(md5);
        } else {
            return false;
        }
    }

    @Override
    public void onUpdate(UpdateModel use) {
        Activity currentActivity = AppContext.getActivity();
        if (AppUtils.isActivityAlive(currentActivity)) {
            if (apkReady) {
                // Installs from the same MD5-named path that isApkDownloaded checked.
                File updateFile = new File(StoragePaths.rootDir + "/" + use.getMd5() + ".apk");
                AppUtils2.installApk(currentActivity, updateFile);
            } else {
                ApkDownloader downoader = new ApkDownloader();
                downoader.downloadWithMd5(currentActivity, use.getUrl(), use.getMd5(), use.getMd5());
                // Only a download error gives feedback, as a short toast; cancel and success are
                // silent here.
                downoader.setListener(new ApkDownloader.ApkDownloadCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Toast.makeText(YPApp.getGlobalContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                    }
                });

            }
        }
    }

    @Override
    public void onIgnore(UpdateModel updateModel) {
        Activity currentActivity = AppContext.getActivity();
        // The service gets the MD5 and URL as extras. It is not started without a live Activity,
        // on a connection other than Wi-Fi, or when a verified file already exists.
        if (AppUtils.isActivityAlive(currentActivity) && !isApkDownloaded(updateModel) && AppUtils2.isWifiConnected(currentActivity)) {
            Intent service = new Intent(currentActivity, BackgroundDownloadApkService.class);
            service.putExtra("field_md5", updateModel.getMd5());
            service.putExtra("field_url", updateModel.getUrl());
            AppUtils.startServiceSafely(currentActivity, service);
        }
    }

}
