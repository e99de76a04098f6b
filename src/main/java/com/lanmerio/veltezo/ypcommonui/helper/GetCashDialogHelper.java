/*
 * Turns a cash-withdrawal result state into a confirm dialog. Three lookups map each
 * ENGetCashState to an icon, a message string and a button label resource, and each returns 0 for
 * any state it does not list. A fourth lookup supplies a fixed -1 for the model's third slot.
 * showCashDialog packs the four values into a CommonConfirmModel, builds a CommonConfirmDialog
 * from it and shows it at once. A null state throws NullPointerException in every lookup, because
 * Java switches on an enum reference.
 */
package com.lanmerio.veltezo.ypcommonui.helper;

import android.content.Context;

import com.lanmerio.veltezo.ypcommonui.dialog.CommonConfirmDialog;
import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypcommondefinemodule.enums.ENGetCashState;
import com.lanmerio.ypcommondefinemodule.model.CommonConfirmModel;

public class GetCashDialogHelper {

    /**
     * @param state 渲染的错误提示type
     * @return 渲染的错误提示图标
     */
    public static int getIconRes(ENGetCashState state) {
        // Eight states have their own icon; any other state falls to default and yields 0, so the
        // caller gets no drawable id rather than an exception.
        switch (state) {
            case kGCSSucceed:
                return R.mipmap.get_cash_icon_succeed;
            case kGCSFailed:
                return R.mipmap.get_cash_icon_failed;
            case kGCSLackMoney:
                return R.mipmap.get_cash_icon_lack_money;
            case kGCSWXNotBind:
                return R.mipmap.get_cash_icon_wechat_not_bind;
            case kGCSWXNameNotAuthed:
                return R.mipmap.get_cash_wx_not_auth;
            case kGCSTooManyRequest:
                return R.mipmap.get_cash_too_many_request;
            case kGCSPhoneNotBind:
                return R.mipmap.get_cash_icon_phone_not_bind;
            case kGCSSuccessTomorrowLook:
                return R.mipmap.icon5;
            default:
                return 0;
        }
    }

    /**
     * @param state 渲染的错误提示type
     * @return 渲染的错误提示文案
     */
    public static int getTextRes(ENGetCashState state) {
        switch (state) {
            case kGCSSucceed:
                return R.string.get_cash_tip_succeed;
            case kGCSFailed:
                return R.string.get_cash_tip_failed;
            case kGCSLackMoney:
                return R.string.get_cash_tip_lack_money;
            case kGCSWXNotBind:
                return R.string.get_cash_tip_wx_not_bind;
            case kGCSWXNameNotAuthed:
                return R.string.get_cash_wx_auth_name_tip;
            case kGCSTooManyRequest:
                return R.string.get_cash_tip_too_many_people;
            case kGCSPhoneNotBind:
                return R.string.get_cash_phone_not_bind;
            case kGCSSuccessTomorrowLook:
                return R.string.get_cash_success_tomorrow_look;
            default:
                return 0;
        }
    }

    /**
     * @param state 渲染的错误提示type
     * @return 渲染的错误提示确认按钮
     */
    public static int getButtonRes(ENGetCashState state) {
        // Most states share the plain confirm label; only kGCSLackMoney, kGCSWXNotBind and
        // kGCSPhoneNotBind get an action label of their own.
        switch (state) {
            case kGCSSucceed:
                return R.string.confirm_ok;
            case kGCSFailed:
                return R.string.confirm_ok;
            case kGCSLackMoney:
                return R.string.get_cash_make_money_now;
            case kGCSWXNotBind:
                return R.string.get_cash_bind_now;
            case kGCSWXNameNotAuthed:
                return R.string.confirm_ok;
            case kGCSTooManyRequest:
                return R.string.confirm_ok;
            case kGCSPhoneNotBind:
                return R.string.bind_phone_now;
            case kGCSSuccessTomorrowLook:
                return R.string.confirm_ok;
            default:
                return 0;
        }
    }

    /**
     * @param state 渲染的错误提示type
     * @return -1
     */
    public static int getNoneRes(ENGetCashState state) {
        // The switch has only a default branch, so every non-null state, listed or not, returns
        // -1.
        switch (state) {
            default:
                return -1;
        }
    }

    /**
     * @param context 上下文
     * @param state   渲染的错误提示type
     * @return 错误提示Dialog
     */
    public static CommonConfirmDialog showCashDialog(Context context, ENGetCashState state) {
        // The model takes the text id first, then the icon id, the -1 value and the button id.
        CommonConfirmModel data = new CommonConfirmModel(GetCashDialogHelper.getTextRes(state),
                GetCashDialogHelper.getIconRes(state),
                GetCashDialogHelper.getNoneRes(state),
                GetCashDialogHelper.getButtonRes(state));

        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context, data);
        // If show() throws, the dialog is dropped and null is returned, so callers must null-check
        // the result.
        try {
            commonConfirmDialog.show();
        } catch (Exception e) {
            commonConfirmDialog = null;
        }
        return commonConfirmDialog;
    }

}
