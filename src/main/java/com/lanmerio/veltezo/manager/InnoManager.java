/*
 * Starts the InnoMain SDK on attach with the stored member id, channel, device id and teacher id,
 * and saves the openid it reports back. After a successful LoginEvent it pushes the new member and
 * teacher ids to the SDK, so later reports carry the logged-in account. It listens on the EventBus
 * between attach and release.
 */
package com.lanmerio.veltezo.manager;

import android.content.Context;
import android.content.ContextWrapper;

import com.inno.innosdk.pb.InnoMain;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.SimpleView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class InnoManager implements SimpleView {

    private static String TAG = InnoManager.class.getSimpleName();

    @Override
    public boolean attach(Context context) {

        // Used for the channel, the device id and the start call, while the stored ids are read
        // through the global application context.
        ContextWrapper topContext = AppContext.getManager().getContextWrapper();

        Logger2.logVerbose(TAG, "init InnoMain, teacher_id=" + SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "KEY_TEACHER_ID", "")
                + " memberId=" + SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_user_id", ""));
        // Any exception from the SDK setup is caught and dropped, so attach still registers on the
        // EventBus and returns true.
        try {
            InnoMain.setValueMap("member_id", SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_user_id", ""));
            InnoMain.setValueMap("ch", AppUtils2.getDtu(topContext));
            InnoMain.setValueMap("deviceCode", AppUtils2.getDeviceId(topContext));
            InnoMain.setValueMap("teacher_id", SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "KEY_TEACHER_ID", ""));
            // The openid arrives through the callback and is saved through AppUtils2 whatever
            // errorCode holds.
            InnoMain.startInno(topContext,"INNO_APP_ID", new InnoMain.CallBack() {
                @Override
                public void getOpenid(String openId, int errorCode, String msg) {
                    Logger2.logVerbose(TAG, "openid getted:" + openId);

                    AppUtils2.saveOpenId(AppContext.getManager().getBaseContext().getApplicationContext(), openId);

                }
            });

        }catch (Exception e){
        }

        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTInnoMain;
    }

    public void onEventMainThread(LoginEvent event) {
        // Only successful logins that carry user info update the SDK, and the map's action key
        // marks the change as a login.
        if (event != null && event.getUserInfo() != null && event.isLogSucceed()) {
            UserModel userModel = event.getUserInfo();
            Logger2.logVerbose(TAG, "login succeed, update InnoMain info, teacherId=" + userModel.getTeacher_id() + " memberId=" + userModel.getMemberId());
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("action", "login");
                map.put("member_id", userModel.getMemberId());
                map.put("teacher_id", userModel.getTeacher_id());
                InnoMain.changeValueMap(map);
            }catch (Exception e){

            }
        }
    }


}
