package com.lanmerio.ypbasemodule.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.lanmerio.ypbasemodule.service.api.FileService;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypnetmodule.download.DownloadCallback;
import com.lanmerio.ypnetmodule.util.HashUtil;

import java.io.File;

/**
 * Fetches the update APK (field_url) on Wi-Fi into rootDir/<field_md5>.apk, where the update
 * presenter looks for it; a file whose MD5 does not match is deleted.
 */
public class BackgroundDownloadApkService extends IntentService {

    public BackgroundDownloadApkService() {
        super("BackgroundDownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String md5 = intent == null ? null : intent.getStringExtra("field_md5");
        String url = intent == null ? null : intent.getStringExtra("field_url");
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(url)) {
            return;
        }
        new File(StoragePaths.rootDir).mkdirs();
        FileService.download(url, new DownloadCallback<File>(StoragePaths.rootDir + "/" + md5 + ".apk") {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int process, long total) {
            }

            @Override
            public void onSuccess(File file) {
                if (!md5.equalsIgnoreCase(HashUtil.fileMd5(file.getPath()))) {
                    file.delete();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
