/*
 * Lists installed packages whose ApplicationInfo lacks FLAG_SYSTEM and returns them as a JSON
 * object that maps each package name to its visible label, e.g. {"com.example.app":"Example"}. A
 * null PackageManager, or any exception during the scan or the conversion, yields an empty string
 * instead of JSON.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstalledAppsUtils {

    public static String getNonSystemAppsJson(PackageManager pm) {

        String result = "";
        if (pm == null) return result;
        Map<String, String> mapAppInfo = new HashMap<String, String>();
        try {

            // Flags 0 asks for basic PackageInfo, which still carries the applicationInfo used for
            // the system flag and the label.
            List<PackageInfo> applicationInfoList = pm.getInstalledPackages(0);
            final int applicationInfoCount = applicationInfoList.size();
            for (int index = 0; index < applicationInfoCount; index++) {
                PackageInfo packageInfo = applicationInfoList.get(index);
                //非系统应用
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // Keyed by package name, so each package appears once, and loadLabel falls
                    // back to whatever the PackageManager provides when no label is set.
                    mapAppInfo.put(packageInfo.packageName, packageInfo.applicationInfo.loadLabel(pm).toString());
                }
            }

            Gson converter = new Gson();
            result = converter.toJson(mapAppInfo);

        } catch (Exception e) {
            result = "";
        }


        return result;
    }
}
