/*
 * Turns failed network calls and server JSON replies into side effects when an instance is
 * constructed. Building one can post an error message on the RxBus topic "rx_api_msg", log the
 * user out and reopen the main screen, or store a pv_id in shared preferences. The timeout
 * constructor checks a cached list of path fragments, read once by reflection from NetConstants.
 * The JSON constructor checks the reply code against a list of codes that show no toast, and
 * against an exact-match list of paths exempt from forced logout.
 */
package com.lanmerio.ypnetmodule.d;

import android.content.ContextWrapper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.ypcommondefinemodule.event.RefreshRedPointEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.util.UserLoginHelper;
import com.lanmerio.ypnetmodule.R;
import com.lanmerio.ypnetmodule.config.NetConstants;
import com.lanmerio.ypnetmodule.rxbus.RxBus;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装服务器返回异常
 */
public class ApiException extends RuntimeException {

    /**
     * 哪些接口不管是否登录都放行
     */
    private static final String[] NOT_CARE_LOGIN_URL_ARR = new String[]{
            "/v2/app/heart",
            "/app/firstStartApp",
            "/app/report",
            "/app/newInviteShareParams",
            "/app/levelUpdataHasCheck",
            "/v2/watch/capture",
            "/watch/checkVideo",
            "/v2/comment/floatComments",
            "/gift/autoReceiveReward",
    };

    public ApiException() {
    }

    public ApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Shows a message only when reqUrl contains none of the NetConstants values. A
     * SocketTimeoutException gets the busy-retry string, a ConnectException gets the no-network
     * string, and any other cause shows nothing.
     */
    public ApiException(Throwable throwable, String reqUrl) {
        super(throwable);
        if (!checkUrlNotCareTimeOut(reqUrl)) {
            if (throwable instanceof SocketTimeoutException) {
                String busyNetMsg = AppContext.getResources().getString(R.string.net_busy_retry);
                showErrorMsg(busyNetMsg);
            } else if (throwable instanceof ConnectException) {
                String busyNetMsg = AppContext.getResources().getString(R.string.net_no_net);
                showErrorMsg(busyNetMsg);
            }
        }
    }

    /**
     * 据返回 json 中的 code 校验服务器状态，不合法则弹 Toast 提示
     */
    public ApiException(String reqUrl, JSONObject jsonObject) {
        // A null or empty object does nothing. getInt and getString throw when code or message is
        // missing; that lands in the catch below, so no branch runs.
        if (null != jsonObject && jsonObject.length() > 0) {
            try {
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // The order matters: -126 is excluded from toasting so that it reaches the logout
                // check. Code -126 on /v2/app/heart is mapped to -1000000 and falls to the pv_id
                // branch. The same code on an unlisted path logs out a signed-in user.
                if (isErrorToast(code)) {
                    showErrorMsg(message);
                } else if (filterUrlNotCareLogin(reqUrl, code) == -126) {
                    synchronized (this) {
                        ContextWrapper act = AppContext.getManager().getTopContext();
                        // Logout and navigation happen only when a user is logged in. The main
                        // activity opens on tab 1 with the quit-account flag set, and a
                        // RefreshRedPointEvent is posted afterwards.
                        if (UserLoginHelper.isLoggedIn()) {
                            UserLoginHelper.logout(act, 2);
                            ARouter.getInstance().build("/activity/main").withInt("field_target_tab", 1).withBoolean("field_quit_account", true).navigation();
                            EventBus.getDefault().post(new RefreshRedPointEvent());
                        }
                    }
                } else {
                    // Reached for code 0, for the other excluded codes, and for -126 on an exempt
                    // path. optJSONObject gives null for a missing or non-object data field, so
                    // pv_id is saved only when it is present.
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null && data.has("pv_id")) {
                        String pvid = data.getString("pv_id");
                        SharedPrefsHelper.putValue(AppContext.getManager().getTopContext(), "key_pv_id", pvid);
                    }
                }
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 显示 Toast 错误信息
     */
    private void showErrorMsg(String message) {
        // The payload carries the text under "msg" and the fixed type "error" for whatever
        // subscribes to "rx_api_msg".
        Map<String, String> map = new HashMap<>(2);
        map.put("msg", message);
        map.put("type", "error");
        RxBus.getInstance().post("rx_api_msg", map);
    }


    /**
     * 是否弹Toast 提示[默认所有 非0 的消息都弹 Toast]
     * 若当前 code 需要排除弹窗则进行逻辑补充
     *
     * @param code 状态码
     * @return 是否弹 Toast
     */
    protected boolean isErrorToast(int code) {
        // Code -5 returns true and is toasted; 0 and each listed negative code return false.
        return code != 0
                && code != -1204
                && code != -132
                && code != -1604
                && code != -1000000
                && code != -5019
                && code != -2084
                && code != -2083
                && code != -2082
                && code != -20008
                && code != -126;
    }

    /**
     * 是否不需承载用户登录状态
     *
     * @return true or false
     */
    private static boolean checkUrlNotCareLogin(final String url) {
        // Compares whole paths with equals, so a URL that includes a host or query string never
        // matches. checkUrlNotCareTimeOut, by contrast, uses contains.
        boolean isNotCareLogin = false;
        for (String p : NOT_CARE_LOGIN_URL_ARR) {
            if (p.equals(url)) {
                isNotCareLogin = true;
                break;
            }
        }
        return isNotCareLogin;
    }

    private static boolean checkUrlNotCareTimeOut(String path) {

        // Substring test: a path containing any NetConstants value suppresses the timeout and
        // no-network messages.
        List<String> ignoreNetExceptionPath = getIgnoreNetExceptionPath();
        if (ignoreNetExceptionPath != null) {
            for (String p : ignoreNetExceptionPath) {
                if (path.contains(p)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 强制登录检测过滤处理
     *
     * @param url  请求路径
     * @param code 服务器返回code 码
     * @return 处理后的code
     */
    private static int filterUrlNotCareLogin(final String url, final int code) {
        // -1000000 is one of the codes isErrorToast excludes and is not -126, so an exempt path
        // neither toasts nor logs out.
        return checkUrlNotCareLogin(url) ? -1000000 : code;
    }

    /**
     * Filled on the first call to getIgnoreNetExceptionPath and reused from then on; null means
     * the list is not built yet.
     */
    private static List<String> ignoreNetExceptionPath = null;

    /**
     * 获取 NetConstants 中定义的所有接口地址
     *
     * @return url 路径
     */
    private static List<String> getIgnoreNetExceptionPath() {

        // Reads every declared field of NetConstants reflectively and adds the toString of its
        // value. A field that cannot be accessed is skipped after its stack trace is printed.
        if (ignoreNetExceptionPath == null) {
            ignoreNetExceptionPath = new ArrayList<>();
            Field[] declaredFields = NetConstants.class.getDeclaredFields();
            for (Field field : declaredFields) {
                try {
                    Object value = field.get(NetConstants.class);
                    System.out.println("value path = " + value);
                    ignoreNetExceptionPath.add(value.toString());
                } catch (IllegalAccessException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return ignoreNetExceptionPath;
    }
}
