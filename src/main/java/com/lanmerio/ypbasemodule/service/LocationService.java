package com.lanmerio.ypbasemodule.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.lanmerio.ypbasemodule.util.AppUtils2;

/**
 * Saves the device's last known location (AppUtils2.saveLocation); without a location or the
 * permission nothing is saved.
 */
public class LocationService extends IntentService {

    public LocationService() {
        super("LocationService");
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onHandleIntent(Intent intent) {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    AppUtils2.saveLocation(this, location.getLatitude(), location.getLongitude());
                    return;
                }
            }
        } catch (SecurityException e) {
            // no location permission
        }
    }
}
