/*
 * Keeps the last known public and local IP addresses for other presenters. bind, and each
 * connected NetworkEvent, schedule a fetch 200 ms later on the main looper. The lookups run in an
 * AsyncTask, and its main-thread completion stores each non-empty address. It posts an
 * OnGetNetworkIPEvent with type 0 for the public value and type 1 for the local one.
 */
package com.lanmerio.veltezo.presenter2;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanmerio.ypbasemodule.util.NetworkUtils;
import com.lanmerio.ypcommondefinemodule.base.LabelProvider;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.NetworkEvent;
import com.lanmerio.ypcommondefinemodule.event.OnGetNetworkIPEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import de.greenrobot.event.EventBus;

/**
 * Supplies the local and the public IP address, refreshed at bind time and on each reconnect.
 */
public class NetworkStatePresenter implements LabelProvider {

    /**
     * Both start empty and are replaced only by non-empty results, so a failed lookup keeps the
     * previous address.
     */
    private String localIpAddress = "";
    private String ipAddress = "";

    @Override
    public boolean bind() {
        requestIp();
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTNetWorkState;
    }

    @Override
    public String getLocalIpAddress() {
        return localIpAddress;
    }

    @Override
    public String getPublicIpAddress() {
        return ipAddress;
    }

    public void onEventMainThread(NetworkEvent event) {
        // Disconnect events and null events leave the stored addresses unchanged.
        if (event != null && event.isNetConnected()) {
            requestIp();
        }
    }

    private void requestIp() {
        // Each call schedules its own task, so several reconnects in a row produce several
        // fetches, each posting its own events.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                FetchIpTask fetchIpTask = new FetchIpTask();
                fetchIpTask.execute();
            }
        }, 200);
    }

    /**
     * doInBackground runs the lookups off the main thread and onPostExecute applies them on it, so
     * the fields are written only on the main thread.
     */
    private class FetchIpTask extends AsyncTask<Void, Void, NetworkInfo2> {

        @Override
        protected void onPostExecute(NetworkInfo2 networkInfo) {
            onNetworkInfoFetched(networkInfo);
        }

        @Override
        protected NetworkInfo2 doInBackground(Void... params) {
            return fetchNetworkInfo(params);
        }

        protected NetworkInfo2 fetchNetworkInfo(Void... params) {
            NetworkInfo2 networkInfo = new NetworkInfo2();
            networkInfo.ip = NetworkUtils.getIpAddress(AppContext.getManager().getBaseContext());
            networkInfo.localIp = NetworkUtils.getLocalIpAddress(AppContext.getManager().getBaseContext(), 0);
            return networkInfo;
        }

        /**
         * A null info or an empty address posts nothing for that address.
         */
        protected void onNetworkInfoFetched(NetworkInfo2 networkInfo) {
            if (networkInfo != null && !TextUtils.isEmpty(networkInfo.ip)) {
                ipAddress = networkInfo.ip;
                EventBus.getDefault().post(new OnGetNetworkIPEvent(0, ipAddress));
            }
            if (networkInfo != null && !TextUtils.isEmpty(networkInfo.localIp)) {
                localIpAddress = networkInfo.localIp;
                EventBus.getDefault().post(new OnGetNetworkIPEvent(1, localIpAddress));
            }
        }
    }

    /**
     * Holder for one fetch's results; either field may be null or empty.
     */
    class NetworkInfo2 {
        String localIp;
        String ip;
    }
}
