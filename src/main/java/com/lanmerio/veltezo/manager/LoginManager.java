/*
 * Keeps the logged-in user and drives phone-code login, WeChat login, logout and session restore.
 * Logins go through AccountApi. On success, handleLoginSuccess persists the user model, teacher
 * id, user id, nickname, token and push alias, then posts a LoginEvent; failures post a LoginEvent
 * marked unsuccessful. WeChat login takes two steps: sendWechatAuth opens WeChat, and the code
 * comes back as a WXAuthEvent that this class handles while attached. The entry methods store
 * loginType and the success path reads it, so it is set before the callbacks run.
 */
package com.lanmerio.veltezo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.account.api.AccountApi;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.MemberApi;
import com.lanmerio.veltezo.util.LoadingDialogManager;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.veltezo.yppushmodule.tag.TagManager2;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.LogoutEvent;
import com.lanmerio.ypcommondefinemodule.event.MenuConfigEvent;
import com.lanmerio.ypcommondefinemodule.event.WXAuthEvent;
import com.lanmerio.ypcommondefinemodule.model.LogoutModel;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class LoginManager implements UserView {

    /**
     * Weak, so this manager does not keep the context alive; getContext returns null once the
     * reference is cleared or collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Null until a login succeeds or restoreUser loads a stored model. While it is null, getUserId
     * and getUserToken fall back to stored values.
     */
    private UserModel currentUser;

    /**
     * Stays -1 until a login entry point sets it. The values 4, 5, 6 and 11 change what
     * handleLoginSuccess does.
     */
    private int loginType = -1;


    @Override
    public boolean attach(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
            EventBus.getDefault().register(this);
            return true;
        }

        return false;
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
        contextRef.clear();
        contextRef = null;
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTLogin;
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in means a non-empty user id, taken from currentUser or from storage.
        return !TextUtils.isEmpty(getUserId());
    }


    @Override
    public String getUserId() {
        String userId = "";
        if (currentUser == null) {
            userId = AppUtils2.getUserId(AppContext.getManager().getBaseContext().getApplicationContext());
        } else {
            // A user whose memberId is null counts as logged out, because the empty string is
            // returned.
            userId = currentUser.getMemberId() != null ? currentUser.getMemberId() : "";
        }
        return userId;
    }

    @Override
    public String getUserToken() {
        return currentUser == null ? AppUtils2.getUserToken(YPApp.getGlobalContext()) : currentUser.getToken();
    }

    public boolean loginWithPassword(String phone, String vcode, int loginType) {
        this.loginType = loginType;
        // Returns false without sending any request when either value is null or empty; true only
        // means the request was sent.
        if (phone != null && phone.length() != 0 && vcode != null && vcode.length() != 0) {
            LoadingDialogManager.getInstance().show(getContext());
            AccountApi.loginByPhone(phone, vcode, new TypedCallback<UserModel>() {
                @Override
                public void onResult(UserModel model) {
                    LoadingDialogManager.getInstance().dismiss();
                    handleLoginSuccess(model, false);
                }

                @Override
                public void onFailure(int code, String msg) {
                    LoadingDialogManager.getInstance().dismiss();
                    handleLoginFailure(false);
                }
            });
            return true;
        }
        return false;
    }


    private void handleLoginSuccess(UserModel model, boolean loginByWx) {

        // Defaults to "0" when the model or its sex is missing, so the push sex tag is set even
        // when the login failed.
        String sex = (model != null && model.getSex() != null) ? model.getSex().getId() : "0";
        TagManager2.setSexTag(getContext(), sex);
        // Type 11 only shows a success toast and reposts the existing currentUser; the returned
        // model is not stored.
        if (loginType == 11) {
            ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.bind_success_just_to_get_money));
            EventBus.getDefault().post(new LoginEvent(true, currentUser, loginType, loginByWx));
        } else {
            // The model is stored before the null check, so a null result also clears currentUser
            // and saves an empty teacher id before failure is reported.
            currentUser = model;
            if (currentUser != null) {
                AppUtils.saveUserModel(getContext(), currentUser.getMemberId(), currentUser);
            }
            String teacher_id = "";
            if (currentUser != null) {
                teacher_id = currentUser.getTeacher_id();
            }
            SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "KEY_TEACHER_ID", teacher_id);
            if (model == null) {
                handleLoginFailure(loginByWx);
                return;
            }
            SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_user_id", model.getMemberId());
            AppUtils2.saveUserNickname(YPApp.getGlobalContext(), model.getNickname());
            PushHelper.setAlias(getContext(), model.getMemberId());
            AppUtils2.saveUserToken(getContext(), model.getToken());
            EventBus.getDefault().post(new LoginEvent(true, currentUser, loginType, loginByWx));

            // For login types 4, 5 and 6, the full member info is fetched again and saved over the
            // stored model.
            if (loginType == 5 || loginType == 6 || loginType == 4) {
                refreshUserInfo(model.getToken());
            }
        }

    }

    private void handleLoginFailure(boolean loginByWx) {
        EventBus.getDefault().post(new LoginEvent(false, null, loginType, loginByWx));
    }


    /**
     * @param loginType
     * @return 0 succ  1 WeChat not installed  2 error
     */
    @Override
    public int sendWechatAuth(int loginType) {
        // Returns 1 when WeChat is not installed, 2 when sendReq refuses the request and 0 when it
        // was sent.
        this.loginType = loginType;

        // Uses the first configured WeChat app id and asks for the snsapi_userinfo scope; the
        // authorization code comes back through a WXAuthEvent.
        String appId = AppUtils.getWxAppIds(getContext())[0];
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
        api.registerApp(appId);
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "test";
        int flag = 0;
        if (!api.isWXAppInstalled()) {
            flag = 1;
        } else {
            if (!api.sendReq(request)) {
                flag = 2;
            } else {
                flag = 0;
            }
        }
        return flag;
    }


    @Override
    public void logout() {
        // The local user is dropped before the server call, and local logout runs whether the call
        // succeeds or fails; only success also posts the returned menu config.
        currentUser = null;
        AccountApi.logout(new TypedCallback<LogoutModel>() {
            @Override
            public void onResult(LogoutModel logoutResponse) {
                AppUtils2.logout(getContext(), LogoutEvent.LOGOUT_TYPE_MANUAL);
                if (logoutResponse != null) {
                    EventBus.getDefault().post(new MenuConfigEvent(logoutResponse.getMenu_config()));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtils2.logout(getContext(), LogoutEvent.LOGOUT_TYPE_MANUAL);
            }
        });
    }

    @Override
    public boolean restoreUser() {
        // Restores only when a token is stored and a saved model exists for the stored user id.
        // The stored id and token are copied onto that model, and a successful LoginEvent is
        // posted with a null user and type 0.
        if (!TextUtils.isEmpty(AppUtils2.getUserToken(YPApp.getGlobalContext()))) {
            String currentUserId = AppUtils2.getUserId(YPApp.getGlobalContext());
            currentUser = AppUtils.getUserModel(getContext(), currentUserId);
            if (currentUser != null) {
                currentUser.setMemberId(currentUserId);
                currentUser.setToken(AppUtils2.getUserToken(YPApp.getGlobalContext()));
                EventBus.getDefault().post(new LoginEvent(true, null, 0, false, true));
                return true;
            }
        }
        return false;
    }

    @Override
    public UserModel getUser() {
        return currentUser;
    }

    /**
     * Handles the code delivered after sendWechatAuth by exchanging it for a user, with the
     * loading dialog shown for the length of the request.
     */
    public void onEventMainThread(WXAuthEvent event) {
        LoadingDialogManager.getInstance().show(getContext());

        AccountApi.loginByWechat(event.code, new TypedCallback<UserModel>() {
            @Override
            public void onResult(UserModel model) {
                LoadingDialogManager.getInstance().dismiss();
                handleLoginSuccess(model, true);

            }

            @Override
            public void onFailure(int code, String msg) {
                LoadingDialogManager.getInstance().dismiss();
                handleLoginFailure(true);
            }
        });
    }


    private Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    /**
     * On success the saved model for the returned member id is replaced; failures are ignored.
     */
    private void refreshUserInfo(String token) {
        MemberApi.getMemberInfo(new TypedCallback<UserModel>() {
            @Override
            public void onResult(UserModel model) {
                AppUtils.saveUserModel(getContext(), model.getMemberId(), model);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    public MenuConfig getMenu() {
        if (currentUser != null) {
            return currentUser.getMenuConfig();
        }
        return null;
    }

    @Override
    public void clearUser() {
        currentUser = null;
    }


}
