/*
 * Static helpers that gather device, network, channel and user facts, and that keep small app
 * flags in SharedPrefsHelper under fixed string keys. Most getters and setters come in pairs on
 * one key, so the reader and the writer must agree on the key and the value type, or the cast in
 * the getter fails. getRequestParams pulls from many of them (device id, location, network type,
 * uuid, channel, token, InnoMain data), URL-encodes each value, turns the map into JSON with Gson
 * and signs it into one "qdp" header, which getHashFragment reuses. Static fields hold the device
 * id and a custom info string for the life of the process. Other helpers reach the app through
 * AppContext.getManager() and start settings screens, other apps or the package installer with
 * intents.
 */
package com.lanmerio.ypbasemodule.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.walle.PayloadReader;
import com.meituan.android.walle.WalleChannelReader;
import com.inno.innosdk.pb.InnoMain;
import com.google.gson.Gson;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypcommondefinemodule.base.AppController;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.base.LabelProvider;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.util.BuildConfigReader;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.util.HashUtil;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppUtils2 {

    /**
     * Cached device id shared by all callers. Empty means not yet resolved, so getDeviceId queries
     * the system again while it stays empty.
     */
    private static String deviceId = "";
    /**
     * Replacement ids used when AppConfig.useFakeDeviceId is on; getDeviceId picks one by an index
     * taken from Math.random.
     */
    private final static String[] fakeDeviceIds = {"81233312312312",
            "832325123123", "83434343439434", "8454545457545",
            "856565636565656", "867676767626767", "8787878787873878",
            "889898978989898989", "890909091090990", "8010101002101010"};
    /**
     * Last non-null value passed to setCustomInfo; starts empty, so getCustomInfo returns "" until
     * it is set.
     */
    private static String customInfo = "";


    /**
     * Compares Build.MANUFACTURER case-sensitively with the exact string shown;
     * openPermissionSettings uses this to choose the vendor permission screen over the generic
     * one.
     */
    public static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return "HUAWEI".equals(Build.MANUFACTURER);
    }

    /**
     * Returns {latitude, longitude} from prefs. Both are 0.0 until saveLocation has run, and
     * getRequestParams sends those zeros as they are.
     */
    public static double[] getLocation(Context context) {
        double[] res = new double[2];
        res[0] = (double) SharedPrefsHelper.getValue(context, "key_latitude", 0d);
        res[1] = (double) SharedPrefsHelper.getValue(context, "key_longitude", 0d);
        return res;
    }

    public static void saveLocation(Context context, double lat, double lon) {
        SharedPrefsHelper.putValue(context, "key_latitude", lat);
        SharedPrefsHelper.putValue(context, "key_longitude", lon);
    }

    /**
     * Resolves the device id once and caches it in the static field, so later calls skip the
     * system service.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(ContextWrapper context) {

        // The lookup runs only while the cache is empty and a context is given. If
        // TelephonyManager throws or returns null, the cache stays empty and the next call tries
        // again.
        if (TextUtils.isEmpty(deviceId) && context != null) {
            try {
                deviceId = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            // The override runs after the real lookup, so when the flag is on the random pick
            // replaces whatever the system returned and stays cached from then on.
            if (AppConfig.useFakeDeviceId) {
                deviceId = fakeDeviceIds[(int) (Math.random() * 9)];
            }

        }
        return deviceId;
    }

    public static int getVersionCode() {
        return StoragePaths.versionCode;
    }

    public static String getAppPlatform() {
        return "veltezo_android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the channel written into the APK through WalleChannelReader and falls back to "d001"
     * when it is missing or the read throws. A leading "d" is then removed, so "d001" becomes
     * "001".
     */
    public static String getDtu(Context context) {

        String dtu = "";
        try {
            dtu = WalleChannelReader.getChannelInfo(context).getChannel();
        } catch (Exception exception) {
        }
        if (TextUtils.isEmpty(dtu)) {
            dtu = "d001";
        }

        if (dtu.startsWith("d")) {
            dtu = dtu.substring(1, dtu.length());
        }

        // Only the first computed value is stored. Later calls never overwrite it, so getOrigDtu
        // keeps reporting the first-run channel even if a later install reports another one.
        if (TextUtils.isEmpty((String) SharedPrefsHelper.getValue(context, "SPK_ORIG_DTU", ""))) {
            SharedPrefsHelper.putValue(context, "SPK_ORIG_DTU", dtu);
        }
        return dtu;
    }

    /**
     * True only when the stripped channel is exactly "000", which happens when the package carries
     * "d000" or "000".
     */
    public static boolean isDtuZero(Context context) {

        String dtu = getDtu(context);
        if ("000".equals(dtu)) {
            return true;
        }
        return false;
    }

    public static String getOrigDtu(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "SPK_ORIG_DTU", "");
    }

    public static String getAbFlag() {
        return "plv";
    }

    /**
     * 清空登录状态的数据
     */
    public static void clearLoginState() {
        // All three resets use the manager's top context, so they need AppContext.getManager() to
        // be ready.
        saveShow4gTime(AppContext.getManager().getTopContext(), "");
        SharedPrefs.resetPlayTimes(AppContext.getManager().getTopContext());
        SharedPrefs.setCancelFlow(AppContext.getManager().getTopContext(), false);
    }

    /**
     * 是否已登陆
     */
    public static boolean isLoggedIn() {
        // Reports logged out when no login manager is registered, rather than failing.
        UserView login = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (login != null) {
            return login.isLoggedIn();
        }
        return false;
    }

    public static void saveStartDialogTime(Context context, String time) {
        SharedPrefsHelper.putValue(context, "KEY_SHOW_START_DIALOG_TIME", time);
    }

    public static String getStartDialogTime(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "KEY_SHOW_START_DIALOG_TIME", "");
    }

    public static void setBuglyCrashed(Context context, boolean crash) {
        SharedPrefsHelper.putValue(context, "key_bugly_crashed", crash);
    }

    public static boolean isBuglyCrashed(Context context) {
        return (boolean) SharedPrefsHelper.getValue(context, "key_bugly_crashed", false);
    }

    public static String getLastOpenedVersion(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_last_opened_version", "");
    }

    public static void saveLastOpenedVersion(Context context, String version) {
        SharedPrefsHelper.putValue(context, "key_last_opened_version", version);
    }

    /**
     * Returns one of "0", "wifi", "2g", "3g" or "4g". "0" covers a missing service, no active or
     * available network, and any state other than connected or connecting.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cn == null) {
            return "0";
        }
        String res = "0";
        NetworkInfo info = null;
        // Any exception from getActiveNetworkInfo is swallowed and leaves info null, which the
        // next check reports as "0".
        try {
            info = cn.getActiveNetworkInfo();
        } catch (Exception ignore) {

        }
        if (info == null || !info.isAvailable()) {
            return res;
        }
        int netType = info.getType();
        if (netType == ConnectivityManager.TYPE_WIFI) {
            res = "wifi";
        } else {

            NetworkInfo.State nState = info.getState();
            String typeName = info.getSubtypeName();

            if (nState == null) {
                res = "0";
            } else if (nState == NetworkInfo.State.CONNECTED || nState == NetworkInfo.State.CONNECTING) {
                // The subtype name is checked before the numeric subtype, so a name containing
                // "LTE" or "lte" gives "4g" whatever getSubtype returns.
                if (!TextUtils.isEmpty(typeName) && (typeName.contains("LTE") || typeName.contains("lte"))) {
                    res = "4g";
                } else {

                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            res = "3g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            res = "4g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            res = "2g";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        // Unknown or unlisted subtypes fall back to matching the subtype name
                        // without regard to case. For example, an unknown subtype with name
                        // "WCDMA" gives "3g", and with name "NR" gives "0".
                        default:
                            if ("TD-SCDMA".equalsIgnoreCase(typeName)
                                    || "WCDMA".equalsIgnoreCase(typeName)
                                    || "CDMA2000".equalsIgnoreCase(typeName)) {
                                res = "3g";
                            } else {
                                res = "0";
                            }
                            break;
                    }
                }
            } else {
                res = "0";
            }
        }

        return res;
    }

    /**
     * Makes a 32-character hex UUID with the dashes removed, but stores it only when no uuid is
     * saved yet. Otherwise the stored one wins and the new value is dropped, so the result stays
     * stable across calls and launches.
     */
    public static String getUuid(Context context) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String prev = (String) SharedPrefsHelper.getValue(context, "key_uuid", "");
        if (TextUtils.isEmpty(prev)) {
            SharedPrefsHelper.putValue(context, "key_uuid", uuid);
        } else {
            uuid = prev;
        }
        return uuid;
    }

    /**
     * The context argument is not used; the answer comes from AppController.isBackground(), and
     * the method returns false when no manager is set. Each call also prints the result to
     * standard out.
     */
    public static boolean isAppBackground(Context context) {
        boolean b = false;
        AppController ac = AppContext.getManager();
        if (ac != null) {
            b = ac.isBackground();
        }
        System.out.println("lium ==>   App isBackground = " + b);
        return b;
    }


    /**
     * True only for a non-null context whose active network is available and connected or
     * connecting. Exceptions are logged and give false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo netInfo = cm.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isAvailable()) {
                        if (netInfo.isConnectedOrConnecting()) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return false;
    }


    /**
     * Returns a map holding only the signed "qdp" header. Location, pv_id, tk, token and lf use
     * the passed context, while network, uuid and the channel values use the manager's
     * ContextWrapper.
     */
    public static Map<String, String> getRequestParams(Context aContext) {
        Map<String, String> headers = new HashMap<String, String>();
        try {
            double[] loc = getLocation(aContext);
            Map<String, String> params = new HashMap<String, String>();
            ContextWrapper context = AppContext.getManager().getContextWrapper();
            String deviceId = getDeviceId(AppContext.getManager().getContextWrapper());
            String muid = null;
            // muid is the lowercase MD5 of the device id, or "" when the id is null. The raw id is
            // still sent separately as "device".
            if (deviceId != null) {
                muid = HashUtil.md5(deviceId);
            }
            params.put("device", URLEncoder.encode(emptyIfNull(deviceId), "UTF-8"));
            params.put("muid", muid == null ? "" : muid.toLowerCase());
            // Most values go through emptyIfNull and then URL-encoding as UTF-8, so missing values
            // are sent as empty strings rather than causing a failure.
            params.put("version", URLEncoder.encode(emptyIfNull(getVersionCode() + ""), "UTF-8"));
            params.put("lat", URLEncoder.encode(emptyIfNull(String.valueOf(loc[0])), "UTF-8"));
            params.put("lon", URLEncoder.encode(emptyIfNull(String.valueOf(loc[1])), "UTF-8"));
            params.put("osversion", URLEncoder.encode(emptyIfNull(getOsVersion()), "UTF-8"));
            // time is the current millisecond clock, so two calls a moment apart sign different
            // JSON.
            params.put("time", URLEncoder.encode(emptyIfNull(System.currentTimeMillis() + ""), "UTF-8"));
            params.put("network", URLEncoder.encode(emptyIfNull(getNetworkType(context)), "UTF-8"));
            params.put("uuid", URLEncoder.encode(emptyIfNull(getUuid(context)), "UTF-8"));
            params.put("dtu", URLEncoder.encode(emptyIfNull(getDtu(context)), "UTF-8"));
            params.put("orig_dtu", URLEncoder.encode(emptyIfNull(getOrigDtu(context)), "UTF-8"));
            // Brand and model skip emptyIfNull and are encoded straight from Build.
            params.put("mobile-brand", URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
            params.put("mobile-model", URLEncoder.encode(Build.MODEL, "UTF-8"));
            params.put("pv_id", URLEncoder.encode((String) SharedPrefsHelper.getValue(aContext, "key_pv_id", ""), "UTF-8"));
            params.put("tk", URLEncoder.encode(getCheckInfo(aContext.getApplicationContext()), "UTF-8"));
            params.put("token", URLEncoder.encode(getUserToken(aContext), "UTF-8"));
            // lf is put into the map without URL-encoding, unlike the other InnoMain value in tk.
            params.put("lf", InnoMain.loadInfo(aContext.getApplicationContext()));
            params.put("abflag", AppUtils2.getAbFlag());

            // The whole parameter map is serialized by Gson and signed by RequestSigner, and only
            // the signature leaves this method. If encoding throws before this point, the returned
            // map is empty.
            Gson converter = new Gson();
            String jsonParams = converter.toJson(params);
            if (jsonParams != null)
                headers.put("qdp", RequestSigner.signString(jsonParams));
        } catch (UnsupportedEncodingException e) {
            ThrowableExtension.printStackTrace(e);
        }
        Logger2.logWarn("info" + Build.BRAND + Build.MODEL);
        return headers;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as "".
     */
    private static String emptyIfNull(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, int logoutType) {
        // Clears the login manager's user, the token, the openid and the user and teacher ids,
        // then posts a LogoutEvent on the default EventBus.
        UserView login = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (login != null) {
            login.clearUser();
        }
        saveUserToken(context, "");
        SharedPrefsHelper.putValue(context, "key_wx_openid", "");
        // The user id is read before its key is blanked, so the event carries the id of the user
        // who is logging out. Swapping these two lines would post an empty id.
        String userId = (String) SharedPrefsHelper.getValue(context, "key_user_id", "");
        SharedPrefsHelper.putValue(context, "key_user_id", "");
        SharedPrefsHelper.putValue(context, "KEY_TEACHER_ID", "");
        EventBus.getDefault().post(new LogoutEvent(userId, logoutType));
    }


    public static String getUserToken(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_user_token", "");
    }

    /**
     * Same key as getUserToken, but read through the manager's top context instead of one the
     * caller passes in.
     */
    public static String getCurrentUserToken() {
        return (String) SharedPrefsHelper.getValue(AppContext.getManager().getTopContext(), "key_user_token", "");
    }

    public static void saveUserToken(Context context, String token) {
        SharedPrefsHelper.putValue(context, "key_user_token", token);
    }

    /**
     * Returns true only if startActivity returned without throwing. An empty package name returns
     * false without showing a toast.
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean res = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                // The launch intent is started directly. A null intent for a missing package throws
                // here and shows the not-installed toast.
                context.startActivity(intent);
                res = true;
            } catch (Exception e) {
                ToastUtil.showTypeToast(AppUtils.getStringRes(R.string.ypbase_not_installed), ToastUtil.ToastType.ERROR);
            }
        }
        return res;
    }

    /**
     * getPackageInfo throws for an absent package; the catch turns that, and any other exception,
     * into false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean res = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                if (info != null) {
                    res = true;
                }
            } catch (Exception e) {
            }
        }
        return res;
    }

    /**
     * Vendor devices matched by isXiaomi get the vendor permission editor; all others go straight
     * to the system app-details screen.
     */
    public static void openPermissionSettings(Context context) {
        if (isXiaomi()) {
            openMiuiPermissionEditor(context);
        } else {
            openAppDetailsSettings(context);
        }
    }

    /**
     * Opens the system details page for this app's own package. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it, and a failed start is only logged.
     */
    public static void openAppDetailsSettings(Context context) {
        final String SCHEME = "package";
        final String APP_DETAILS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

        Intent intent = new Intent(APP_DETAILS_ACTION);
        Uri uri = Uri.fromParts(SCHEME, context.getPackageName(), null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Targets an explicit activity in the vendor security package. The toast shows only after
     * startActivity succeeded, and any exception, such as the activity being absent, falls back to
     * the generic details page.
     */
    private static void openMiuiPermissionEditor(Context context) {
        final String APP_PKG_NAME = "com.miui.securitycenter";
        final String APP_PERMISSION_ACTION = "miui.intent.action.APP_PERM_EDITOR";
        final String APP_DETAILS_CLASS_NAME_PERMISSION = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";
        final String EXTRA_KEY_PACKAGE_NAME = "extra_pkgname";


        try {
            Intent intent = new Intent(APP_PERMISSION_ACTION);
            intent.setClassName(APP_PKG_NAME, APP_DETAILS_CLASS_NAME_PERMISSION);
            intent.putExtra(EXTRA_KEY_PACKAGE_NAME, context.getPackageName());
            context.startActivity(intent);
            ToastUtil.showToast(AppUtils.getStringRes(R.string.ypbase_please_open_the_right_to_use_the_red_fork), 0);
        } catch (Exception e) {
            openAppDetailsSettings(context);
        }
    }

    /**
     * The inverse of isAppBackground, so it is also true when no AppController is available.
     */
    public static boolean isAppForeground() {
        return !AppUtils2.isAppBackground(AppContext.getManager().getTopContext());
    }

    /**
     * 获取进程名称
     *
     * @param pid 进程ID
     * @return 返回进程ID对应的名称
     */
    public static String getProcessName(int pid) {

        // Scans the running app processes for a matching pid and returns null when the list is
        // null or no entry matches.
        ActivityManager manager = (ActivityManager) AppContext.getManager().getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    public static boolean isFirstShowHopeLogin(Context context) {
        // Defaults to true, so it stays true until markHopeLoginShown writes false.
        return (boolean) SharedPrefsHelper.getValue(context, "KEY_FIRST_SHOW_HOPE_LOGIN", true);
    }

    public static void markHopeLoginShown(Context context) {
        SharedPrefsHelper.putValue(context, "KEY_FIRST_SHOW_HOPE_LOGIN", false);
    }

    public static boolean isFirstLogin(Context context) {
        // Defaults to false; nothing in this class writes this key.
        return (boolean) SharedPrefsHelper.getValue(context, "KEY_FIRST_LOGIN", false);
    }

    /**
     * Reads the payload stored under the fixed ID through PayloadReader.get, using the APK at
     * sourceDir, and decodes it as UTF-8. Returns null for a null context, a missing block, or any
     * Throwable on the way.
     */
    public static String readApkContent(Context context) {
        String str = null;
        if (null == context) {
            return str;
        }

        try {
            ApplicationInfo localApplicationInfo = context.getApplicationInfo();
            if (null != localApplicationInfo) {
                String apkPath = localApplicationInfo.sourceDir;
                //从APK文件读取指定ID的数据块
                byte[] bs = PayloadReader.get(new File(apkPath), 1904773256);
                if (null != bs)
                    str = new String(bs, "UTF-8");
            }
        } catch (Throwable th) {
            ThrowableExtension.printStackTrace(th);
        }

        return str;
    }

    public static String getNetworkStateText() {
        try {
            // Despite the method name, this returns the presenter's local IP address text, or ""
            // when the presenter is absent or throws.
            LabelProvider netWorkState = (LabelProvider) AppContext.getManager().getPresenter(PresenterType.kHLTNetWorkState);
            if (netWorkState != null) {
                return netWorkState.getLocalIpAddress();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    public static void installApk(Context topContext, File file) {
        // Sends a VIEW intent with the APK MIME type and a file URI for the given file. NEW_TASK
        // allows any context, and a failed start is only logged.
        Intent installApp = new Intent();
        installApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installApp.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        installApp.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            topContext.startActivity(installApp);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 判断当前的网络连接是否是wifi
     */
    public static boolean isWifiConnected(ContextWrapper context) {
        // True when the active network's type is Wi-Fi. Unlike getNetworkType, it does not check
        // isAvailable or the connection state.
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getMusicVolume() {
        int res = 0;
        // Returns the current music-stream level, or 0 when the AudioManager is missing or the
        // read throws.
        AudioManager audioManager = (AudioManager) AppContext.getManager().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return res;
        }
        try {
            res = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * The fraction is clamped to 0..1 and scaled by the stream maximum with truncation. For
     * example, a maximum of 15 and percent 0.5 gives (int) 7.5 = 7, which is set and returned; 1.7
     * is clamped to 1 and gives 15.
     */
    public static int setMusicVolume(float percent) {
        if (percent < 0) {
            percent = 0;

        }
        if (percent > 1) {
            percent = 1;
        }
        int res = 0;
        AudioManager audioManager = (AudioManager) AppContext.getManager().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return res;
        }
        try {
            int maxLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            res = (int) (maxLevel * percent);
            // Flags of 0 set the level without showing the system volume UI. If anything throws,
            // the method returns 0 whatever level it computed.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, res, 0);
        } catch (Exception e) {
            res = 0;
        }
        return res;
    }

    public static boolean setVolumeLevel(int value) {
        boolean res = false;
        AudioManager audioManager = (AudioManager) AppContext.getManager().getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return res;
        }
        try {

            // The level is passed through without clamping. The result is true only when
            // setStreamVolume did not throw.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
            res = true;
        } catch (Exception e) {
        }
        return res;
    }

    public static String getCheckInfo(Context context) {
        // tk in getRequestParams comes from this call, made with the application context.
        return InnoMain.checkInfo(context);
    }

    public static void saveOpenId(Context context, String openId) {
        SharedPrefsHelper.putValue(context, "KEY_OPEN_ID", openId);
    }

    public static String getUserId(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_user_id", "");
    }

    public static String getUserNickname(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_user_nickname", "");
    }

    public static void saveUserNickname(Context context, String nickname) {
        SharedPrefsHelper.putValue(context, "key_user_nickname", nickname);
    }

    public static String getShareH5PyqCount(Context context) {
        // Daily counter: when the stored date is not today in yyyy-MM-dd form, the count is reset
        // to 0 (which also stamps today) before it is read back as a string.
        String date = DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd");
        String timedate = (String) SharedPrefsHelper.getValue(context, "key_share_h5_time", "");
        if (!date.equals(timedate)) {
            saveShareH5PyqCount(context, 0);
        }
        return (String) SharedPrefsHelper.getValue(context, "key_share_h5_pyq_count", "0");
    }

    public static void saveShareH5PyqCount(Context context, int count) {
        // Count and date are written together, so the reset check in getShareH5PyqCount compares
        // against the day of the last write.
        SharedPrefsHelper.putValue(context, "key_share_h5_pyq_count", count + "");
        SharedPrefsHelper.putValue(context, "key_share_h5_time", DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd"));
    }

    /**
     * 上一次弹框提示4g播放的时间
     */
    public static String getShow4gTime() {
        // Reads with the manager's base context, while saveShow4gTime takes the caller's context;
        // both use the same key.
        return (String) SharedPrefsHelper.getValue(AppContext.getManager().getBaseContext(), "key_show_4g_time", "");
    }

    public static void saveShow4gTime(Context context, String value) {
        SharedPrefsHelper.putValue(context, "key_show_4g_time", value);
    }

    public static void saveCommentBindPhoneShown(Context context, boolean isShown) {
        SharedPrefsHelper.putValue(context, "key_is_show_comment_bind_phone", isShown);
    }

    public static boolean isCommentBindPhoneShown(Context context) {
        return (boolean) SharedPrefsHelper.getValue(context, "key_is_show_comment_bind_phone", false);
    }

    public static void saveUserPhone(Context context, String phone) {
        SharedPrefsHelper.putValue(context, "key_user_phone", phone);
    }

    public static String getUserPhone(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_user_phone", "");
    }

    public static void setCustomInfo(String info) {
        // A null argument is ignored, so the previous value stays.
        if (info != null)
            customInfo = info;
    }

    public static String getCustomInfo() {
        return customInfo == null ? "" : customInfo;
    }

    /**
     * Called when the main screen goes away. AppUtils2 keeps no context, view or listener, so
     * there is nothing to let go of here.
     */
    public static void release() {
    }

    public static boolean hasNewUserGift(Context context) {
        // These flag getters default to false and the string getters to "" when nothing is stored;
        // this class has no setters for them.
        return (boolean) SharedPrefsHelper.getValue(context, "key_has_new_user_gift", false);
    }

    public static boolean shouldShowMyCash(Context context) {
        return (boolean) SharedPrefsHelper.getValue(context, "key_show_my_cash", false);
    }

    public static String getMyCashRecord(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_my_cash_record", "");
    }

    public static boolean isInternalTester(Context context) {
        return (boolean) SharedPrefsHelper.getValue(context, "key_is_internal_tester", false);
    }

    public static String getInternalTestVersion(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_internal_test_version", "");
    }

    public static void setInternalTestVersion(Context context, String version) {
        SharedPrefsHelper.putValue(context, "key_internal_test_version", version);
    }

    /**
     * Reads a vendor build property through reflection on the hidden SystemProperties.get. Any
     * failure returns "0", and an empty result is returned as it is.
     */
    public static String getEmuiVersion() {
        String buildVersion = "0";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class); // 获取系统信息
            buildVersion = (String) method.invoke(clazz, "ro.build.version.emui");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            buildVersion = "0";
        }
        if (!TextUtils.isEmpty(buildVersion)) {
            String str = "EmotionUI_";
            // When the value contains the prefix and is at least 13 characters long, the three
            // characters after the 10-character prefix are kept. For example, the prefix followed
            // by "9.1.0" gives substring(10, 13) = "9.1".
            if (buildVersion.contains(str)) {
                if (buildVersion.length() >= 13) {
                    buildVersion = buildVersion.substring(str.length(), str.length() + 3);
                }
            }
        }
        // The result is logged at error level on every call.
        Logger2.logError("", "getEMUI() buildVersion = " + buildVersion);
        return buildVersion;
    }

    public static ConfigProvider getStartConfig() {
        return (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
    }

    /**
     * Returns true at most once per calendar day of LocaleTimeManager's clock: the first call on a
     * new date stores that date and returns true, and later calls on the same date return false.
     */
    public static boolean checkAndMarkDate() {
        String date = DateTimeUtil.formatMillis(LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd");
        String key = StoragePaths.pushFirstLaunchKey;
        Context context = AppContext.getManager().getBaseContext();
        String saveDate = (String) SharedPrefsHelper.getValue(context, key, "");
        if (saveDate.equals(date)) {
            return false;
        }
        SharedPrefsHelper.putValue(context, key, date);
        return true;

    }

    public static String getVersionName() {
        // Read through BuildConfigReader by field name; the cast assumes VERSION_NAME is a String.
        return (String) BuildConfigReader.getBuildConfigValue("VERSION_NAME");
    }

    /**
     * 签名用户token
     */
    public static String signToken(String token) {
        // Uses the same RequestSigner routine that produces the qdp header.
        return RequestSigner.signString(token);
    }

    /**
     * Toast的TN的show/hide等隐藏接口在Android P起不能再反射调用
     */
    public static boolean isReflectionAllowed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    /**
     * 是否新用户：本机还没有记录过打开的版本
     */
    public static boolean isNewUser() {
        // A new user is one for whom saveLastOpenedVersion has never stored a value on this
        // device.
        return TextUtils.isEmpty(getLastOpenedVersion(AppContext.getManager().getBaseContext()));
    }

    /**
     * 网页地址#后面的部分：签名后的公共参数
     */
    public static String getHashFragment(Context context) {
        // Rebuilds the full parameter set on every call, so the fragment changes with the time
        // value. It falls back to "" when signing produced no header.
        String qdp = getRequestParams(context).get("qdp");
        return qdp == null ? "" : qdp;
    }
}
