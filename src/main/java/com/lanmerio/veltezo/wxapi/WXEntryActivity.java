/*
 * Receives results the WeChat SDK returns to the app, turns them into EventBus events and closes
 * itself. onCreate hands the launching intent to the SDK, which calls onResp. A successful login
 * response posts its auth code, and a share response posts a ShareEvent with its success flag,
 * error code and type.
 */
package com.lanmerio.veltezo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypcommondefinemodule.event.ShareEvent;
import com.lanmerio.ypcommondefinemodule.event.WXAuthEvent;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on each launch with the app id from AppUtils, then used to decode the incoming
        // intent and dispatch it to onReq or onResp.
        wxApi = WXAPIFactory.createWXAPI(this, AppUtils.getWxResponseAppId(this));
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Failed or cancelled logins post nothing; errCode 0 is the SDK's success code.
        if ((baseResp instanceof SendAuth.Resp) && baseResp.errCode == 0) {
            String code = ((SendAuth.Resp) baseResp).code;
            EventBus.getDefault().post(new WXAuthEvent(code));
        }

        if (baseResp instanceof SendMessageToWX.Resp) {

            ShareEvent event = new ShareEvent();
            event.setIsSuccess(baseResp.errCode == 0);
            event.setCode(baseResp.errCode);
            event.setType(baseResp.getType());
            EventBus.getDefault().post(event);
        }
        // The activity finishes after every response, whether or not an event was posted.
        finish();
    }
}
