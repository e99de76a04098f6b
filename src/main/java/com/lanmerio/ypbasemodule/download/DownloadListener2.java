package com.lanmerio.ypbasemodule.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * What a caller of DownloadManager.startTask hears about one task; each method does nothing
 * unless overridden.
 */
public abstract class DownloadListener2 {

    public void onStart(int taskId, long soFarBytes, long totalBytes, int progress) {
    }

    public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int progress) {
    }

    public void onCompleted(int taskId, String path) {
    }

    public void onStop(int taskId, long soFarBytes, long totalBytes, int progress) {
    }

    public void onError(BaseDownloadTask task, Throwable e) {
    }
}
