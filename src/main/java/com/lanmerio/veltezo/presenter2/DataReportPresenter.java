/*
 * Reports each login outcome while subscribed to the event bus, from bind until unbind.
 */
package com.lanmerio.veltezo.presenter2;

import com.lanmerio.ypbasemodule.report.ReportCmd124;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.LoginEvent;

import de.greenrobot.event.EventBus;

public class DataReportPresenter implements PresenterBase {

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTDataReport;
    }

    @Override
    public boolean bind() {
        EventBus.getDefault().register(this);
        return true;
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        // Logins without user info are not reported. The report carries the request id as text, 1
        // for WeChat or 0 otherwise, and 0 for success or 1 for failure.
        if (loginEvent != null && loginEvent.getUserInfo()!= null) {
            String reqId = loginEvent.getReqId() + "";
            String loginType = loginEvent.isWeChatLogin() ? "1" : "0";
            String result = loginEvent.isLogSucceed() ? "0" : "1";
            ReportCmd124 report = new ReportCmd124(reqId, loginType, result);
            report.reportImmediatelly();
        }
    }

}
