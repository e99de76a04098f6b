package com.lanmerio.ypbasemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Asks its page to refresh its data when a broadcast it is registered for arrives.
 */
public class StateReceiver extends BroadcastReceiver {
    private final Callback callback;

    public StateReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onDataRefresh();
        }
    }

    public interface Callback {
        void onDataRefresh();

        void onVisibilityChanged(boolean show);
    }
}
