package com.lanmerio.ypbasemodule.download;

import android.util.SparseArray;

/**
 * One TaskListener per task id, made on first use.
 */
public class ListenerHolder {
    private final SparseArray<TaskListener> listeners = new SparseArray<>();

    public synchronized TaskListener getListener(int taskId) {
        TaskListener listener = listeners.get(taskId);
        if (listener == null) {
            listener = new TaskListener();
            listeners.put(taskId, listener);
        }
        return listener;
    }

    public synchronized void pauseAll() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.valueAt(i).pause();
        }
    }
}
