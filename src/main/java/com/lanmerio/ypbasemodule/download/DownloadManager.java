/*
 * Wraps FileDownloader in a process-wide singleton that caps concurrent downloads and queues the
 * rest in FIFO order. Callers first run init, which stores the static context and initializes
 * FileDownloader. Next, getInstance builds a default config through createConfig and applyConfig
 * when no DownloadStore exists yet. prepareTask registers a task under an id generated from its
 * two paths. startTask then either hands the task to FileDownloader or queues it, and pauseTask
 * and deleteTask undo that state. The static taskParams and context are shared by all instances,
 * and applyConfig replaces instance and resets both task collections.
 */
package com.lanmerio.ypbasemodule.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lanmerio.ypbasemodule.util.StorageUtils;
import com.lanmerio.ypbasemodule.util.StringUtils;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.Headers;

public class DownloadManager {
    private final static String TAG = DownloadManager.class.getSimpleName();
    /**
     * FIFO of tasks waiting for a free slot; startTask never enqueues the same task twice.
     */
    private Queue<DownloadTask> pendingTasks;
    /**
     * Tasks handed to FileDownloader. The list is wrapped with Collections.synchronizedList, so
     * any iteration must hold its lock.
     */
    private List<DownloadTask> runningTasks;
    private DownloadConfig config;
    private ListenerHolder listenerHolder;
    private int retryCount;
    private Headers headers;
    /**
     * Registry of prepared tasks, keyed by the id prepareTask generates; getTask reads from it.
     */
    private SparseArray<DownloadTask> tasksById = new SparseArray<>();
    /**
     * Static, so it outlives any single instance. While it is null and context is set, getInstance
     * and getTaskParams rebuild the default config.
     */
    private static DownloadStore taskParams;
    private DownloadListener2 callback;
    private List<FileDownloadConnectListener> downloadListeners;
    private static DownloadManager instance;
    /**
     * Set only by init; until then no default config can be built.
     */
    private static Context context;
    private Map<String, String> extraHeaders;

    /**
     * Builds the default configuration only once init has supplied a context and no store exists
     * yet. createConfig ends in applyConfig, which also makes this new object the cached instance.
     */
    private DownloadManager() {

        if (taskParams == null && context != null) {
            createConfig(context);
        }
    }

    /**
     * A new instance replaces the cached one when the store is still missing but a context is now
     * known. For example, getInstance() before init creates a bare instance; after init(ctx), the
     * next getInstance() sees taskParams null and context set, so it creates and configures a
     * fresh one.
     */
    public static DownloadManager getInstance() {
        if (instance == null || (taskParams == null && context != null)) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Connect and read timeouts are both 15 * 1000 = 15000 ms, and connections bypass any system
     * proxy.
     */
    public synchronized void init(Context mContext) {
        context = mContext;

        FileDownloader.init(mContext, new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(
                        new FileDownloadUrlConnection.Configuration()
                                .connectTimeout(15 * 1000)
                                .readTimeout(15 * 1000)
                                .proxy(Proxy.NO_PROXY))));
    }

    /**
     * This must run before startTask, pauseTask or the callback methods, because it creates
     * listenerHolder, config, the store and both task collections. Calling it again discards the
     * existing pending and running lists but keeps tasksById.
     */
    public synchronized void applyConfig(DownloadConfig config) {
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
        FileDownloadLog.NEED_LOG = true;

        this.config = config;
        extraHeaders = config.getExtraHeaders();
        taskParams = new DownloadStore(this.config.getContext(), this.config.getVersion(), this.config.getExtraHeaders(), this.config.getDbUpgradeListener());

        downloadListeners = new ArrayList<>();
        listenerHolder = new ListenerHolder();
        retryCount = config.getMaxRetries();
        headers = config.getHeaders();
        // An empty save directory leaves FileDownloader's existing default root in place.
        if (!StringUtils.isEmpty(config.getSaveDir())) {
            FileDownloadUtils.setDefaultSaveRootPath(config.getSaveDir());
        }
        pendingTasks = new LinkedList<>();
        runningTasks = Collections.synchronizedList(new ArrayList<>());
        instance = this;

        grantAccess(this.config.getSaveDir());
    }

    /**
     * Read and execute permission go to all users (ownerOnly false), write permission only to the
     * owner; an empty path does nothing.
     */
    private static void grantAccess(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        file.setReadable(true, false);
        file.setExecutable(true, false);
        file.setWritable(true);
    }

    /**
     * Returns the config's extra-header map, not the OkHttp Headers that startTask adds to
     * requests.
     */
    Map<String,String> getHeaders() {
        return extraHeaders;
    }

    public void start(int arg) {
        startTask(arg, null);
    }

    /**
     * An unknown id only logs an error. The callback is set on the listener in both branches, so a
     * task that gets queued carries it as well.
     */
    public void startTask(int taskId, DownloadListener2 callback) {
        DownloadTask task = getTask(taskId);

        if (task != null) {
            TaskListener listener = listenerHolder.getListener(taskId);
            listener.setCallback(callback);

            // Example: with createConfig's limit of 50, the 51st started task is queued and marked
            // pending instead of downloading.
            if (runningTasks.size() >= config.getMaxConcurrent()) {
                if (!pendingTasks.contains(task)) {
                    pendingTasks.offer(task);
                }

                listener.markPending(taskId);
            } else {

                // The lock makes the contains check and the add a single atomic step on the
                // synchronized list.
                synchronized (runningTasks) {
                    if (!runningTasks.contains(task)) {
                        runningTasks.add(task);
                    }
                }
                // FileDownloader reports progress up to 100 times and retries automatically
                // retryCount times, a value taken from the config's maxRetries.
                BaseDownloadTask request = FileDownloader
                        .getImpl()
                        .create(task.getUrl())
                        .setPath(task.getPath()).setCallbackProgressTimes(100).setAutoRetryTimes(retryCount)
                        .setListener(listener);

                // Copies the config's OkHttp headers onto the request; a config built by
                // DownloadConfig.Builder has none, so nothing is added.
                for (int i = 0; i < headers.size(); i++) {
                    String key = headers.name(i);
                    String value = headers.value(i);
                    request.addHeader(key, value);
                }

                listener.bind(request);
                request.start();
            }
        } else {
            Log.e(TAG, "Task does not exist!");
        }
    }



    /**
     * Acts only when the store reports a successful delete. It then pauses the download and drops
     * the task from both collections and from the registry, so a later prepareTask registers it
     * again.
     */
    public void deleteTask(int taskId) {
        if (taskParams.delete(taskId)) {
            pauseTask(taskId);
            removeRunningTask(taskId);

            removePendingTask(taskId);
            try {
                tasksById.remove(taskId);
            } catch (Exception ignore) {

            }
            Log.e(TAG, "delete success");
        } else {
            Log.e(TAG, "delete failure");
        }
    }



    /**
     * Both callback methods go through the listener for the id, so applyConfig must have run
     * first.
     */
    public void addCallback(int taskId, DownloadListener2 callback) {
        listenerHolder.getListener(taskId).addCallback(callback);
    }

    public void removeCallback(int taskId, DownloadListener2 callback) {
        listenerHolder.getListener(taskId).removeCallback(callback);
    }

    /**
     * The null check covers the case where applyConfig has not run yet.
     */
    public void pauseAllTasks() {
        if (listenerHolder != null) {
            listenerHolder.pauseAll();
        }
    }

    /**
     * Returns the oldest queued task, or null when the queue is empty.
     */
    protected synchronized DownloadTask pollPendingTask() {
        return pendingTasks.poll();
    }

    /**
     * Removes at most the first task with this id. Iterating a synchronized list requires holding
     * its lock, hence the inner block.
     */
    protected synchronized void removeRunningTask(int taskId) {
        synchronized (runningTasks) {
            Iterator<DownloadTask> itr = runningTasks.iterator();
            while (itr.hasNext()) {
                DownloadTask task = itr.next();
                if (task != null && task.getTaskId() == taskId) {
                    try {
                        itr.remove();
                    } catch (Exception ignore) {

                    }
                    break;
                }
            }
        }
    }

    /**
     * Same single-match removal as removeRunningTask; here the queue is a plain LinkedList guarded
     * by this object's monitor.
     */
    protected synchronized void removePendingTask(int taskId) {
        Iterator<DownloadTask> itr = pendingTasks.iterator();
        while (itr.hasNext()) {
            DownloadTask task = itr.next();
            if (task != null && task.getTaskId() == taskId) {
                try {
                    itr.remove();
                } catch (Exception ignore) {

                }
                break;
            }
        }
    }

    /**
     * A queued task was never handed to FileDownloader, so it is simply dequeued, and the listener
     * gets onPaused with the byte counts FileDownloader reports for the id. Any other id goes to
     * FileDownloader.pause.
     */
    public synchronized void pauseTask(int taskId) {
        if (isPending(taskId)) {
            TaskListener listener = listenerHolder.getListener(taskId);
            removePendingTask(taskId);
            listener.onPaused(
                    taskId,
                    getTotalBytes(taskId),
                    getDownloadedBytes(taskId)
            );
        } else {
            FileDownloader.getImpl().pause(taskId);
        }
    }



    public void pauseAllDownloads() {
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * If applyConfig has not run, downloadListeners is null; the resulting exception is swallowed
     * before the pause and unbind take place.
     */
    public void clearAll() {
        try {
            downloadListeners.clear();
            pauseAllDownloads();
            FileDownloader.getImpl().unBindService();
        } catch (Exception ignore) {

        }
    }

    /**
     * Returns null when the registry is empty or holds no entry for the id.
     */
    public DownloadTask getTask(int i) {
        DownloadTask task = null;
        if (tasksById != null && tasksById.size() > 0) {
            task = tasksById.get(i);
        }
        return task;
    }

    /**
     * Builds a probe task that carries only the id. Queue.contains compares with equals, so this
     * matches only if DownloadTask.equals compares ids.
     */
    public boolean isPending(int taskId) {
        DownloadTask task = new DownloadTask();
        task.setTaskId(taskId);
        return pendingTasks.contains(task);
    }

    public long getDownloadedBytes(int taskId) {
        return FileDownloader.getImpl().getSoFar(taskId);
    }

    public long getTotalBytes(int taskId) {
        return FileDownloader.getImpl().getTotal(taskId);
    }

    /**
     * Returns null without registering anything when path is empty. A task with no save path gets
     * one derived from path under FileDownloader's default root. The id comes from generateId over
     * path and the save path, so preparing the same pair again returns the already registered task
     * and ignores the object passed in.
     */
    public DownloadTask prepareTask(DownloadTask task, String path) {

        String url = task.getPath();
        if (TextUtils.isEmpty(path)) return null;
        if (TextUtils.isEmpty(url)) {
            url = defaultPath(path);
            task.setPath(url);
        }
        grantAccess(url);

        int id = FileDownloadUtils.generateId(
                path, url
        );
        DownloadTask mTask = getTask(id);
        if (mTask != null) {
            task = mTask;
        } else {
            task.setTaskId(id);
            tasksById.put(id, task);
        }
        return task;
    }

    private String defaultPath(String path) {
        return TextUtils.isEmpty(path) ? null : FileDownloadUtils.getDefaultSaveFilePath(path);
    }



    protected DownloadListener2 getCallback() {
        return callback;
    }



    /**
     * Lazily builds the default config once init has run. Before init, it can still return null.
     */
    public DownloadStore getTaskParams() {
        if (taskParams == null && context != null) {
            createConfig(context);
        }
        return taskParams;
    }

    /**
     * Creates the download directory if it is missing, then builds the defaults: up to 50
     * concurrent downloads, an empty extra-header map, store version 1 and no upgrade listener.
     * The final check skips applyConfig if a store already exists.
     */
    private void createConfig(Context mContext) {

        File downloadDir = StorageUtils.getDownloadDir(mContext);
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        DownloadConfig.Builder builder = new DownloadConfig.Builder(mContext)
                .setMaxConcurrent(50)
                .setExtraHeaders(new HashMap<>())
                .setVersion(1)
                .setDbUpgradeListener(null)
                .setSaveDir(downloadDir.getAbsolutePath());

        if (taskParams == null) {
            applyConfig(builder.build());
        }
    }



}
