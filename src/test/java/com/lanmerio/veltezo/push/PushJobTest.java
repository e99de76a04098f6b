/*
 * Robolectric tests that hand push payloads to UmengPushService and PushHelper.handlePushMessage
 * and check the notifications posted, the in-app toast, and the screens opened from them. message
 * builds each payload: an outer id, title and desc with an extra object carrying display_type,
 * in_app_is_show, member, file and a jump_url on the local backend port. setUp starts
 * BackendServer and points the static context of ARouter and NotificationDb at the current
 * application, since both otherwise keep an earlier test's one. started drains the recorded
 * activity starts until one of the wanted class appears, dropping the others it passes.
 */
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

import com.lanmerio.veltezo.AppStart;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.h5comment.H5CommentListActivity;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.view.activity.EditAgainActivity;
import com.lanmerio.veltezo.view.activity.OtherCenterActivityS;
import com.lanmerio.veltezo.view.activity.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // Clearing the helper makes init build a new one for this application.
        NotificationDb.databaseHelper = null;
        NotificationDb.init(app);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static String message(String id, int displayType, int inApp) throws Exception {
        JSONObject extra = new JSONObject().put("id", id).put("display_type", displayType).put("member_id", "102").put("file_id", "f202")
                .put("jump_url", "http://127.0.0.1:" + Integer.getInteger("backend.port", 18080) + "/h5/event")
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
        // Runs the work the service posted to the main looper, including posting the notification.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Hello", shadowOf(n).getContentTitle().toString());
        // Sending the content intent stands for the person opening the notification.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        // no screen of the app is open: the launch screen opens with the push to hand on
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        // The push model is handed to the launch screen as a parcelable extra.
        PushExtraModel model = started.getParcelableExtra("field_target_jpush_model");
        assertEquals(100, model.getDisplay_type());
    }

    @Test
    public void theSamePushFromASecondChannelIsNotShownAgain() throws Exception {
        PushHelper.handlePushMessage(app, message("m3", 100, 0), null, "umeng_android");
        // Same message id m3 through a second channel; only one notification may result.
        PushHelper.handlePushMessage(app, message("m3", 100, 0), null, "getui_android");

        assertEquals(1, notifications().size());
    }

    /** The started screen of this class, if the app started one since the last look. */
    private Intent started(Class<?> type) {
        Intent i;
        // Each call consumes the recorded starts it reads, so a started screen of another class is
        // gone afterwards.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void pushInTheForegroundShowsTheInAppToastWhichOpensItsPage() throws Exception {

        AppStart.start();
        // a push not meant for the app in front is neither notified nor shown
        PushHelper.handlePushMessage(app, message("m4", 600, 0), null, "umeng_android");
        assertEquals(0, notifications().size());
        // in_app_is_show 1 and a changed desc, so the toast can be told apart by its text.
        PushHelper.handlePushMessage(app, message("m5", 100, 1).replace("New event", "Tonight's event"), null, "umeng_android");
        android.view.View[] shown = new android.view.View[1];
        AppStart.await(() -> {
            for (android.widget.Toast t : shadowOf(app).getShownToasts()) {
                android.view.View v = t.getView();
                // Keeps the last shown toast whose desc view reads "Tonight's event".
                shown[0] = v != null && v.findViewById(R.id.dnp_text_desc) != null
                        && "Tonight's event".contentEquals(((android.widget.TextView) v.findViewById(R.id.dnp_text_desc)).getText()) ? v : shown[0];
            }
            return shown[0] != null;
        });
        android.view.View toast = shown[0];

        // Cleared so that only starts caused by the click are looked at.
        shadowOf(app).clearNextStartedActivities();
        // not AppStart.tap: Robolectric never attaches a toast's view to a window, so it is never shown
        toast.findViewById(R.id.ll_notify).performClick();
        Intent[] web = new Intent[1];
        AppStart.await(() -> (web[0] = started(WebActivity.class)) != null);
        assertEquals(true, web[0].getStringExtra("field_url").contains("/h5/event"));
    }

    @Test
    public void openedPushRoutesEachDisplayTypeToItsScreenAndAnUnknownOneNowhere() throws Exception {
        AppStart.keepToken("101");
        AppStart.start();
        // A LinkedHashMap keeps the display types in the order listed, with 4242 as the unknown
        // type mapped to no screen.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(100, WebActivity.class);
        screens.put(200, SmallVideoDetailActivity.class);
        screens.put(600, OtherCenterActivityS.class);
        screens.put(900, EditAgainActivity.class);
        screens.put(1000, MainActivityEx.class);
        screens.put(1100, H5CommentListActivity.class);
        screens.put(4242, null);
        for (Map.Entry<Integer, Class<?>> e : screens.entrySet()) {
            // Each push gets its own id, "r" plus its type, so none is dropped as a repeat.
            PushHelper.handlePushMessage(app, message("r" + e.getKey(), e.getKey(), 1), null, "umeng_android");
            List<Notification> all = notifications();
            shadowOf(app).clearNextStartedActivities();
            // The newest notification is the one just posted for this type.
            all.get(all.size() - 1).contentIntent.send();
            if (e.getValue() == null) {
                // For the unknown type, idling the looper runs everything the intent caused, and
                // still nothing is started.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(null, shadowOf(app).getNextStartedActivity());
            } else {
                Intent[] to = new Intent[1];
                AppStart.await(() -> (to[0] = started(e.getValue())) != null);
                if (e.getKey() == 1000) {
                    // Type 1000 opens the main screen on target tab 7.
                    assertEquals(7, to[0].getIntExtra("field_target_tab", 0));
                }
            }
        }
    }
}
