/*
 * Downloads an APK behind a progress dialog, copies it to a fixed storage path, optionally checks
 * its MD5 and then launches installation. download builds the target path and shows the dialog,
 * and showDialog starts the transfer through FileService. The download callback feeds progress
 * into the dialog and hands the finished file to onDownloadComplete. The copy runs on a single
 * background thread, while the MD5 check, the success callback and the install are posted back to
 * the Activity's UI thread. setListener must be called before any download, because every outcome
 * is reported through that listener.
 */
package com.lanmerio.veltezo.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanmerio.veltezo.view.dialog.DownloadDialog;
import com.lanmerio.ypbasemodule.service.api.FileService;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.FileUtil;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypnetmodule.download.DownloadCallback;
import com.lanmerio.ypnetmodule.util.HashUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkDownloader implements DownloadDialog.DownloadDialogListener {

    private DownloadDialog dialog;
    private boolean apkExists = false;
    private File apkFile;
    private String url;
    SoftReference<Context> contextRef;
    private ApkDownloadCallback listener;
    /**
     * Null or empty skips the hash check after the download.
     */
    private String expectedMd5 = null;

    /**
     * Absolute target path, which is hashed again after the copy, so it must name the same file as
     * apkFile.
     */
    private String filePath = null;

    /**
     * A single thread, so copies from successive downloads run one at a time in the order they
     * were submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Requires a non-empty hash, reporting error code 2 otherwise, and always saves under the root
     * directory because isFull is passed as true.
     */
    public void downloadWithMd5(Context context, String url, String fileName, String md5) {
        if (TextUtils.isEmpty(md5)) {
            listener.onError(2, "md5 error");
        } else {
            download(context, url, fileName, true, md5);
        }
    }

    /**
     * An empty url reports error code 1. For example, fileName "app" with isFull false gives
     * rootDir + "/downloadAPK/app.apk".
     */
    public void download(Context context, String url, String fileName, boolean isFull, String md5) {
        contextRef = new SoftReference<>(context);
        if (TextUtils.isEmpty(url)) {
            listener.onError(1, "url is empty");
            return;
        }

        this.url = url.trim();
        if (isFull) {
            filePath = StoragePaths.rootDir + "/" + fileName + ".apk";
        } else {
            filePath = StoragePaths.rootDir + "/downloadAPK/" + fileName + ".apk";
        }

        expectedMd5 = md5;

        apkFile = new File(filePath);
        apkExists = checkFileExists();
        // Creates the target folder up front so the later copy has somewhere to write.
        if (!apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        }

        if (contextRef.get() == null) {
            listener.onError(5, "url is empty");
        } else {
            showDialog();
        }

    }

    private boolean checkFileExists() {
        return apkFile.exists();
    }


    private void showDialog() {
        if (contextRef.get() == null) {
            listener.onError(5, "url is empty");
        } else {
            dialog = new DownloadDialog(contextRef.get());
            dialog.setCallback(this);
            dialog.setMaxProgress(100);
            dialog.setProgress(0);
            dialog.show();


            startDownload(dialog);
        }
    }

    private void startDownload(DownloadDialog dialog) {
        if (this.contextRef.get() == null) {
            listener.onError(5, "url is empty");
        } else {
            // The library downloads to its own path from FileService.newDownloadPath, and the file
            // is copied into apkFile only after success.
            FileService.download(url, new DownloadCallback<File>(FileService.newDownloadPath()) {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress, long total) {
                    ApkDownloader.this.onProgress(dialog, progress, total);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onFailure(Throwable t) {
                    // Failure closes the dialog and reports code 4, with no copy or install.
                    dialog.dismiss();
                    listener.onError(4, "download error");
                }

                @Override
                public void onSuccess(File file) {
                    onDownloadComplete(dialog, file);
                }
            });
        }
    }

    private void onDownloadComplete(DownloadDialog dialog, File file) {
        // Hides the dialog's button while the file is copied and verified.
        dialog.setButtonVisible(false);
        executor.execute(() -> {
            // Running the copy on the executor keeps file I/O off the UI thread.
            FileUtil.copyFile(file, apkFile, true);
            if (contextRef != null) {
                // The cast expects the context given to download to be an Activity; if the soft
                // reference has been cleared, no result is reported.
                Activity activity = (Activity) contextRef.get();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The hash is computed from filePath after the copy, so it checks the
                        // copied file rather than the temporary download, and the comparison
                        // ignores case.
                        if (!TextUtils.isEmpty(expectedMd5) && !expectedMd5.equalsIgnoreCase(HashUtil.fileMd5(filePath))) {
                            listener.onError(2, "md5 error");
                        } else {

                            listener.onSuccess();

                            installApk();
                        }

                    });
                }
            }
        });



    }




    /**
     * position serves both as the bar value and as the percent label, matching the maximum of 100
     * set in showDialog.
     */
    private void onProgress(DownloadDialog dialog, int position, long total) {
        dialog.setProgress(position);
        dialog.setPercentText(position);
    }


    /**
     * Installs only when the copied file exists, then closes the dialog if it is still showing.
     */
    private void installApk() {

        if (apkFile.exists()) {
            if (contextRef.get() == null) {
                listener.onError(5, "url is empty");
                return;
            } else {
                AppUtils2.installApk(contextRef.get(), apkFile);
            }
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void setListener(ApkDownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadClicked() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            listener.onCancel();
        }
    }

    /**
     * Error codes used here: 1 for an empty url, 2 for a missing or mismatched hash, 4 for a
     * download failure and 5 for a context that is gone.
     */
    public interface ApkDownloadCallback {
        void onSuccess();

        void onCancel();

        void onError(int errCode, String msg);
    }
}
