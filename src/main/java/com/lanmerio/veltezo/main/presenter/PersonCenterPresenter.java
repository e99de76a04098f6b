/*
 * Loads the signed-in member's profile and home data for the personal center view, and refreshes
 * them in response to EventBus events. attachUserHomeView stores a weak reference to the view and
 * registers on the default bus; detachUserHomeView clears the reference and unregisters, so the
 * two calls must be paired. Each refresh path calls requestMemberInfo and requestMyHome, and both
 * do nothing while logged out. Their callbacks check again that the view is still alive before
 * pushing results to it and posting follow-up events.
 */
package com.lanmerio.veltezo.main.presenter;

import com.lanmerio.veltezo.event.DoubleClickedBottomNavBtn;
import com.lanmerio.veltezo.event.PersonFragmentRefreshEvent;
import com.lanmerio.veltezo.event.UpdatePersonWorkCountEvent;
import com.lanmerio.veltezo.main.api.MemberApi;
import com.lanmerio.veltezo.main.contract.CommentView;
import com.lanmerio.veltezo.main.contract.UserHomeView;
import com.lanmerio.veltezo.manager.LoginManager;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.BottomNavTabSwitchEvent;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.event.MessageDotEvent;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.event.RefreshPersonCenterEvent;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.model.V2MemberMyhomeModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

/**
 * Presenter for the personal center. attachUserHomeView registers and detachUserHomeView
 * detaches.
 */
public class PersonCenterPresenter implements CommentView {
    private static final String TAG = PersonCenterPresenter.class.getSimpleName();

    private WeakReference<UserHomeView> viewRef;

    /**
     * Last member model returned by getMemberInfo; replaced on each successful load.
     */
    private UserModel userModel;

    @Override public void refreshPage() {
        requestMemberInfo();
        requestMyHome();
        // Posted once both requests have been started, not after they finish, so listeners cannot
        // rely on fresh data yet.
        EventBus.getDefault().post(new PersonFragmentRefreshEvent());
    }

    /**
     * Clearing viewRef first makes callbacks that arrive after detach return early.
     */
    @Override public void detachUserHomeView() {
        viewRef = null;
        EventBus.getDefault().unregister(this);
    }

    @Override public void attachUserHomeView(UserHomeView view) {
        if(view != null) {
            viewRef = new WeakReference<UserHomeView>(view);
        }
        // Registers even when the view is null, so detach is still needed to balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void reloadMyHome() {
        requestMyHome();
    }

    @Override public void openMyLikes() {

        UserView loginManager = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (loginManager != null) {
            String userId = loginManager.getUserId();
            // Opens the user's own center by user id; a missing login manager is only logged.
            OtherCenterRouter.openOtherCenter(userId, 2, 6, -1);
        } else {
            Logger2.logVerbose(TAG, "invalid parameter loginManager is null!");
        }
    }

    /**
     * The request is asynchronous: success goes to onMemberInfoLoaded and failure to
     * onMemberInfoFailed. Both touch the view only if it still exists and has a context.
     */
    private void requestMemberInfo() {
        Logger2.logVerbose(TAG, "requestMemberInfo");

        if(!isLoggedIn()) {
            return;
        }

        MemberApi.getMemberInfo(new TypedCallback<UserModel>() {
            @Override public void onResult(UserModel result) {
                onMemberInfoLoaded(result);
            }

            @Override public void onFailure(int errorId, String message) {
                onMemberInfoFailed();
            }
        });
    }

    private void onMemberInfoLoaded(Object result) {
        if (viewRef == null) {
            return;
        }
        UserHomeView model = viewRef.get();
        if((model == null) || (model.getViewContext() == null)){
            return;
        }
        model.setRefreshing(false);
        // The result comes from the UserModel-typed callback, so the cast holds. The model is
        // cached, shown, and persisted via AppUtils.saveUserModel under the user id read from the
        // view's context.
        UserModel userModel = (UserModel) result;
        this.userModel = userModel;
        model.showUser(userModel);

        AppUtils.saveUserModel(model.getViewContext(),AppUtils.getUserId(model.getViewContext()),userModel);

        // 更新个人中心我的作品的视频个数
        EventBus.getDefault().post(new UpdatePersonWorkCountEvent());

    }

    private void onMemberInfoFailed()
    {
        if (viewRef == null) {
            return;
        }
        UserHomeView model = viewRef.get();
        if((model == null) || (model.getViewContext() == null)){
            return;
        }

        model.setRefreshing(false);
    }

    private void requestMyHome() {
        Logger2.logVerbose(TAG, "requestMyHome");

        if(!isLoggedIn()) {
            return;
        }

        MemberApi.getMyHome(new TypedCallback<V2MemberMyhomeModel>() {
            @Override public void onResult(V2MemberMyhomeModel result) {
                if (viewRef != null) {
                    UserHomeView model = viewRef.get();
                    if (model != null) {
                        model.showMyHome(result);
                        // The red-dot switch from the home response is rebroadcast as a
                        // MessageDotEvent only when the view is still present.
                        EventBus.getDefault().post(new MessageDotEvent(result.getMy_home_red_point_switch()));
                    }
                }
            }

            @Override public void onFailure(int errorId, String message) {

            }
        });
    }

    private boolean isLoggedIn() {
        LoginManager loginManager = (LoginManager) AppContext.getManager().getManager(ManagerType.kMTLogin);
        // A missing login manager counts as logged out, so both requests are skipped.
        boolean isLogined = loginManager != null ? loginManager.isLoggedIn() : false;
        return isLogined;
    }

    public void onEventMainThread(LoginEvent event) {
        // Shows the toast only for a successful WeChat bind (request id 9). The page reloads for
        // any login event when the view's isPageVisible() is true.
        if (event != null && event.isLogSucceed() && event.getReqId() == 9 && event.isWeChatLogin()) {
            ToastUtil.showSuccessToast("绑定成功");
        }

        if ((viewRef != null) && (viewRef.get() != null) && (viewRef.get().isPageVisible())) {
            refreshPage();
        }
    }

    public void onEventMainThread(PublishVideoProgressEvent publishVideoProgressEvent) {
        Logger2.logVerbose(TAG, "PublishVideoProgressEvent");
        int processType = publishVideoProgressEvent.getProcessType();
        // Only process type 100 triggers a profile reload; other progress updates are ignored.
        if (processType == 100) {
            requestMemberInfo();
        }
    }

    public void onEventMainThread(RefreshPersonCenterEvent event) {
        requestMemberInfo();
        requestMyHome();
    }

    public void onEventMainThread(DoubleClickedBottomNavBtn event) {

        // Tab id 3 is the only one handled; double taps on other tabs return early. The view's
        // refreshing indicator is turned on before the requests, and the member-info callbacks
        // turn it off.
        if (event.getTabId() != 3) {
            return;
        }
        UserHomeView model = viewRef.get();
        if((model != null) && (model.getViewContext() != null)){
            model.setRefreshing(true);
        }

        requestMemberInfo();
        requestMyHome();

        EventBus.getDefault().post(new PersonFragmentRefreshEvent());
    }

    public void onEventMainThread(BottomNavTabSwitchEvent event) {
        // Switching to tab 3 reloads both requests, without the refreshing indicator or the
        // PersonFragmentRefreshEvent that a double tap sends.
        if(event.getCurTabId() != 3) {
            return;
        }
        requestMemberInfo();
        requestMyHome();
    }
}
