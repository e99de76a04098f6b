/*
 * Static helpers for the base module. They read and write values in SharedPrefsHelper: the user
 * id, WeChat credentials, start and top-menu config, user JSON, drafts and pending uploads. Other
 * helpers check login and route through ARouter, fetch and download a music track before opening
 * the record page, parse numbers and URL parts, delete and copy files, and build share intents
 * aimed at QQ or WeChat components. Stored objects are JSON from JsonUtils, and some keys are
 * suffixed with the user id, so a getter and its saver must be given the same id. The music flow
 * is asynchronous: downloadMusicAndRecord posts a loading event and fetches the track detail, then
 * downloadMusicEffect starts a download whose callbacks hide the loading view and navigate.
 */
package com.lanmerio.ypbasemodule.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.umeng.analytics.MobclickAgent;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.download.DownloadListener2;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.download.DownloadTask;
import com.lanmerio.ypbasemodule.service.api.VideoService;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.constant.Constants;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.event.LoadingMusicEvent;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.model.H5UrlModel;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.model.StartModel;
import com.lanmerio.ypcommondefinemodule.model.UnfinishVideoUploadModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Declares no fields and every method is static; persistent values live in SharedPrefsHelper under
 * string keys, so renaming a key strands values saved under the old one.
 */
public class AppUtils {

    /**
     * A null context returns an empty string without touching preferences; otherwise the stored id
     * is returned, or an empty string when none was saved.
     */
    public static String getUserId(Context context) {
        if (context == null) {
            return "";
        }
        return (String) SharedPrefsHelper.getValue(context, "key_user_id", "");
    }

    /**
     * Looks up the string resource through AppContext's global context rather than one supplied by
     * the caller, so it can be called from code that holds no Context.
     */
    public static String getStringRes(int ypbase_queuing) {
        return AppContext.getContext().getResources().getString(ypbase_queuing);
    }

    /**
     * Each element is converted with String.valueOf, so a null element becomes the text "null"; a
     * null array gives an empty list, never null.
     */
    public static List<String> toStringList(Object[] objects) {
        List<String> result = new ArrayList<>();
        if (objects != null) {
            for (int i = 0; i < objects.length; i++) {
                result.add(String.valueOf(objects[i]));
            }
        }
        return result;
    }

    /**
     * Reads a field declared directly on the object's runtime class and bypasses access checks
     * with setAccessible. Inherited fields are not searched, so getDeclaredField throws
     * NoSuchFieldException for them, and a null obj throws NullPointerException.
     */
    public static Object getFieldValue(Object obj, String propertyName) throws NoSuchFieldException, IllegalAccessException {
        Object resultObj = null;
        Class objClass = obj.getClass();
        Field f = objClass.getDeclaredField(propertyName);
        if (f != null) {
            f.setAccessible(true);
            resultObj = f.get(obj);
        }
        return resultObj;
    }

    /**
     * Starts from the Constants credentials and overrides each half separately with a non-empty
     * stored value, so a stored id without a stored secret yields the stored id plus the default
     * secret. Index 0 is the id and index 1 the secret.
     */
    public static String[] getWxAppIds(Context context) {
        String[] wxAppId = {Constants.WX_APP_ID, Constants.WX_APP_SECRET};
        String tempWxAppId = (String) SharedPrefsHelper.getValue(context, "key_wx_app_id", "");
        String tempWxAppSecret = (String) SharedPrefsHelper.getValue(context, "key_wx_app_secret", "");
        if (!TextUtils.isEmpty(tempWxAppId)) {
            wxAppId[0] = tempWxAppId;
        }
        if (!TextUtils.isEmpty(tempWxAppSecret)) {
            wxAppId[1] = tempWxAppSecret;
        }
        // The id chosen here is written back so that getWxResponseAppId later returns the same id
        // that this call handed out.
        SharedPrefsHelper.putValue(context, "key_wx_response_app_id", wxAppId[0]);
        return wxAppId;
    }

    /**
     * Both a missing key (through the default argument) and a stored empty string fall back to
     * Constants.WX_APP_ID.
     */
    public static String getWxResponseAppId(Context context) {
        String result = (String) SharedPrefsHelper.getValue(context, "key_wx_response_app_id", Constants.WX_APP_ID);
        if (TextUtils.isEmpty(result)) {
            result = Constants.WX_APP_ID;
        }
        return result;
    }
    /**
     * 安全的 启动service
     *
     * @param context
     * @param intent
     */
    public static void startServiceSafely(Context context, Intent intent) {
        // A null context is ignored. Any exception from startService is printed and swallowed, so
        // callers cannot tell whether the service started.
        if (context == null) {
            return;
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String encodeBase64(String data) {
        // Encodes the string's bytes in the platform default charset, which is UTF-8 on Android,
        // and NO_WRAP keeps the output on one line; a null input throws.
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Empties the directory depth first but leaves dirFile itself in place. Each subdirectory is
     * emptied by recursion before its own delete, because File.delete fails on a non-empty
     * directory; failed deletes are ignored.
     */
    public static void deleteDirectoryContents(File dirFile) {
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteDirectoryContents(child);
                    try {
                        child.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (child.exists()) {
                        // For a regular file listFiles returns null, so this call returns at once
                        // and only the delete below acts.
                        deleteDirectoryContents(child);
                        try {
                            child.delete();
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-directory path is deleted directly. For a directory, files at every depth are deleted,
     * and subdirectories are recursed into but never deleted themselves, so dirPath and its folder
     * tree remain, empty.
     */
    public static void deleteRecursively(String dirPath) {
        File child;
        File f = new File(dirPath);
        if (!f.isDirectory()) {
            f.delete();
        } else {
            String[] children = f.list();
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    child = new File(dirPath + "/" + children[i]);
                    if (child.isDirectory()) {
                        deleteRecursively(dirPath + "/" + children[i]);
                    } else {
                        child.delete();
                    }
                }
            }
        }
    }

    /**
     * A null or empty path counts as absent instead of being passed to new File, which would throw
     * on null.
     */
    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * 为空验证
     *
     * @param targetStr
     * @return
     */
    public static boolean isBlank(String targetStr) {
        // Null, empty, and strings made only of newlines and whitespace count as blank; for
        // example "\n  \n" is blank while " a " is not.
        if (TextUtils.isEmpty(targetStr) || TextUtils.isEmpty(targetStr.replace("\n", "").trim())) {
            return true;
        }
        return false;
    }

    /**
     * 未登录时跳转到登陆页面
     *
     * @param context 上下文
     * @return 是否已经登陆
     */
    public static boolean ensureLogin(Context context) {
        // Shorthand for ensureLoginOrNavigate with navigate set to true, so a user without a token
        // is always sent to the login screen.
        return ensureLoginOrNavigate(context, true);
    }

    /**
     * 未登录时跳转到登陆页面
     *
     * @param context 上下文
     * @return 是否已经登陆
     */
    public static boolean ensureLoginOrNavigate(Context context, boolean navigate) {
        // Login is judged only by a non-empty token from AppUtils2, and the context is used only
        // to read it. Navigation goes through AppContext's current activity, not the passed
        // context; with navigate false this is a pure check.
        String token = AppUtils2.getUserToken(context);
        boolean isLogin = !TextUtils.isEmpty(token);
        if (!isLogin && navigate) {
            // Routes to /activity/login with a slide-from-bottom transition. The method still
            // returns false at once, so callers must abandon their own action rather than wait for
            // the login result.
            ARouter.getInstance().build("/activity/login").withTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out).navigation(AppContext.getManager().getCurrentActivity());
        }
        return isLogin;
    }

    /**
     * 未登录时跳转到登陆页面
     *
     * @param context 上下文
     * @return 是否已经登陆
     */
    public static boolean ensureLoginFrom(Context context, int from) {
        // Same token check as ensureLoginOrNavigate, but it always navigates when logged out and
        // passes from under isFrom and false under isFromWeb to the login route.
        String token = AppUtils2.getUserToken(context);
        boolean isLogin = !TextUtils.isEmpty(token);
        if (!isLogin) {
            ARouter.getInstance().build("/activity/login").withInt("isFrom", from).withBoolean("isFromWeb", false).withTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out).navigation(AppContext.getManager().getCurrentActivity());
        }
        return isLogin;
    }

    /**
     * 安全的将数字字符串解析成数字
     *
     * @param str 数字字符串
     * @return 解析失败或为空返回0
     */
    public static int parseIntSafe(String str) {
        // The isInteger check keeps most bad input off the exception path. Strings the regex
        // accepts but parseInt rejects still end in the catch and yield 0: "+" alone, "-", or
        // "99999999999", which exceeds the int range.
        int result = 0;
        if (!TextUtils.isEmpty(str) && isInteger(str)) {
            try {
                result = Integer.parseInt(str);
            } catch (NumberFormatException e) {

            }
        }
        return result;
    }

    /**
     * 验证是否为数字
     *
     * @param value
     * @return
     */
    public static boolean isInteger(String value) {
        // Matches an optional sign followed by zero or more digits, so "", "-" and "+" also match.
        // A null value throws from matcher, which is why parseIntSafe checks for empty input
        // first; the pattern is compiled on every call.
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(value).matches();
    }

    /**
     * 安全的将数字字符串解析成数字
     *
     * @param str
     * @return 解析失败或为空返回0
     */
    public static float parseFloatSafe(String str) {
        // Unlike parseIntSafe there is no regex gate. Float.parseFloat also accepts forms such as
        // "1e3" (1000.0), "NaN", a trailing "f" and surrounding whitespace, and any
        // NumberFormatException yields 0.
        float result = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                result = Float.parseFloat(str);
            } catch (NumberFormatException e) {

            }
        }
        return result;
    }

    /**
     * Reads back what saveStartModelConfig stored. It returns null rather than a default when
     * nothing was saved, so callers must check for null.
     */
    public static StartModel getStartModelConfig() {
        String tempStr = (String) SharedPrefsHelper.getValue(AppContext.getContext(), "key_start_model_config", "");
        if (TextUtils.isEmpty(tempStr)) {
            return null;
        }
        return JsonUtils.fromJson(tempStr, StartModel.class);
    }

    /**
     * Replaces the whole stored value on each call; nothing is merged with the earlier config.
     */
    public static void saveStartModelConfig(StartModel startModel) {
        SharedPrefsHelper.putValue(AppContext.getContext(), "key_start_model_config", JsonUtils.toJson(startModel));
    }

    /**
     * Reads the list saved by saveTopConfig. Null, not an empty list, means nothing was saved,
     * unlike getUnfinishUploadVideos and getDrafts, which return empty lists.
     */
    public static List<MenuConfig.MenuConfigInnerItem> getTopConfig() {
        String tempStr = (String) SharedPrefsHelper.getValue(AppContext.getContext(), "key_top_config", "");
        if (TextUtils.isEmpty(tempStr)) {
            return null;
        }
        return JsonUtils.fromJsonList(tempStr, MenuConfig.MenuConfigInnerItem.class);
    }

    public static void saveTopConfig(List<MenuConfig.MenuConfigInnerItem> datas) {
        SharedPrefsHelper.putValue(AppContext.getContext(), "key_top_config", JsonUtils.toJson(datas));
    }

    /**
     * User JSON is stored per user under key_user_json followed by the raw id; for example id "42"
     * reads key_user_json42. Returns null when nothing is stored under that key.
     */
    public static UserModel getUserModel(Context context, String userId) {
        String userJson = (String) SharedPrefsHelper.getValue(context, "key_user_json" + userId, "");
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        return JsonUtils.fromJson(userJson, UserModel.class);
    }

    /**
     * The phone number is also recorded through AppUtils2 before the JSON is written, so userModel
     * must not be null, and userId must match the id later given to getUserModel.
     */
    public static void saveUserModel(Context context, String userId, UserModel userModel) {
        AppUtils2.saveUserPhone(context, userModel.getTelephone());
        SharedPrefsHelper.putValue(context, "key_user_json" + userId, JsonUtils.toJson(userModel));
    }

    /**
     * Replaces the user's whole pending-upload list; getUnfinishUploadVideos later drops entries
     * whose files are gone.
     */
    public static void saveUnfinishUploadVideos(Context context, String userId, List<UnfinishVideoUploadModel> data) {
        SharedPrefsHelper.putValue(context, "key_unfinish_upload_video_list" + userId, JsonUtils.toJson(data));
    }

    public static List<UnfinishVideoUploadModel> getUnfinishUploadVideos(Context context, String userId) {
        String tempStr = (String) SharedPrefsHelper.getValue(context, "key_unfinish_upload_video_list" + userId, "");
        List<UnfinishVideoUploadModel> result;
        if (TextUtils.isEmpty(tempStr)) {
            result = new ArrayList<>();
        } else {
            // Entries whose file no longer exists are removed from the returned list only; the
            // stored JSON keeps them until the next save, and null entries are kept.
            result = JsonUtils.fromJsonList(tempStr, UnfinishVideoUploadModel.class);
            if (!result.isEmpty()) {
                for (int i = 0; i < result.size(); i++) {
                    UnfinishVideoUploadModel draftModel = result.get(i);
                    if (draftModel != null && !FileUtils2.fileExists(draftModel.getFilePath())) {
                        // Removing shifts later items left, so i steps back to recheck the slot;
                        // for example, removing index 2 of 5 moves the old index 3 into index 2,
                        // which the next pass then examines.
                        result.remove(i);
                        i--;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取草稿
     *
     * @param context
     * @return
     */
    public static List<DraftModel> getDrafts(Context context, String userId) {
        // Returns an empty list rather than null when nothing is stored. Drafts whose file path no
        // longer exists are filtered from the result with the same step-back loop as
        // getUnfinishUploadVideos; the saved JSON is not changed.
        String tempStr = (String) SharedPrefsHelper.getValue(context, "key_user_draft_list", "");
        List<DraftModel> result;
        if (TextUtils.isEmpty(tempStr)) {
            result = new ArrayList<>();
        } else {
            result = JsonUtils.fromJsonList(tempStr, DraftModel.class);
            if (!result.isEmpty()) {
                for (int i = 0; i < result.size(); i++) {
                    DraftModel draftModel = result.get(i);
                    if (!FileUtils2.fileExists(draftModel.getFilePath())) {
                        result.remove(i);
                        i--;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Picks the cover of the entry with the greatest lastChangedTime across drafts and pending
     * uploads. Comparisons are strict, so a draft keeps priority over an upload with an equal
     * time, and entries with a time of 0 or less are never chosen. Example: a draft at 100 and a
     * non-queued upload at 150 give the upload's coverUrl; if that upload were queuing, the
     * draft's cover would be returned. The result is empty when nothing qualifies.
     */
    public static String getLatestCoverUrl(Context context, String userId) {
        List<DraftModel> drafts = getDrafts(context, userId);
        List<UnfinishVideoUploadModel> unfinishVideos = getUnfinishUploadVideos(context, userId);
        String result = "";
        if (drafts == null && unfinishVideos == null) {
            return result;
        }
        long timeTemp = 0;
        for (DraftModel item : drafts) {
            if (item != null && item.getLastChangedTime() > timeTemp) {
                timeTemp = item.getLastChangedTime();
                result = item.getCoverUrl();
                if (TextUtils.isEmpty(result)) {
                    // A draft without a remote cover URL falls back to its local cover path.
                    result = item.getCoverPath();
                }
            }
        }

        for (UnfinishVideoUploadModel item : unfinishVideos) {
            // Uploads count as queued only when their status equals the localized queuing resource
            // text exactly, and queued uploads never supply the cover.
            if (item != null && item.getLastChangedTime() > timeTemp && !item.getStatus().equals(getStringRes(R.string.ypbase_queuing))) {
                timeTemp = item.getLastChangedTime();
                result = item.getCoverUrl();
            }
        }
        return result;
    }

    /**
     * Opens the record page only for a logged-in user; otherwise it does nothing and does not
     * route to login.
     */
    public static void openRecordPage(Context context) {
        if (AppUtils2.isLoggedIn()) {
            ARouter.getInstance().build("/activity/record").navigation(context);
        }
    }

    public static void downloadMusicAndRecord(final Context context, String musicId, final String activityId) {
        // Shows the loading view before the network call. The failure callback below hides it, and
        // so do the download callbacks in downloadMusicEffect.
        EventBus.getDefault().post(new LoadingMusicEvent(LoadingMusicEvent.DISPLAY_LOADING_VIEW));
        VideoService.fetchMusicDetail(musicId, new TypedCallback<MusicListModel.MusicListItem>() {
            @Override
            public void onResult(MusicListModel.MusicListItem data) {
                // Only a non-null detail moves on to the download; this callback itself neither
                // hides the loading view nor navigates.
                if (data != null) {
                    downloadMusicEffect(data, context, activityId);
                }
            }

            @Override
            public void onFailure(int failureCode, String errorMessage) {
                EventBus.getDefault().post(new LoadingMusicEvent(LoadingMusicEvent.HIDE_LOADING_VIEW));
                // On a failed fetch the record page still opens, carrying only the activity id and
                // no music. The context is cast to Activity for the liveness check, so a
                // non-Activity context would throw here.
                if (context != null && isActivityAlive((Activity) context)) {
                    ARouter.getInstance().build("/activity/record").withString("key_activity_id", activityId).navigation(context);
                }

            }
        });


    }

    /**
     * Turns the fetched track into a DownloadTask and hands it to the shared DownloadManager. The
     * task returned by prepareTask, not downTask, supplies the id passed to startTask.
     */
    private static void downloadMusicEffect(final MusicListModel.MusicListItem data, final Context context, final String activityId) {
        if (data == null || data.getId() == null) {
            return;
        }
        DownloadTask downTask = new DownloadTask();
        downTask.setUrl(data.getUrl());
        downTask.setName(data.getName());
        // The null check above only rules out a missing id; a non-numeric id makes
        // Integer.parseInt throw NumberFormatException.
        downTask.setId(Integer.parseInt(data.getId()));
        downTask.setDuration(data.getDuration());
        downTask.setEffectType(5);
        DownloadTask task = DownloadManager.getInstance().prepareTask(downTask, downTask.getUrl());
        DownloadManager.getInstance().startTask(task.getTaskId(), new DownloadListener2() {
            @Override
            public void onError(BaseDownloadTask task, Throwable e) {
                // On failure the record page still opens, just without music. This path also posts
                // LoadingMusicEvent(1).
                EventBus.getDefault().post(new LoadingMusicEvent(LoadingMusicEvent.HIDE_LOADING_VIEW));
                // Navigation requires a live activity and a user who is still logged in, because
                // the download can finish after the screen was closed or the user logged out.
                if (context != null && isActivityAlive((Activity) context) && AppUtils2.isLoggedIn()) {
                    ARouter.getInstance().build("/activity/record").withString("key_activity_id", activityId).navigation(context);
                }
            }

            @Override
            public void onProgress(int taskId, long totalBytes, long downloadBytes, long l2, int percent) {

            }

            @Override
            public void onCompleted(int taskId, String path) {
                // Wraps the downloaded file as a local AUDIO_MIX_BACKGROUND effect, with the
                // track's name, duration, cover and parsed id, and passes it to the record route
                // under key_effect_info.
                EffectInfo musicTemp = new EffectInfo();
                musicTemp.type = UIEditorPage.AUDIO_MIX_BACKGROUND;
                musicTemp.setPath(path);
                musicTemp.setName(data.getName());
                musicTemp.setDuration(data.getDuration());
                musicTemp.setMusicCover(data.getCover_image());
                musicTemp.isLocalMusic = true;
                musicTemp.id = Integer.valueOf(data.getId());
                EventBus.getDefault().post(new LoadingMusicEvent(LoadingMusicEvent.HIDE_LOADING_VIEW));
                if (context != null && isActivityAlive((Activity) context) && AppUtils2.isLoggedIn()) {
                    ARouter.getInstance().build("/activity/record").withString("key_activity_id", activityId).withObject("key_effect_info", musicTemp).navigation(context);
                }
            }

            @Override
            public void onStop(int i, long l, long l1, int i1) {

            }
        });
    }

    /**
     * Decodes percent escapes, and '+' as a space, using UTF-8. The input is returned unchanged
     * only on UnsupportedEncodingException; a malformed escape such as "%zz" throws
     * IllegalArgumentException, which is not caught.
     */
    public static String urlDecode(String str) {
        String r = str;
        try {
            r = URLDecoder.decode(r, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Splits the text after the first '?' on '&' and each pair on '=', and values are not
     * URL-decoded. With several pairs, one such as "b=" is dropped because split discards trailing
     * empty strings; a lone pair keeps it as "". Example: "x?a=1&b=&c=3" gives a=1 and c=3, while
     * "x?b=" gives b="". A value containing '=' keeps only the part before it.
     */
    public static List<ParamBuilder.Param> parseQueryParams(String urlStr) {

        ParamBuilder p = ParamBuilder.create();
        int queryStartIndex = urlStr.indexOf("?");
        // At least one character must follow '?', so "page?" yields an empty list.
        if (queryStartIndex >= 0 && (urlStr.length() > queryStartIndex + 1)) {
            String queryStr = urlStr.substring(queryStartIndex + 1);
            if (queryStr.contains("&")) {
                String[] paramPairs = queryStr.split("&");
                for (String pair : paramPairs) {
                    if (pair.contains("=")) {
                        String[] singleParam = pair.split("=");
                        if (singleParam.length >= 2) {
                            p.put(singleParam[0], singleParam[1]);
                        }
                    }
                }
            } else if (queryStr.contains("=")) {
                String[] singleParam = queryStr.split("=");
                p.put(singleParam[0], singleParam.length >= 2 ? singleParam[1] : "");
            }
        }
        return p.getParams();
    }

    /**
     * 获取基于域名之后的path，并去掉query
     *
     * @param urlStr
     * @param host
     * @return
     */
    public static String extractPath(String urlStr, String host) {
        String path = "";
        int startIndex = host.length();
        int endIndex = urlStr.indexOf("?");
        if (endIndex < startIndex) {
            endIndex = urlStr.length();
        }
        path = urlStr.substring(startIndex, endIndex);
        return path;
    }


    public static void saveH5Urls(Context context, H5UrlModel data) {
        // Copies each H5 URL from the server model into WebUrlHelper, overwriting earlier values;
        // data must not be null. Some keys take differently named fields, e.g. icon_url feeds
        // SUGGEST_FRIEND_COVER and download_url feeds SUGGEST_FRIEND_URL.
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.COMPLAINT_ADVICE, data.getComplaint_advice());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.INCOME, data.getIncome());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.POINT_CENTER, data.getPoint_center());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.ABOUT_US, data.getAbout_us());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.TASK, data.getTask());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.QUESTIONS, data.getQuestions());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.MESSAGE_CENTER, data.getMessage_center());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.USER_AGREEMENT, data.getUser_agreement());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.CONVERT_SHOP, data.getConvert_shop());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.SUGGEST_FRIEND_COVER, data.getIcon_url());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.SUGGEST_FRIEND_URL, data.getDownload_url());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.CONVERT_LOG, data.getConvert_log());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.GUIDEBOOK, data.getGuidebook());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.MEMBER_CENTER, data.getMember_center());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.INCOME_10200, data.getIncome_10200());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.SHOOT_GET_AMOUNT, data.getShoot_get_amount());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.MY_LEVEL, data.getMy_level());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.BIND_DETAIL, data.getBind_detail());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.VIDEO_TASK, data.getVideo_task());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.HOW_TO_MAKE, data.getHow_to_make());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.ACCOUNT_NEED_REAL_NAME, data.getAccount_need_real_name());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.COMMENT_RULES, data.getComment_rules_url());
        WebUrlHelper.setUrl(context, WebUrlHelper.UrlKey.INVITE_FRIEND, data.getInvite_friend_url());
    }

    /**
     * Builds an ACTION_SEND for the system chooser. It is plain text when imagePath is null or
     * empty, and an image stream when the path names an existing regular file; for a path with no
     * such file, no MIME type is set.
     */
    public static void shareWithChooser(Context context, String dialogTitle, String mailSubject,
                                        String mailMessage, String imagePath) {

        Intent email = new Intent(Intent.ACTION_SEND);
        if (imagePath == null || imagePath.equals("")) {
            email.setType("text/plain");
        } else {
            final File file = new File(imagePath);
            if (file.exists() && file.isFile()) {
                email.setType("image/*");
                Uri imageUri = Uri.fromFile(file);
                email.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
        }
        // 设置分享的标题
        email.putExtra(Intent.EXTRA_SUBJECT, mailSubject);
        // 分享的文本内容
        email.putExtra(Intent.EXTRA_TEXT, mailMessage);
        // NEW_TASK allows the chooser to be started from a non-Activity context such as the
        // application context.
        email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 弹出系统分享选择框
        context.startActivity(Intent.createChooser(email, dialogTitle));
    }

    public static String getPathFromUrl(String urlStr) {
        String result = "";
        if (!TextUtils.isEmpty(urlStr)) {
            int protocolEndIndex = urlStr.indexOf("://");
            int startIndex = protocolEndIndex + 3;
            int endIndex = urlStr.indexOf("/", startIndex);
            if (endIndex > startIndex) {
                result = urlStr.substring(endIndex);
            }

        }
        return result;
    }

    /**
     * 分享多张图片
     *
     * @param context
     * @param flag         分享哪个应用(1--qq,2--微信,其他--朋友圈)
     * @param imgPathList
     * @param shareContent
     */
    public static void shareImagesToApp(Context context, int flag, List<String> imgPathList, String shareContent) {
        // Sends all images in one ACTION_SEND_MULTIPLE aimed directly at the component picked by
        // getShareComponent, with the text in the Kdescription extra. If that component cannot be
        // started, fallbackShare launches QQ or WeChat instead; a null list throws.
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (int x = 0; x < imgPathList.size(); x++) {
            imageUris.add(Uri.fromFile(new File(imgPathList.get(x))));
        }
        Intent intent = new Intent();
        ComponentName comp = getShareComponent(flag);
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("Kdescription", shareContent);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fallbackShare(flag, context);
        }
    }

    /**
     * Single-image variant with the same choice of component by flag. A failure to start is only
     * reported through MobclickAgent, without the fallback used by shareImagesToApp.
     */
    public static void shareImageToApp(Context context, int flag, String imgPath, String shareContent) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("Kdescription", shareContent);
        }
        ComponentName comp = getShareComponent(flag);
        intent.setComponent(comp);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
        try {
            // Starts the intent with the component and stream set above.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MobclickAgent.reportError(context, "系统分享图片失败");
        }
    }

    /**
     * Text variant of shareImageToApp. On ActivityNotFoundException the error is reported through
     * MobclickAgent and nothing is shown to the user.
     */
    public static void shareTextToApp(Context context, int flag, String txt) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        ComponentName comp = getShareComponent(flag);
        intent.setComponent(comp);
        intent.putExtra(Intent.EXTRA_TEXT, txt);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MobclickAgent.reportError(context, "系统分享文字失败");
        }
    }

    /**
     * Flag 1 maps to QQ and 2 to WeChat chat; any other value, including 0 or a negative number,
     * maps to the WeChat timeline.
     */
    public static ComponentName getShareComponent(int flag) {
        return flag == 1 ? getQqComponent() : flag == 2 ? getWechatComponent() : getWechatTimelineComponent();
    }

    /**
     * Flag 1 opens QQ, and every other flag opens WeChat, since both the chat and timeline
     * components belong to the com.tencent.mm package.
     */
    private static void fallbackShare(int flag, Context context) {
        if (flag == 1) {
            openQq(context);
        } else {
            openWechat(context);
        }
    }

    /**
     * The package and activity names are fixed. If the target activity does not exist,
     * startActivity throws ActivityNotFoundException, which the share methods above catch.
     */
    private static ComponentName getQqComponent() {
        return new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");//分享到QQ（好友和群）
    }

    private static ComponentName getWechatComponent() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");//分享到微信好友
    }

    private static ComponentName getWechatTimelineComponent() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");//分享到微信朋友圈
    }

    /**
     * Checks the package through AppUtils2 before launching, and shows a warning toast when WeChat
     * is not found.
     */
    public static void openWechat(Context context) {
        if (AppUtils2.isPackageInstalled(context, "com.tencent.mm")) {
            AppUtils2.launchApp(context, "com.tencent.mm");
        } else {
            ToastUtil.showTypeToast(getStringRes(R.string.ypbase_did_not_find_wechat_or_wechat_version_is_too_low), ToastUtil.ToastType.WARNING);
        }
    }

    public static void openQq(Context context) {
        // A null context does nothing. Any RuntimeException from startActivity is printed and
        // turned into the same warning toast.
        if (context != null) {
            try {
                // The launch intent is null when QQ is missing, so the NullPointerException from
                // starting it lands in the RuntimeException catch and shows the toast.
                Intent localIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                context.startActivity(localIntent);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ToastUtil.showTypeToast("QQ未安装或版本过低", ToastUtil.ToastType.WARNING);
            }
        }
    }

    /**
     * Returns an empty string when no id has been stored.
     */
    public static String getPvId(Context context) {
        return (String) SharedPrefsHelper.getValue(context, "key_pv_id", "");
    }

    /**
     * Copies in 1 KB chunks and overwrites any file at path. If the parent directory is missing,
     * FileOutputStream throws and false is returned; a failed copy can leave a partial target.
     * Both streams are closed in finally, and a close failure is only printed without changing the
     * result.
     */
    public static boolean copyFile(File file, String path) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(file);

            fileOutputStream = new FileOutputStream(new File(path));

            byte[] buf = new byte[1024];

            int ch = -1;
            while ((ch = fileInputStream.read(buf)) > 0) {
                fileOutputStream.write(buf, 0, ch);
            }

            fileOutputStream.flush();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }


            } catch (IOException mE) {
                mE.printStackTrace();
            }
        }

    }

    /**
     * An activity counts as alive unless it is null, finishing, restricted, or destroyed. The
     * destroyed check runs only on API 17 and later, where isDestroyed exists; any throwable from
     * it is printed and the activity is then treated as alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isRestricted()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                if (activity.isDestroyed()) {
                    return false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public static void initCustomerService(Context context, String userId) {
        // When a UserModel is stored for userId, its nickname, parsed sex id, avatar and userId
        // are passed to the object from i.a(context). The final call through h runs whether or not
        // a user was found, using the application context of AppContext's start activity.
        UserModel userModel = AppUtils.getUserModel(context, userId);
        if (userModel != null) {
            com.solrarix.client.lib.i kf = com.solrarix.client.lib.i.a(context);
            kf.a(Constants.V5KF_SITE_ID);
            kf.n();

            //设置参数
            kf.c(userModel.getNickname());
            // A null sex becomes "0", and a non-numeric id also becomes 0 through parseIntOrZero.
            int sexId = parseIntOrZero(userModel.getSex() == null ? "0" : userModel.getSex().getId());
            kf.a(sexId); // 性别
            kf.d(userModel.getAvatar()); // 头像
            kf.f(userId);
            kf.c(0);
        }

        com.solrarix.client.lib.h khn = com.solrarix.client.lib.h.a();
        //启动客服服务
        khn.a(AppContext.getManager().getStartActivityContext().getApplicationContext());
    }

    /**
     * Unlike parseIntSafe there is no regex check: null and bad text make parseInt throw, and
     * every exception yields 0. Examples: "12" gives 12, null gives 0, and "1.5" gives 0.
     */
    public static int parseIntOrZero(String str) {
        int r = 0;
        try {
            r = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return r;
    }

    /**
     * GET_UNINSTALLED_PACKAGES makes packages uninstalled with their data kept count as installed.
     * On NameNotFoundException a toast is shown and false is returned.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        //判断应用是否安装
        PackageManager pm = context.getPackageManager();
        boolean mInstalled = false;
        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            mInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.showSuccessToast("未安装微博");
        }
        return mInstalled;
    }

    /**
     * Builds a full-width, wrap-height dialog on the transparent frame style with the centre-show
     * animation, and returns it without showing it. The context must be an Activity, because its
     * window manager supplies the display height used as the window's y value; touching outside
     * cancels the dialog.
     */
    public static Dialog createCenterDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView, layoutParams);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.o_center_show_more);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //宽度特殊处理，铺满窗口
        dialog.onWindowAttributesChanged(wl);
        //设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * 将contentView 显示在anchor正下方
     */
    public static void positionPopupBelow(ViewGroup.LayoutParams lp, View anchor, View contentView, int[] offset) {
        // Returns without changing anything when an argument is null or offset has fewer than two
        // entries.
        if (lp == null || anchor == null || contentView == null || offset == null || offset.length < 2) {
            return;
        }
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);

        // Positions are measured relative to contentView's parent, so contentView must already be
        // attached; a detached view returns early.
        ViewParent unknownParent = contentView.getParent();
        View parent = unknownParent instanceof View ? (View) unknownParent : null;

        if (parent == null) {
            return;
        }

        int[] parentLoc = new int[2];
        parent.getLocationOnScreen(parentLoc);
        // Only lp of type FrameLayout.LayoutParams is updated, with topMargin = anchor top
        // relative to the parent + anchor height + offset[1]. For example, anchor at screen y 300,
        // parent at 100, height 40 and offset[1] 8 give 248; the left margin is a fixed 22 dp.
        int xDiff = anchorLoc[0] - parentLoc[0];
        int yDiff = anchorLoc[1] - parentLoc[1];
        FrameLayout.LayoutParams layoutParams = lp instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) lp : null;

        if (layoutParams != null) {
            layoutParams.leftMargin = ScreenUtils.dpToPx(22);
            layoutParams.topMargin = yDiff + anchor.getHeight() + offset[1];
            contentView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Empties the tree first, because File.delete fails on a non-empty directory, then deletes
     * file itself. It returns that final delete's result and works on plain files too, where
     * clearDirectory finds no children.
     */
    public static boolean deleteFileOrDir(File file) {
        clearDirectory(file);
        return file.delete();
    }

    /**
     * Mutually recursive with deleteFileOrDir: subdirectories are removed entirely and plain files
     * deleted, while file itself stays; failed deletes are ignored.
     */
    public static void clearDirectory(File file) {
        final File[] files = file.listFiles();
        if (files != null) {
            for (final File childFile : files) {
                if (childFile.isDirectory()) {
                    deleteFileOrDir(childFile);
                } else {
                    childFile.delete();
                }
            }
        }
    }

    /**
     * True for a null or empty list or for any index outside 0..size-1; for example, index 3 on a
     * 3-element list is out of range.
     */
    public static boolean isIndexOutOfRange(int index, List<?> list) {
        return list == null || list.isEmpty() || index < 0 || index >= list.size();
    }
}
