/*
 * Stores and looks up web page addresses in shared preferences by key, and adds a common query
 * string to them. getUrl maps a UrlKey to its preference key, reads the saved address and falls
 * back to getDefaultUrl. By default it then passes the address through appendCommonParams. setUrl
 * writes an address under the same mapping. appendCommonParams adds the caller's pairs, then the
 * app version, location, network, device, user, token and flags, and ends with a hash fragment.
 * getUrl and setUrl each keep their own copy of the key mapping, so a new UrlKey needs a matching
 * case in both switches to round-trip.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanmerio.ypcommondefinemodule.base.LabelProvider;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.util.Locale;

public class WebUrlHelper {

    /**
     * 获取对应webview的URL
     */
    public static String getUrl(Context context, UrlKey urlKey, boolean addUriParams) {
        // A null urlKey throws NullPointerException at the switch, whereas setUrl checks for null.
        // A value with no case would keep the empty key.
        String key = "";
        switch (urlKey) {
            case INCOME:
                key = "key_url_income";
                break;
            case POINT_CENTER:
                key = "key_url_point_center";
                break;
            case COMPLAINT_ADVICE:
                key = "key_url_complaint_advice";
                break;
            case ABOUT_US:
                key = "key_url_about_us";
                break;
            case TASK:
                key = "key_url_task";
                break;
            case QUESTIONS:
                key = "key_url_questions";
                break;
            case MESSAGE_CENTER:
                key = "key_url_message_center";
                break;
            case USER_AGREEMENT:
                key = "key_url_user_agreement";
                break;
            case CONVERT_SHOP:
                key = "key_url_convert_shop";
                break;
            case CONVERT_LOG:
                key = "key_url_convert_log";
                break;
            case GUIDEBOOK:
                key = "key_url_guide_book";
                break;
            case MEMBER_CENTER:
                key = "key_url_member_center";
                break;
            case SUGGEST_FRIEND_COVER:
                key = "key_url_suggest_friend_cover";
                break;
            case SUGGEST_FRIEND_URL:
                key = "key_url_suggest_friend";
                break;
            case INCOME_10200:
                key = "key_url_income_10200";
                break;
            case SHOOT_GET_AMOUNT:
                key = "key_url_shoot_get_amount";
                break;
            case MY_LEVEL:
                key = "key_url_my_level";
                break;
            case BIND_DETAIL:
                key = "key_url_bind_detail";
                break;
            case VIDEO_TASK:
                key = "key_url_video_task";
                break;
            case HOW_TO_MAKE:
                key = "key_url_how_to_make";
                break;
            case ACCOUNT_NEED_REAL_NAME:
                key = "key_url_account_need_real_name";
                break;
            case COMMENT_RULES:
                // Unlike the others this key is upper case. The string must match the one setUrl
                // writes, because both sides look it up exactly.
                key = "KEY_URL_COMMENT_RULES";
                break;
            case INVITE_FRIEND:
                // Preference keys are matched exactly, so this spelling must stay the same in
                // setUrl.
                key = "key_url_invitte_friend";
                break;
            default:
                break;
        }
        // A saved address takes priority. With none saved, the result is whatever getDefaultUrl
        // returns for this key.
        String url = (String) SharedPrefsHelper.getValue(context, key, "");
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl(urlKey);
        }
        // appendCommonParams returns an empty address unchanged, so an unset key gives the same
        // result with or without parameters.
        if (addUriParams) {
            return appendCommonParams(context, url);
        }
        return url;
    }

    public static String getUrl(Context context, UrlKey urlKey) {
        // Common parameters are appended by default.
        return getUrl(context, urlKey, true);
    }

    public static String appendCommonParams(Context context, String url) {
        // Adds only the common pairs, with no caller pairs.
        return appendCommonParams(context, url, null, null);
    }

    /**
     * keys and values are parallel arrays, and values must have at least keys.length entries or
     * indexing throws. Null or empty keys add nothing.
     */
    public static String appendCommonParams(Context context, String url, String[] keys, String[] values) {
        if (!TextUtils.isEmpty(url)) {
            // Chooses the separator so the new pairs join any existing query, e.g. "page?x=1"
            // becomes "page?x=1&" and "page" becomes "page?".
            if (url.contains("?")) {
                url += '&';
            } else {
                url += '?';
            }

            // The code reads index 0 as lat and index 1 as lon, so this needs at least two
            // entries.
            double[] latlng = AppUtils2.getLocation(context);
            String parameters = "";

            if (keys != null && keys.length > 0) {
                StringBuilder parametersBuilder = new StringBuilder(parameters);
                // Each pair is written as key=value& before the common pairs, e.g. keys {"k"} and
                // values {"v"} give "k=v&v=…". Values are inserted exactly as given.
                for (int i = 0; i < keys.length; ++i) {
                    parametersBuilder.append(keys[i]);
                    parametersBuilder.append("=");
                    parametersBuilder.append(values[i]);
                    parametersBuilder.append("&");
                }
                parameters = parametersBuilder.toString();
            }

            // Either lookup may be null. client_ip then falls back to
            // AppUtils2.getNetworkStateText, and member_id to an empty string.
            LabelProvider netWorkState = (LabelProvider) AppContext.getManager().getPresenter(PresenterType.kHLTNetWorkState);
            UserView userView = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
            // The default locale formats every value, including the two location numbers. report
            // is "1" when ReportHelper.isReportEnabled() and "0" otherwise. The hash fragment
            // comes last after '#', so it stays on the client and is not sent to the server as
            // part of the query.
            url += parameters + String.format(Locale.getDefault(),
                    "v=%s&lat=%s&lon=%s&network=%s&dc=%s&dtu=%s&uuid=%s&vn=%s&client_ip=%s&tk=%s&user_agent=%s&member_id=%s&abflag=%s&report=%s#%s",
                    AppUtils2.getVersionCode(),
                    latlng[0],
                    latlng[1],
                    AppUtils2.getNetworkType(AppContext.getManager().getStartActivityContext()),
                    AppUtils2.getDeviceId(AppContext.getManager().getContextWrapper()),
                    AppUtils2.getDtu(context),
                    AppUtils2.getUuid(context),
                    AppUtils2.getVersionName(),
                    netWorkState != null ? netWorkState.getLocalIpAddress() : AppUtils2.getNetworkStateText(),
                    AppUtils2.getUserToken(AppContext.getManager().getStartActivityContext()),
                    AppUtils2.getAppPlatform(),
                    userView != null ? userView.getUserId() : "",
                    AppUtils2.getAbFlag(),
                    ReportHelper.isReportEnabled() ? "1" : "0",
                    AppUtils2.getHashFragment(context)
            );
        }
        // A null or empty url is returned unchanged without looking up any parameter.
        return url;
    }

    /**
     * 设置对应webview的URL
     */
    public static void setUrl(Context context, UrlKey urlKey, String url) {
        // Does nothing for a null key or an empty address, so this method cannot clear a saved
        // address.
        if (urlKey != null && !TextUtils.isEmpty(url)) {
            String key = "";
            switch (urlKey) {
                case INCOME:
                    key = "key_url_income";
                    break;
                case POINT_CENTER:
                    key = "key_url_point_center";
                    break;
                case COMPLAINT_ADVICE:
                    key = "key_url_complaint_advice";
                    break;
                case ABOUT_US:
                    key = "key_url_about_us";
                    break;
                case TASK:
                    key = "key_url_task";
                    break;
                case QUESTIONS:
                    key = "key_url_questions";
                    break;
                case MESSAGE_CENTER:
                    key = "key_url_message_center";
                    break;
                case USER_AGREEMENT:
                    key = "key_url_user_agreement";
                    break;
                case CONVERT_SHOP:
                    key = "key_url_convert_shop";
                    break;
                case CONVERT_LOG:
                    key = "key_url_convert_log";
                    break;
                case GUIDEBOOK:
                    key = "key_url_guide_book";
                    break;
                case MEMBER_CENTER:
                    key = "key_url_member_center";
                    break;
                case SUGGEST_FRIEND_COVER:
                    key = "key_url_suggest_friend_cover";
                    break;
                case SUGGEST_FRIEND_URL:
                    key = "key_url_suggest_friend";
                    break;
                case INCOME_10200:
                    key = "key_url_income_10200";
                    break;
                case SHOOT_GET_AMOUNT:
                    key = "key_url_shoot_get_amount";
                    break;
                case MY_LEVEL:
                    key = "key_url_my_level";
                    break;
                case BIND_DETAIL:
                    key = "key_url_bind_detail";
                    break;
                case VIDEO_TASK:
                    key = "key_url_video_task";
                    break;
                case HOW_TO_MAKE:
                    key = "key_url_how_to_make";
                    break;
                case ACCOUNT_NEED_REAL_NAME:
                    key = "key_url_account_need_real_name";
                    break;
                case COMMENT_RULES:
                    key = "KEY_URL_COMMENT_RULES";
                    break;
                case INVITE_FRIEND:
                    key = "key_url_invitte_friend";
                    break;
                default:
                    break;
            }
            // Every current UrlKey has a case in this switch. A value added later without one
            // would be written under the empty key, shared with every other such value.
            SharedPrefsHelper.putValue(context, key, url);
        }
    }

    /**
     * 获取默认的URL
     */
    private static String getDefaultUrl(UrlKey urlKey) {
        // No key has a built-in default URL.
        urlKey.ordinal();
        return "";
    }

    /**
     * 所有的URLKey
     */
    public enum UrlKey {
        /**
         * Stored preference keys are chosen by name in the switches, not by ordinal, so reordering
         * these constants does not change saved data.
         */
        INCOME,
        POINT_CENTER,
        COMPLAINT_ADVICE,
        ABOUT_US,
        TASK,
        QUESTIONS,
        MESSAGE_CENTER,
        USER_AGREEMENT,
        CONVERT_SHOP,
        SUGGEST_FRIEND_COVER,
        SUGGEST_FRIEND_URL,
        CONVERT_LOG,
        GUIDEBOOK,
        MEMBER_CENTER,
        INCOME_10200,
        SHOOT_GET_AMOUNT,
        MY_LEVEL,
        BIND_DETAIL,
        VIDEO_TASK,
        HOW_TO_MAKE,
        ACCOUNT_NEED_REAL_NAME,
        COMMENT_RULES,
        INVITE_FRIEND
    }
}
