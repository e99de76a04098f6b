package com.lanmerio.veltezo.yppushmodule.huawei.agent;

import android.app.Activity;

import com.lanmerio.veltezo.yppushmodule.huawei.agent.common.handler.ICallbackCode;
import com.lanmerio.veltezo.yppushmodule.huawei.agent.push.handler.DeleteTokenHandler;
import com.lanmerio.veltezo.yppushmodule.huawei.agent.push.handler.GetTokenHandler;

/**
 * The app's wrapper over the Huawei HMS push calls: it takes them, makes no connection and issues no
 * token, so no handler is ever called back.
 */
public final class HMSAgent {

    private HMSAgent() {
    }

    /** Not initialised: there is no HMS service to initialise against. */
    public static boolean init(Activity activity) {
        return false;
    }

    public static void connect(Activity activity, ICallbackCode handler) {
    }

    public static void destroy() {
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
        }

        public static void deleteToken(String token, DeleteTokenHandler handler) {
        }
    }
}
