package com.lanmerio.veltezo.yppushmodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The Getui core push service the app hands to PushManager.initialize: it keeps no connection and
 * binds nothing.
 */
public class GTCoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
