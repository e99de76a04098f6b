package com.lanmerio.veltezo.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.veltezo.yppushmodule.service.UmengPushService;
import com.lanmerio.ypbasemodule.util.NotificationDb;
import com.lanmerio.ypcommondefinemodule.model.PushExtraModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** J46: a push becomes a notification; opening it routes by display_type. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // ARouter and NotificationDb keep the first test's application in statics; point them at this one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        NotificationDb.databaseHelper = null;
        NotificationDb.init(app);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static String message(String id, int displayType, int inApp) throws Exception {
        JSONObject extra = new JSONObject().put("id", id).put("display_type", displayType).put("member_id", "102")
                .put("jump_url", "http://127.0.0.1:18080/h5/event")
                .put("origin_display_type", displayType).put("in_app_is_show", inApp);
        return new JSONObject().put("id", id).put("title", "Hello").put("desc", "New event").put("extra", extra).toString();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void umengPushShowsNotificationAndOpeningItStartsTheAppWithThePush() throws Exception {
        JSONObject body = new JSONObject().put("msg_id", "m1").put("display_type", "custom")
                .put("body", new JSONObject().put("custom", message("m1", 100, 0)));
        new UmengPushService().onMessage(app, new Intent().putExtra("body", body.toString()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Hello", shadowOf(n).getContentTitle().toString());
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        // no screen of the app is open: the launch screen opens with the push to hand on
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        PushExtraModel model = started.getParcelableExtra("field_target_jpush_model");
        assertEquals(100, model.getDisplay_type());
    }

    @Test
    public void theSamePushFromASecondChannelIsNotShownAgain() throws Exception {
        PushHelper.handlePushMessage(app, message("m3", 100, 0), null, "umeng_android");
        PushHelper.handlePushMessage(app, message("m3", 100, 0), null, "getui_android");

        assertEquals(1, notifications().size());
    }
}
