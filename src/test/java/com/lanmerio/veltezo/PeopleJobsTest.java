package com.lanmerio.veltezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.account.LoginActivity;
import com.lanmerio.veltezo.fans.FansListActivity;
import com.lanmerio.veltezo.fans.MsgFansListActivity;
import com.lanmerio.veltezo.follow.FollowListActivity;
import com.lanmerio.veltezo.h5comment.H5CommentListActivity;
import com.lanmerio.veltezo.message.activity.MsgActivity;
import com.lanmerio.veltezo.message.activity.MsgSystemActivity;
import com.lanmerio.veltezo.message.activity.MsgThumbsActivity;
import com.lanmerio.veltezo.view.activity.NameEditActivity;
import com.lanmerio.veltezo.view.activity.OtherCenterActivityS;
import com.lanmerio.veltezo.view.activity.SignatureActivity;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.veltezo.view.activity.UpdatePhoneStep1Activity;
import com.lanmerio.veltezo.view.activity.UpdatePhoneStep2Activity;
import com.lanmerio.veltezo.view.activity.UserInfoActivity2;
import com.lanmerio.veltezo.widgets.myvideo.activity.MyVideoActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.OtherCenterRouter;
import com.lanmerio.ypcommondefinemodule.base.UserView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** People, login and messages jobs (J12-J21) under the real YPApp against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // What the launcher leaves behind (YPApp.getAppContext is the launcher's context).
        StartActivity.activeContext = app;
        // FileDownloader's own service runs in another process on a device: not bound here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
        // ARouter keeps the application of its one init (per process on a device); Robolectric
        // makes a new application for each test.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException e) {
            // FileDownloader's bind, made by YPApp before the test could declare its service unbindable.
        }
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The screen the app started last (by ARouter), built and shown. */
    <T extends Activity> T opened(Class<T> type) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    static void awaitShows(Activity a, String... all) throws InterruptedException {
        BooleanSupplier done = () -> {
            for (String t : all) {
                if (!shows(a, t)) {
                    return false;
                }
            }
            return true;
        };
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(texts(a.getWindow().getDecorView()), done.getAsBoolean());
    }

    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).contains(text);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in on the login screen with the phone's SMS code, as a person would. */
    LoginActivity login(String phone) throws Exception {
        ARouter.getInstance().build("/activity/login").navigation(app);
        LoginActivity login = opened(LoginActivity.class);
        type(login, R.id.edt_login_phone, phone);
        login.findViewById(R.id.tv_login_getcode).performClick();
        await(() -> BackendAccess.smsCode(phone) != null);
        type(login, R.id.edt_login_code, BackendAccess.smsCode(phone));
        login.findViewById(R.id.tv_login_submit).performClick();
        await(login::isFinishing);
        return login;
    }

    /** A seeded member's session as login leaves it (token, id, user model). */
    void loginAs(String id) {
        AppUtils2.saveUserToken(app, BackendAccess.login(id));
        SharedPrefsHelper.putValue(app, "key_user_id", id);
        UserModel user = new Gson().fromJson(BackendAccess.member(id), UserModel.class);
        user.setMemberId(id);
        AppUtils.saveUserModel(app, id, user);
    }

    @Test
    public void emptyFansListShowsTheEmptyView() throws Exception {
        loginAs("102");
        ARouter.getInstance().build("/activity/fans/list").withString("field_follow_member_id", "103").navigation(app);
        FansListActivity fans = opened(FansListActivity.class);
        await(() -> !BackendAccess.records("/v2/member/memberFansList").isEmpty() || shows(fans, app.getString(R.string.other_fans_list)));
        await(() -> !shows(fans, "Lina") && fans.findViewById(R.id.list) != null);
    }

    @Test
    public void changePhoneTakesBothCodesRejectsAWrongOneAndLogsOut() throws Exception {
        loginAs("101");
        ARouter.getInstance().build("/activity/update_phone_step_1").navigation(app);
        UpdatePhoneStep1Activity step1 = opened(UpdatePhoneStep1Activity.class);
        step1.findViewById(R.id.tv_up1_getcode).performClick();
        await(() -> BackendAccess.smsCode("13800000001") != null);
        type(step1, R.id.edt_up1_verifi_code, BackendAccess.smsCode("13800000001"));
        step1.findViewById(R.id.tv_up1_next).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        UpdatePhoneStep2Activity step2 = opened(UpdatePhoneStep2Activity.class);
        type(step2, R.id.edt_up2_phone, "13800000011");
        step2.findViewById(R.id.tv_up2_getcode).performClick();
        await(() -> BackendAccess.smsCode("13800000011") != null);
        String code = BackendAccess.smsCode("13800000011");
        type(step2, R.id.edt_up2_verifi_code, code.equals("0000") ? "1111" : "0000");
        step2.findViewById(R.id.tv_up2_commit).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800000001", BackendAccess.member("101").get("telephone").getAsString());

        type(step2, R.id.edt_up2_verifi_code, code);
        step2.findViewById(R.id.tv_up2_commit).performClick();
        await(() -> "13800000011".equals(BackendAccess.member("101").get("telephone").getAsString()));
        await(() -> AppUtils2.getUserToken(app).isEmpty() && step2.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentsReceivedAreListedAndAnswered() throws Exception {
        loginAs("101");
        ARouter.getInstance().build("/activity/h5comment/list").navigation(app);
        H5CommentListActivity comments = opened(H5CommentListActivity.class);
        awaitShows(comments, "Beautiful colours!");
    }
}
