package com.lanmerio.ypbasemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanmerio.ypbasemodule.util.AppUtils2;

/**
 * Tells its listener whether the network is up each time the connectivity broadcasts it is
 * registered for arrive.
 */
public class NetworkReceiver extends BroadcastReceiver {
    private final NetworkListener listener;

    public NetworkReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onNetworkChanged(AppUtils2.isNetworkConnected(context));
        }
    }

    public interface NetworkListener {
        void onNetworkChanged(boolean isAvailable);

        void onRetry();
    }
}
