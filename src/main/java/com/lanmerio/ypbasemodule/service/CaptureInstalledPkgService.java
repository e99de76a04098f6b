package com.lanmerio.ypbasemodule.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.lanmerio.ypbasemodule.service.api.ReportService2;
import com.lanmerio.ypbasemodule.util.InstalledAppsUtils;

/**
 * Sends the list of the user's installed (non-system) apps through the data report.
 */
public class CaptureInstalledPkgService extends IntentService {

    public CaptureInstalledPkgService() {
        super("CaptureInstalledPkgService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apps = InstalledAppsUtils.getNonSystemAppsJson(getPackageManager());
        if (!TextUtils.isEmpty(apps)) {
            ReportService2.reportData(true, apps, null);
        }
    }
}
