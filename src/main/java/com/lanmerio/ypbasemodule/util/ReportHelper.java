/*
 * Sends analytics events to a server, merging each event's JSON over a set of device and user
 * fields. sendReport and sendBatchReports post at once. When the post fails with a retrofit2
 * HttpException, they pass each event to cacheReport, which stores the merged text with the
 * current time and command id. Once batchThreshold events are stored, or when flushCache is called
 * while a flush is pending, flushCache asks the database helper to read records and onRecordsRead
 * posts the resulting string. Static enable and encode flags gate all of this. They start from the
 * build config and are then replaced from saved preferences by loadConfig.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.inno.innosdk.pb.InnoMain;
import com.umeng.analytics.MobclickAgent;
import com.lanmerio.ypbasemodule.report.IYPBaseReportModel;
import com.lanmerio.ypbasemodule.report.ReportImpl;
import com.lanmerio.ypbasemodule.service.api.ReportService2;
import com.lanmerio.ypcommondefinemodule.config.AppConfig;
import com.lanmerio.ypcommondefinemodule.base.PlaybackView;
import com.lanmerio.ypcommondefinemodule.base.ProviderHolder;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.model.ReportModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.ExtendedCallback;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Static-only report pipeline: reports are posted immediately, or on a matching failure stored
 * through the database helper's insertRecord and later flushed in batches via readRecords, with
 * this class as the QueryCallback.
 */
public class ReportHelper implements PlaybackView.QueryCallback {

    /**
     * Checked first by every public send, cache and flush method; when it is false they return
     * without doing any work.
     */
    private static boolean reportEnabled;
    /**
     * Passed as the first argument to ReportService2.reportData on every post.
     */
    private static boolean reportEncoded;
    /**
     * Number of events stored since the last flush; flushCache resets it to 0 when a database
     * helper exists.
     */
    private static int batchCount = 0;
    /**
     * Starts true so the first flushCache runs even when batchCount is 0. flushCache clears it,
     * and a failed batch post sets it again.
     */
    private static boolean flushPending = true;
    // 缓存数据超过阈值，则直接加载发送给服务端
    private static int batchThreshold = 30;

    private static String logTag = ReportHelper.class.getSimpleName();

    static {
        reportEnabled = AppConfig.DATA_REPORT_ENABLED;
        // Encoding is on by default until loadConfig reads a stored value.
        reportEncoded = true;
    }

    /**
     * Persisted flags override the static defaults; with no stored value reporting stays on, as
     * this only runs when the build enables it.
     */
    public static void loadConfig() {
        Boolean enableRet = (Boolean) SharedPrefsHelper.getValue(AppContext.getManager().getContextWrapper(), "key_data_report_enabled", true);
        if (enableRet != null) {
            setReportEnabled(enableRet);
        }

        // Encoding also defaults to true when nothing is stored, so a fresh install posts with
        // encoding on.
        Boolean encodeRet = (Boolean) SharedPrefsHelper.getValue(AppContext.getManager().getContextWrapper(), "key_data_report_encoded", true);
        if (encodeRet != null) {
            setReportEncoded(encodeRet);
        }
    }

    /**
     * Converts one model type into another by round-tripping it through Gson JSON, so only fields
     * with matching names carry over to cls. Any failure returns null.
     */
    public static ReportImpl toReportImpl(ReportModel model, Class<? extends ReportImpl> cls) {
        ReportImpl result = null;
        try {
            Gson jsonConv = new Gson();
            String jsonStr = jsonConv.toJson(model);
            result = jsonConv.fromJson(jsonStr, cls);
        } catch (Exception e) {
        }
        return result;
    }

    static public void sendBatchReports(final List<IYPBaseReportModel> reports) {
        if (!isReportEnabled()) {
            return;
        }

        if (null == reports || reports.size() <= 0) {
            return;
        }

        try {
            String reportStr = "";
            // Builds a single JSON array text from the list. Null events and events that pack to
            // empty text are skipped and do not stop the loop.
            for (int ii = 0; ii < reports.size(); ++ii) {
                IYPBaseReportModel reportModel = reports.get(ii);
                if (null == reportModel) {
                    continue;
                }

                String strJson = reportModel.packJson();
                if (null == strJson || TextUtils.isEmpty(strJson)) {
                    continue;
                }

                // Malformed JSON makes the constructor throw. The outer catch then ends the whole
                // call without posting anything, not even the events already joined.
                JSONObject srcJson = new JSONObject(strJson);
                if (null == srcJson) {
                    continue;
                }

                // mergeCommonParams returns null when the common fields cannot be built. The loop
                // then stops, and only the events joined so far are sent.
                JSONObject sumJson = mergeCommonParams(srcJson);
                if (null != sumJson) {
                    // Events are joined with commas and later wrapped in brackets, so two events
                    // become "[{...},{...}]". If none survive, reportStr stays "" and postToServer
                    // skips the post.
                    if (reportStr.length() > 0) {
                        reportStr = reportStr.concat(",");
                    }
                    reportStr = reportStr.concat(sumJson.toString());
                } else {
                    // without common params, send what has been collected so far
                    break;
                }
            }

            if (reportStr.length() > 0) {
                reportStr = String.format("[%s]", reportStr);
            }
            postToServer(AppContext.getManager().getStartActivityContext(), reportStr, new ExtendedCallback() {
                @Override
                public void onResult(Object msg) {

                }

                @Override
                public void onException(int code, String msg, final Throwable throwable) {
                    if (null != throwable) {
                        // Only an HTTP error response leads to caching; a null throwable or any
                        // other kind leaves the events uncached.
                        if (throwable instanceof retrofit2.HttpException) {
                            if (null != reports) {
                                // Every event in the original list is cached, including events
                                // that were skipped or cut off by the break above. cacheReport
                                // filters out null and empty ones again.
                                int count = reports.size();
                                for (int ii = 0; ii < count; ++ii) {
                                    Logger2.logVerbose(logTag, "report failed, add to cache.");
                                    cacheReport(reports.get(ii));
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception e1) {
        }
    }

    static public void sendReport(IYPBaseReportModel report) {
        if (!isReportEnabled()) {
            return;
        }

        if (null == report) {
            return;
        }

        try {
            String strJson = report.packJson();
            if (null == strJson || TextUtils.isEmpty(strJson)) {
                return;
            }

            // The full packed JSON string is passed as the MobclickAgent event id, and this
            // happens before the common fields are merged.
            MobclickAgent.onEvent(AppContext.getManager().getStartActivityContext(), strJson);

            JSONObject srcJson = new JSONObject(strJson);
            if (null == srcJson) {
                return;
            }

            JSONObject sumJson = mergeCommonParams(srcJson);
            if (null != sumJson) {
                // A single event is still wrapped as a one-element array, matching the batch
                // format.
                String reportStr = String.format("[%s]", sumJson.toString());
                postToServer(AppContext.getManager().getStartActivityContext(), reportStr, new ExtendedCallback() {
                    @Override
                    public void onResult(Object msg) {

                    }

                    @Override
                    public void onException(int code, String msg, Throwable throwable) {
                        if (null != throwable) {
                            if (throwable instanceof retrofit2.HttpException) {
                                Logger2.logVerbose(logTag, "report failed, add to cache.");
                                cacheReport(report);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only stores a report when the holder and its database helper exist; otherwise it is dropped without
     * notice. Each stored report adds one to batchCount.
     */
    static public void cacheReport(IYPBaseReportModel report) {
        if (!isReportEnabled()) {
            return;
        }

        if (null == report) {
            return;
        }

        try {
            String strJson = report.packJson();
            if (null == strJson || TextUtils.isEmpty(strJson)) {
                return;
            }

            JSONObject srcJson = new JSONObject(strJson);
            if (null == srcJson) {
                return;
            }
            // The stored text includes the common fields as they are now. A later flush therefore
            // sends the log_id and timestamp from caching time, not from flush time.
            JSONObject sumJson = mergeCommonParams(srcJson);
            if (null != sumJson) {
                ProviderHolder holder = (ProviderHolder) AppContext.getManager().getManager(ManagerType.kMTDataBaseMgr);
                PlaybackView dbHelper = null;
                if (null != holder) {
                    dbHelper = holder.getDbHelper();
                }
                if (null != dbHelper) {
                    long nowTime = LocaleTimeManager.getInstance().getCurrentTime();
                    // Counted before insertRecord, so if insertRecord throws the count still rises without a
                    // stored row.
                    batchCount += 1;
                    dbHelper.insertRecord(nowTime, report.getCmdId(), sumJson.toString());
                    // With the threshold at 30, the 30th stored event triggers a flush within the
                    // same call.
                    if (batchCount >= batchThreshold) {
                        flushCache();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logVerbose(logTag, "addReportToBatchReport error=" + e.getMessage());
        }
    }

    public static void flushCache() {
        if (!isReportEnabled()) {
            return;
        }

        // The flush runs when one is pending or at least one event was stored. After a successful
        // flush with no new events, both conditions fail and it returns.
        if (!flushPending && batchCount <= 0) {
            return;
        }

        ProviderHolder holder = (ProviderHolder) AppContext.getManager().getManager(ManagerType.kMTDataBaseMgr);
        PlaybackView dbHelper = null;
        if (null != holder) {
            dbHelper = holder.getDbHelper();
        }
        // Without a database helper the flag and the count are left unchanged, so a later call
        // tries again.
        if (null != dbHelper) {
            long nowTime = LocaleTimeManager.getInstance().getCurrentTime();
            // Delivery happens through onRecordsRead on a new ReportHelper. The pending flag and
            // count are reset at once, before the post result is known; a failure sets
            // flushPending again.
            dbHelper.readRecords(System.currentTimeMillis(), nowTime, new ReportHelper());
            flushPending = false;
            batchCount = 0;
        }
    }

    /**
     * Null or empty data is not posted and cb is never called. An exception thrown while starting
     * the request is logged and likewise never reaches cb.
     */
    private static void postToServer(Context context, String strData, ExtendedCallback cb) {
        boolean appendEncoded = isReportEncoded();
        try {
            if (null != strData && !TextUtils.isEmpty(strData)) {
                ReportService2.reportData(appendEncoded, strData, cb);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Logger2.logWarn(logTag, "report events http failed");
        }
    }

    /**
     * Event keys are copied over the common fields, so an event key such as "timestamp" replaces
     * the common value. Returns null when jtarget is null or the common fields fail. An exception
     * in mid-copy still returns the partly filled object.
     */
    private static JSONObject mergeCommonParams(JSONObject jtarget) {
        JSONObject jsonParams = null;
        if (null != jtarget) {
            try {
                jsonParams = buildCommonParams();
                Iterator<?> keys = jtarget.keys();
                if (null != jsonParams) {
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        jsonParams.put(key, jtarget.get(key));
                    }
                }
            } catch (Exception e) {
            }
        }
        return jsonParams;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static boolean isReportEncoded() {
        return reportEncoded;
    }

    /**
     * Both setters return the value just stored; neither writes it back to preferences.
     */
    public static boolean setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
        return reportEnabled;
    }

    public static boolean setReportEncoded(boolean encoded) {
        reportEncoded = encoded;
        return reportEncoded;
    }

    /**
     * Any exception returns null when it happens before the JSONObject exists (for example in
     * getUserId or getLocation), and otherwise returns the object filled up to that point. The
     * locations array needs at least two entries, or the index error cuts the object short at
     * "lat".
     */
    private static JSONObject buildCommonParams() {
        JSONObject jsonParams = null;
        try {
            String memberId = AppUtils2.getUserId(AppContext.getManager().getContextWrapper());
            double locations[] = AppUtils2.getLocation(AppContext.getManager().getContextWrapper());
            jsonParams = new JSONObject();
            String uuid = AppUtils2.getUuid(AppContext.getManager().getContextWrapper());
            String deviceId = AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper());
            // log_id holds milliseconds and timestamp holds whole seconds, so 12345678 ms gives
            // "12345678" and "12345".
            jsonParams.put("log_id", "" + System.currentTimeMillis());
            jsonParams.put("client_ip", AppUtils2.getNetworkStateText());
            jsonParams.put("timestamp", "" + System.currentTimeMillis() / 1000);
            jsonParams.put("network", AppUtils2.getNetworkType(AppContext.getManager().getContextWrapper()));
            jsonParams.put("device", uuid);
            jsonParams.put("member_id", memberId);
            jsonParams.put("client_version", AppUtils2.getVersionName());
            jsonParams.put("version", "1.0");
            jsonParams.put("user_agent", AppUtils2.getAppPlatform());
            // The OS version is URL-encoded as UTF-8, so a space in it becomes "+".
            jsonParams.put("osversion", URLEncoder.encode(AppUtils2.getOsVersion(), "UTF-8"));
            jsonParams.put("refer", "");
            jsonParams.put("app_package", AppContext.getManager().getContextWrapper().getPackageName());
            jsonParams.put("orig_dtu", AppUtils2.getOrigDtu(AppContext.getManager().getContextWrapper()));
            jsonParams.put("lat", String.valueOf(locations[0]));
            jsonParams.put("lng", String.valueOf(locations[1]));
            jsonParams.put("abflag", AppUtils2.getAbFlag());
            // The "uuid" key is added only when the uuid sent as "device" is empty, and it then
            // holds the device id.
            if (TextUtils.isEmpty(uuid)) jsonParams.put("uuid", deviceId);
            jsonParams.put("lf", InnoMain.loadInfo(AppContext.getManager().getContextWrapper()));
            jsonParams.put("tk", AppUtils2.getCheckInfo(AppContext.getManager().getContextWrapper()));

            // cookie_id prefers the member id, then the device id, then the uuid. If all three are
            // empty the key is left out.
            if (!TextUtils.isEmpty(memberId)) {
                jsonParams.put("cookie_id", memberId);
            } else if (!TextUtils.isEmpty(AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper()))) {
                jsonParams.put("cookie_id", AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper()));
            } else if (!TextUtils.isEmpty(AppUtils2.getUuid(AppContext.getManager().getContextWrapper()))) {
                jsonParams.put("cookie_id", AppUtils2.getUuid(AppContext.getManager().getContextWrapper()));
            }
        } catch (Exception e) {

        }
        return jsonParams;
    }

    @Override
    public void onRecordsRead(long start, long end, String datas) {
        postToServer(AppContext.getManager().getStartActivityContext(), datas, new ExtendedCallback() {
            @Override
            public void onResult(Object msg) {
                try {
                    Logger2.logVerbose(logTag, "report batch succeed");
                    ProviderHolder holder = (ProviderHolder) AppContext.getManager().getManager(ManagerType.kMTDataBaseMgr);
                    PlaybackView dbHelper = null;
                    if (null != holder) {
                        dbHelper = holder.getDbHelper();
                    }
                    if (null != dbHelper) {
                        // Deletes the rows up to end only after a successful post, so a failed
                        // batch stays stored and is read again by the next flush.
                        dbHelper.deleteRecordsUpTo(end);
                    }
                } catch (Exception e) {
                    // Errors while deleting are sent to MobclickAgent instead of being thrown.
                    MobclickAgent.reportError(AppContext.getManager().getStartActivityContext(), e);
                }
            }

            @Override
            public void onException(int code, String msg, Throwable throwable) {
                // Marks a flush as pending so that the next flushCache runs even though batchCount
                // was reset to 0.
                flushPending = true;
                Logger2.logVerbose(logTag, "report batch failed");
            }
        });
    }
}
