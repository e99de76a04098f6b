package com.lanmerio.veltezo.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.AppStart;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.yppushmodule.PushHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class K11DebugTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void dbg() throws Exception {
        com.lanmerio.stubserver.BackendServer.start();
        com.lanmerio.ypbasemodule.util.AppUtils2.saveUserToken(app, com.lanmerio.stubserver.BackendAccess.login("101"));
        com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper.putValue(app, "key_user_id", "101");
        com.lanmerio.veltezo.main.activity.MainActivityEx main = AppStart.start();
        main.findViewById(R.id.fl_bottom_nav_msg).performClick();
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View t = main.findViewById(R.id.message_task_view);
        System.out.println("K11DBG task " + t + " shown=" + t.isShown() + " texts=" + RewardJobsTest.texts(t).replace('\n', '|'));
        com.lanmerio.veltezo.main.api.MessageGiftApi.getMessageList(new com.lanmerio.ypnetmodule.callback.TypedCallback<com.lanmerio.ypcommondefinemodule.model.MessageInfoModel>() {
            public void onResult(com.lanmerio.ypcommondefinemodule.model.MessageInfoModel m) {
                System.out.println("K11DBG result reward=" + m.getReward());
                Object f = null;
                for (android.support.v4.app.Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof com.lanmerio.veltezo.main.fragment.MessageFragment) f = x;
                String[] names = {"showTopItems", "showFans", "showTaskView", "showMessageList"};
                Object[] args = {m.getTop(), m.getFans(), m.getReward(), m.getList()};
                for (int i = 0; i < 4; i++) {
                    try {
                        for (java.lang.reflect.Method me : f.getClass().getDeclaredMethods()) if (me.getName().equals(names[i])) { me.setAccessible(true); me.invoke(f, args[i]); }
                        System.out.println("K11DBG ok " + names[i]);
                    } catch (Throwable e) { System.out.println("K11DBG fail " + names[i] + " " + e.getCause()); if (e.getCause() != null) e.getCause().printStackTrace(System.out); }
                }
            }
            public void onFailure(int c, String msg) { System.out.println("K11DBG fail " + c + " " + msg); }
        });
        for (int i = 0; i < 20; i++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(100); }
        View title = main.findViewById(R.id.message_task_title);
        System.out.println("K11DBG title " + title + " text=" + ((android.widget.TextView) title).getText() + " shown=" + title.isShown());
    }
}
