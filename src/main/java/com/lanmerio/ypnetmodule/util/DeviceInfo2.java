/*
 * Collects device, app and network attributes and packs them into one signed request parameter.
 * buildParams is the entry point. It gathers the cached location, the device identifier and its
 * MD5, the version, OS, time, network class, a persisted UUID, channel values, brand and model,
 * stored page and user tokens, and values from InnoMain. Most of these are URL-encoded, serialized
 * with Gson and passed to RequestSigner.signString. The identifier is cached in a static field and
 * several values persist in SharedPrefsHelper, so repeated calls return stable results.
 */
package com.lanmerio.ypnetmodule.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.inno.innosdk.pb.InnoMain;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo2 {
    /**
     * Process-wide cache; while it is empty, getDeviceId queries the system again on every call.
     */
    private static String deviceId = "";

    /**
     * Values substituted for the device identifier when AppConfig.isDebug is set.
     */
    private static final String[] debugImeis = {"81233312312312", "832325123123",
            "83434343439434", "8454545457545", "856565636565656",
            "867676767626767", "8787878787873878", "889898978989898989",
            "890909091090990", "8010101002101010"
    };

    public static double[] getLocation(Context context) {
        // Reads the coordinates stored under key_latitude and key_longitude and returns latitude
        // at index 0 and longitude at index 1, each 0.0 when nothing is stored.
        double[] loc = new double[2];
        loc[0] = (double) SharedPrefsHelper.getValue(context, "key_latitude", 0.0);
        loc[1] = (double) SharedPrefsHelper.getValue(context, "key_longitude", 0.0);

        return loc;
    }

    /**
     * Returns the cached identifier or, when it is empty and a wrapper is given, asks
     * TelephonyManager for it. Exceptions are printed and leave the value unchanged. In debug
     * builds the lookup is replaced by a random entry from debugImeis, and because that entry is
     * cached, later calls keep returning it. A null or empty result from the system is tried again
     * on the next call.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(ContextWrapper contextWrapper) {

        if(TextUtils.isEmpty(deviceId) && null != contextWrapper) {
            try {
                TelephonyManager telephonyManager;
                telephonyManager = (TelephonyManager) contextWrapper
                        .getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(AppConfig.isDebug) {
                // Math.random() * 9 truncates to an index from 0 to 8.
                deviceId = debugImeis[(int) (Math.random() * 9)];
            }
        }

        return deviceId;
    }

    public static int getVersionCode() {
        return StoragePaths.versionCode;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the channel with WalleChannelReader and falls back to d001 when it is missing or
     * unreadable, then drops one leading d. A channel of d123 returns 123, and the fallback
     * returns 001. The first value computed is stored under SPK_ORIG_DTU and is never overwritten
     * here; getOrigDtu returns that stored value.
     */
    public static String getDtu(Context context) {
        String dtu = "";
        try {
            dtu = WalleChannelReader.getChannelInfo(context).getChannel();
        } catch (Exception e) {
            dtu = "";
        }
        if (TextUtils.isEmpty(dtu)) {
            dtu = "d001";
        }
        if (dtu.startsWith("d")) {
            dtu = dtu.substring(1);
        }

        String key1 = (String) SharedPrefsHelper.getValue(context, "SPK_ORIG_DTU", "");
        if (TextUtils.isEmpty(key1)) {
            SharedPrefsHelper.putValue(context, "SPK_ORIG_DTU", dtu);
        }

        return dtu;
    }

    /**
     * Returns the first channel recorded by getDtu, or empty if getDtu has not run yet.
     */
    public static String getOrigDtu(Context context) {
        String dtu = (String) SharedPrefsHelper.getValue(context, "SPK_ORIG_DTU", "");
        return dtu;
    }

    public static String getAbFlag() {
        return "plv";
    }

    /**
     * Classifies the active connection as wifi, 2g, 3g, 4g or 0. The value 0 covers a missing
     * service, no active or unavailable network, and mobile states other than connected or
     * connecting.
     */
    public static String getNetworkType(Context context) {
        String netType = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            netType = "0";
        } else {
            NetworkInfo networkInfo = null;
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
            }
            if (networkInfo == null || !networkInfo.isAvailable()) {
                // 当前网络不可用
                netType = "0";
            } else {
                int nType = networkInfo.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = "wifi";
                } else {
                    NetworkInfo.State state = networkInfo.getState();
                    String typeName = networkInfo.getSubtypeName();
                    if (state == null) {
                        netType = "0";
                    } else if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                        // A subtype name containing LTE settles on 4g before the numeric subtype
                        // is checked.
                        if (!TextUtils.isEmpty(typeName)
                                && (typeName.contains("LTE") || typeName.contains("lte")
                        )) {
                            netType = "4g";
                        } else {
                            switch (networkInfo.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    netType = "2g";
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    netType = "3g";
                                    break;

                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    netType = "4g";
                                    break;
                                default:
                                    // Subtypes not listed above are matched by name: these three
                                    // names count as 3g and anything else becomes 0.
                                    if ("TD-SCDMA".equalsIgnoreCase(typeName)
                                            || "WCDMA".equalsIgnoreCase(typeName)
                                            || "CDMA2000".equalsIgnoreCase(typeName)) {
                                        netType = "3g";
                                    } else {
                                        netType = "0";
                                    }
                                    break;
                            }
                        }
                    } else {
                        netType = "0";
                    }
                }
            }
        }
        return netType;
    }

    /**
     * Returns a 32-character hex UUID without dashes, created and stored under key_uuid on first
     * use. Later calls return the stored value, and the newly generated one is discarded.
     */
    public static String getUuid(Context context) {
        final String newUuid = UUID.randomUUID().toString().replace("-", "");
        String uuid = (String) SharedPrefsHelper.getValue(context, "key_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = newUuid;
            SharedPrefsHelper.putValue(context, "key_uuid", uuid);
        }
        return uuid;
    }

    /**
     * Only the signed value is returned: the map holds a single qdp entry, or is empty if URL
     * encoding throws. For muid, the device identifier is hashed with HashUtil.md5 and lowercased,
     * and an empty identifier stays empty. Values are URL-encoded before Gson serialization, so
     * the signed JSON contains encoded strings, while lf and abflag are stored as returned.
     */
    public  static Map<String, String> buildParams(Context context) {
        Map<String, String> params = new HashMap<>();
        try {
            double[] loc = getLocation(context);
            Map baseParams = new HashMap();
            // This wrapper feeds the network, UUID and channel lookups, while location, pv_id and
            // token use the context argument.
            ContextWrapper contextWrapper  = AppContext.getManager().getContextWrapper();
            String deviceId = getDeviceId(AppContext.getManager().getContextWrapper());

            String mdevice = null != deviceId ? HashUtil.md5(deviceId) : "";

            baseParams.put("device", URLEncoder.encode(nullToEmpty(deviceId), "UTF-8"));
            baseParams.put("muid", null != mdevice ? mdevice.toLowerCase() : "");
            baseParams.put("version", URLEncoder.encode(nullToEmpty(getVersionCode() + ""), "UTF-8"));
            baseParams.put("lat",
                    URLEncoder.encode(nullToEmpty(String.valueOf(loc[0])), "UTF-8"));
            baseParams.put("lon",
                    URLEncoder.encode(nullToEmpty(String.valueOf(loc[1])), "UTF-8"));
            baseParams.put("osversion", URLEncoder.encode(nullToEmpty(getOsVersion()), "UTF-8"));
            baseParams.put("time",
                    URLEncoder.encode(nullToEmpty(System.currentTimeMillis() + ""), "UTF-8"));
            baseParams.put("network", URLEncoder.encode(nullToEmpty(getNetworkType(contextWrapper)), "UTF-8"));
            baseParams.put("uuid", URLEncoder.encode(nullToEmpty(getUuid(contextWrapper)), "UTF-8"));
            baseParams.put("dtu", URLEncoder.encode(nullToEmpty(getDtu(contextWrapper)), "UTF-8"));
            baseParams.put("orig_dtu", URLEncoder.encode(nullToEmpty(getOrigDtu(contextWrapper)), "UTF-8"));
            baseParams.put("mobile-brand", URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
            baseParams.put("mobile-model", URLEncoder.encode(Build.MODEL, "UTF-8"));
            baseParams.put("pv_id",
                    URLEncoder.encode((String) SharedPrefsHelper.getValue(context, "key_pv_id", ""), "UTF-8"));
            baseParams.put("tk", URLEncoder.encode(DeviceInfo2.getCheckInfo(context.getApplicationContext()), "UTF-8"));
            baseParams.put("token", URLEncoder.encode(DeviceInfo2.getUserToken(context), "UTF-8"));
            baseParams.put("lf", InnoMain.loadInfo(context.getApplicationContext()));
            baseParams.put("abflag", getAbFlag());

            String jsonString = (new com.google.gson.Gson()).toJson(baseParams);

            if (null != jsonString) {
                // signString returns an empty string on failure, so qdp can be present but empty.
                String qdp = RequestSigner.signString(jsonString);
                params.put("qdp", qdp);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Logger2.logWarn("info" + Build.BRAND + Build.MODEL);
        return params;
    }

    /**
     * Maps both null and empty to empty, so URLEncoder never receives null through these calls.
     */
    private static String nullToEmpty(String content) {
        if(TextUtils.isEmpty(content)) {
            content = "";
        }

        return content;
    }
    /**
     * Stored user token, or empty when none is saved.
     */
    public static String getUserToken(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_user_token", "");
    }

    public static String getCheckInfo(Context context) {
        return InnoMain.checkInfo(context);
    }
}
