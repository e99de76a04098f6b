package com.lanmerio.ypbasemodule.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * FileDownloader's listener for one task id: passes the engine's events on to the task's
 * DownloadListener2 callbacks, stores a finished task, and frees its running slot for the next
 * pending task.
 */
public class TaskListener extends FileDownloadListener {
    private final List<DownloadListener2> callbacks = new CopyOnWriteArrayList<>();
    private BaseDownloadTask request;

    public void setCallback(DownloadListener2 callback) {
        callbacks.clear();
        addCallback(callback);
    }

    public void addCallback(DownloadListener2 callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(DownloadListener2 callback) {
        callbacks.remove(callback);
    }

    /**
     * The task waits for a running slot; its callbacks hear it as started with nothing loaded.
     */
    public void markPending(int taskId) {
        for (DownloadListener2 callback : callbacks) {
            callback.onStart(taskId, 0, 0, 0);
        }
    }

    public void bind(BaseDownloadTask request) {
        this.request = request;
    }

    public void pause() {
        if (request != null) {
            request.pause();
        }
    }

    public void onPaused(int taskId, long totalBytes, long soFarBytes) {
        for (DownloadListener2 callback : callbacks) {
            callback.onStop(taskId, soFarBytes, totalBytes, percent(soFarBytes, totalBytes));
        }
    }

    private static int percent(long soFarBytes, long totalBytes) {
        return totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
    }

    /**
     * Gives the running slot of this task back and starts the oldest pending task.
     */
    private void finish(int taskId) {
        DownloadManager manager = DownloadManager.getInstance();
        manager.removeRunningTask(taskId);
        DownloadTask next = manager.pollPendingTask();
        if (next != null) {
            manager.start(next.getTaskId());
        }
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        for (DownloadListener2 callback : callbacks) {
            callback.onStart(task.getId(), task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes(), percent(task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes()));
        }
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        long soFar = task.getLargeFileSoFarBytes();
        long total = task.getLargeFileTotalBytes();
        for (DownloadListener2 callback : callbacks) {
            callback.onProgress(task.getId(), soFar, total, task.getSpeed(), percent(soFar, total));
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        DownloadTask downloadTask = DownloadManager.getInstance().getTask(task.getId());
        if (downloadTask != null) {
            DownloadManager.getInstance().getTaskParams().save(downloadTask);
        }
        finish(task.getId());
        for (DownloadListener2 callback : callbacks) {
            callback.onCompleted(task.getId(), task.getTargetFilePath());
        }
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        finish(task.getId());
        onPaused(task.getId(), task.getLargeFileTotalBytes(), task.getLargeFileSoFarBytes());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        finish(task.getId());
        for (DownloadListener2 callback : callbacks) {
            callback.onError(task, e);
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
