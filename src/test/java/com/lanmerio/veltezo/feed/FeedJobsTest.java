package com.lanmerio.veltezo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import com.lanmerio.veltezo.main.api.CommentApi;
import com.lanmerio.ypcommondefinemodule.model.CommentItemModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Feeds, video detail and the interactions on a video (J2–J11, J45), from the real YPApp against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        AppUtils2.saveUserToken(app, BackendAccess.login("101"));
        SharedPrefsHelper.putValue(app, "key_user_id", "101");
        // What the launcher leaves behind (YPApp.getAppContext is the launcher's context); the
        // launcher itself is the start harness's job.
        StartActivity.activeContext = app;
        // FileDownloader's own service runs in another process on a device: not bound here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FileDownloadService.SeparateProcessService.class));
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** A callback that keeps what the app's API wrapper hands back. */
    static class Result<T> implements TypedCallback<T> {
        volatile T value;
        volatile Integer code;

        @Override
        public void onResult(T r) {
            value = r;
            code = 0;
        }

        @Override
        public void onFailure(int ec, String message) {
            code = ec;
        }
    }

    static <T> Result<T> done(Result<T> r) throws InterruptedException {
        await(() -> r.code != null);
        return r;
    }

    @Test
    public void commentIsPostedAndAMemberWithoutPhoneIsRefused() throws Exception {
        Result<CommentItemModel> r = new Result<>();
        CommentApi.submitComment("f202", "Looks tasty", "", "", r);
        assertEquals(0, (int) done(r).code);
        assertEquals("Looks tasty", r.value.getComment());

        AppUtils2.saveUserToken(app, BackendAccess.login("103"));
        Result<CommentItemModel> refused = new Result<>();
        CommentApi.submitComment("f202", "Me too", "", "", refused);
        assertNotEquals(0, (int) done(refused).code);
        assertNull(refused.value);
    }
}
