/*
 * Drives one task button in the person center from a menu model. bind hands the presenter to its
 * ButtonView through dispatchEvent and sets the button's enabled state, and the view later calls
 * onTaskButtonClick or onTaskItemClick. A button click maps the model's type to an action: routing
 * to a page, posting an event, opening a web page or a dialog, or sending a cash conversion
 * request. It then reports the type's ordinal and posts RefreshPersonCenterEvent. The cash path
 * goes on asynchronously: the server result picks either a warning toast or a confirm dialog, and
 * confirming starts the follow-up step for that state.
 */
package com.lanmerio.veltezo.presenter2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.api.RewardApi;
import com.lanmerio.veltezo.usertrack.UserTrackAction;
import com.lanmerio.veltezo.view.dialog.InputInviteCodeDialog;
import com.lanmerio.veltezo.widgets.personGroup.PersonGroupViewGetCash;
import com.lanmerio.veltezo.ypcommonui.dialog.CommonConfirmDialog;
import com.lanmerio.veltezo.ypcommonui.helper.GetCashDialogHelper;
import com.lanmerio.ypbasemodule.report.ReportCmd129;
import com.lanmerio.ypbasemodule.report.ReportCmd137;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.ButtonView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ENGetCashState;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.RefreshPersonCenterEvent;
import com.lanmerio.ypcommondefinemodule.event.TryTakeVideoEvent;
import com.lanmerio.ypcommondefinemodule.model.MemberInfoMenuModel;
import com.lanmerio.ypcommondefinemodule.model.UserGetOneCashResponseModel;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class PersonCenterTaskPresenter implements PersonGroupViewGetCash.OnCashActionListener, PresenterBase {

    private static String TAG = PersonCenterTaskPresenter.class.getSimpleName();
    /**
     * Weak, so the presenter does not keep the view alive; it can clear at any moment, which is
     * why each read goes through a null check.
     */
    private WeakReference<ButtonView> viewRef;
    /**
     * The menu entry this presenter acts on; its model type picks both the enable rule in
     * refreshButton and the click action, and its url and key feed the web page and the item-click
     * report.
     */
    private MemberInfoMenuModel menuModel;

    public PersonCenterTaskPresenter(ButtonView view, MemberInfoMenuModel item) {
        this.viewRef = new WeakReference<>(view);
        this.menuModel  = item;
    }

    /**
     * Gives the view this presenter before refreshing the button; returns true even when the view
     * is already gone and nothing was dispatched.
     */
    @Override
    public boolean bind() {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().dispatchEvent(this);
        }
        refreshButton(menuModel);
        return true;
    }

    @Override
    public void unbind() {
    }

    private ButtonView getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Cash tasks enable the button only when convertStatus is exactly 1, while 0 and any other
     * value disable it; every other type follows the model's canClick flag. Does nothing if the
     * view or the item is missing.
     */
    private void refreshButton(MemberInfoMenuModel item) {
        ButtonView button = getView();
        if (button != null && item != null) {
            if (UserTrackAction.kUTGetCash == UserTrackAction.fromInt(item.getModelType())) {
                switch (item.getConvertStatus()) {
                    case 0:
                        button.setButtonEnable(false);
                        break;
                    case 1:
                        button.setButtonEnable(true);
                        break;
                    default:
                        button.setButtonEnable(false);
                        break;
                }
            } else {
                button.setButtonEnable(item.getCanClick());
            }
        }
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTPersonCenterUserTask;
    }

    @Override
    public void onTaskButtonClick() {
        Logger2.logVerbose(TAG, "handleTaskButtonClick");
        // A null model, or a click inside ClickUtil's fast-click window, ends the handler with no
        // report and no refresh.
        if (menuModel == null || ClickUtil.isFastClick()) {
            return;
        }
        // every known task type is reported and refreshes the person center
        boolean needRefresh = true;
        // Only the task-center case uses this url; invite-friend reads the url again inside
        // inviteFriend.
        String url = menuModel.getUrl();
        UserTrackAction taskType = UserTrackAction.fromInt(menuModel.getModelType());
        // An unknown type reaches default, which skips the report and the refresh; kUTGotoShare
        // performs no action but still reports and refreshes.
        switch (taskType) {
            case kUTGotoWatch:
                if (getContext() != null) {
                    // Routes to the main activity with field_target_tab=1 and field_top_nav_tab=5
                    // in the bundle. getContext only acts as a guard here, since navigation is
                    // called without a context.
                    Bundle bundle = new Bundle();
                    bundle.putInt("field_target_tab", 1);
                    bundle.putInt("field_top_nav_tab", 5);
                    ARouter.getInstance().build("/activity/main").with(bundle).navigation();
                }
                break;
            case kUTGotoModifyUserInfo:
                if (getContext() != null) {
                    ARouter.getInstance().build("/activity/user_info_2").navigation(getContext());
                }
                break;
            case kUTGotoTakeVideo:
                EventBus.getDefault().post(new TryTakeVideoEvent());
                break;
            case kUTBindPhone:
                bindPhone(menuModel);
                break;
            case kUTBindWX:
                bindWeChat(menuModel);
                break;
            case kUTGetCash:
                getCash(menuModel);
                break;
            case kUTInviteFriend:
                inviteFriend(menuModel);
                break;
            case kUTGotoShare:
                break;
            case kUTInputRedPackCode:
                inputInviteCode(menuModel);
                break;
            case kUTGotoTaskCenter:
                openWebUrl(url);
                break;
            default:
                needRefresh = false;
                break;
        }
        if (needRefresh) {
            // The report id is the enum ordinal as a string, so the tenth constant reports "9";
            // reordering the UserTrackAction constants changes the reported values.
            ReportCmd137 cmd = new ReportCmd137("" + taskType.ordinal());
            if (cmd != null) {
                cmd.reportImmediatelly();
            }
            // For kUTGetCash this refresh fires as soon as the request is sent, and getCash posts
            // another one when the server answers.
            postRefreshEvent();
        }
    }

    @Override
    public void onTaskItemClick() {
        Logger2.logVerbose(TAG, "handleTaskItemClick");
        if (menuModel != null) {
            String url = menuModel.getUrl();
            // Only a non-empty url opens the web page and sends ReportCmd129 with the model's key;
            // otherwise the item click is ignored.
            if (url != null && !TextUtils.isEmpty(url)) {
                Logger2.logVerbose(TAG, "navigate to url=" + url);
                openWebUrl(url);
                new ReportCmd129(menuModel.getKey()).reportImmediatelly();
            }
        }
    }

    private Context getContext() {
        Context context = null;
        if (viewRef != null && viewRef.get() != null) {
            context = viewRef.get().getViewContext();
        }
        // Falls back to the splash activity when the view is gone, so callers here usually get
        // a non-null context.
        return context == null ? AppContext.getManager().getStartActivityContext() : context;
    }

    private void bindPhone(MemberInfoMenuModel item) {
        // The login manager is cast to UserView; if the manager lookup gives null, the click does
        // nothing.
        UserView user = (UserView) AppContext.getManager().getManager(ManagerType.kMTLogin);
        if (user != null) {
            UserModel userInfo = user.getUser();
            Context context = getContext();
            if (context != null) {
                // A user with no telephone goes straight to step 2 with source 21. A user with a
                // telephone, or a null user model, goes to step 1.
                if (userInfo != null && TextUtils.isEmpty(userInfo.getTelephone())) {
                    ARouter.getInstance()
                            .build("/activity/update_phone_step_2")
                            .withInt("key_bind_phone_from", 21)
                            .navigation(context);
                } else {
                    ARouter.getInstance()
                            .build("/activity/update_phone_step_1")
                            .navigation(context);
                }
            }
        }
    }

    private void bindWeChat(MemberInfoMenuModel item) {
        Context context = getContext();
        if (context != null) {
            // Code 11 is passed to LoginHelper as is; the cash dialog's WeChat-not-bound branch
            // makes the same call.
            LoginHelper.handleLoginResult(context, 11);
        }
    }

    private void inputInviteCode(MemberInfoMenuModel item) {
        if (getContext() != null) {
            // Each click builds a fresh dialog instance.
            new InputInviteCodeDialog(getContext()).show();
        }
    }

    private void getCash(MemberInfoMenuModel item) {
        if (getContext() != null) {
            // Asynchronous, so the callback runs after onTaskButtonClick has already reported and
            // refreshed. A second refresh follows on both success and failure, and a failure shows
            // nothing to the user.
            RewardApi.convertMicrofinance(new TypedCallback<UserGetOneCashResponseModel>() {
                @Override
                public void onResult(UserGetOneCashResponseModel data) {
                    handleCashResult(data);
                    postRefreshEvent();
                }

                @Override
                public void onFailure(int code, String msg) {
                    postRefreshEvent();
                }
            });
        }
    }

    private void inviteFriend(MemberInfoMenuModel item) {
        if (item != null) {
            String url = item.getUrl();
            openWebUrl(url);
        }
    }

    private void openWebUrl(String url) {
        // A null or empty url does nothing; otherwise the url is routed to the web view after
        // WebUrlHelper.appendCommonParams adds its common parameters.
        if (url != null && url.length() > 0) {
            Context context = getContext();
            ARouter.getInstance()
                    .build("/activity/webview")
                    .withString("field_url", WebUrlHelper.appendCommonParams(context, url))
                    .navigation(context);
        }
    }

    private void handleCashResult(UserGetOneCashResponseModel cashResult) {
        Context context = getContext();
        // A null result is dropped, and so is a result that arrives when neither the view nor the
        // fallback gives a context.
        if (cashResult == null || context == null) {
            return;
        }
        ENGetCashState state = cashResult.getType();
        if (state != null) {
            // The no-hit-count and blacklisted states only show a warning toast. Any other
            // non-null state shows a dialog from GetCashDialogHelper, and a null state does
            // nothing.
            if (ENGetCashState.kGCSNoHitCount == state) {
                ToastUtil.showTypeToast(context.getResources().getString(
                        R.string.get_cash_no_hitcount),
                        ToastUtil.ToastType.WARNING);
            } else if (ENGetCashState.kGCSUserBlack == state) {
                ToastUtil.showTypeToast(context.getResources().getString(
                        R.string.get_cash_user_black),
                        ToastUtil.ToastType.WARNING);
            } else {
                final CommonConfirmDialog dialog = GetCashDialogHelper.showCashDialog(context, state);
                setCashDialogListener(dialog, state);
            }
        }
    }

    private void setCashDialogListener(CommonConfirmDialog dialog, ENGetCashState state) {
        if (dialog != null) {
            dialog.setListener(new CommonConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm() {
                    // The state is captured from handleCashResult. Only the WeChat-not-bound
                    // branch posts a refresh after confirm; the other branches just navigate or
                    // open an app.
                    boolean needUpdate = false;
                    switch (state) {
                        case kGCSWXNotBind:
                            if (getContext() != null) {
                                LoginHelper.handleLoginResult(getContext(), 11);
                            }
                            needUpdate = true;
                            break;
                        case kGCSWXNameNotAuthed:
                            if (getContext() != null) {
                                AppUtils.openWechat(getContext());
                            }
                            break;
                        case kGCSPhoneNotBind:
                            ARouter.getInstance()
                                    .build("/activity/update_phone_step_2")
                                    .withInt("key_bind_phone_from", 21)
                                    .navigation(getContext());
                            break;
                        case kGCSLackMoney:
                            // Sends the user to the invite-friend web page, whose url comes from
                            // WebUrlHelper's INVITE_FRIEND key.
                            ARouter.getInstance()
                                    .build("/activity/webview")
                                    .withString("field_url", WebUrlHelper.getUrl(getContext(), WebUrlHelper.UrlKey.INVITE_FRIEND))
                                    .navigation(getContext());
                            break;
                        // Any other state takes no action on confirm.
                        default:
                            break;
                    }
                    if (needUpdate) {
                        postRefreshEvent();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void postRefreshEvent() {
        // Shared by the click handler, the cash callback and the confirm dialog; the event goes to
        // EventBus's default bus.
        EventBus.getDefault().post(new RefreshPersonCenterEvent());
    }
}
