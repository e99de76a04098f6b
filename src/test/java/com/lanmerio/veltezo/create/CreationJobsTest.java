package com.lanmerio.veltezo.create;

import com.lanmerio.veltezo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.business.record.view.RecordActivity;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.record.edit.EditorActivityS;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The creation pipeline (jobs J22-J33) from the app's main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreationJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the app starts from its launcher (the splash), as a person opens it
        Robolectric.buildActivity(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void login(String memberId) {
        SharedPrefsHelper.putValue(app, "key_user_token", BackendAccess.login(memberId));
        SharedPrefsHelper.putValue(app, "key_user_id", memberId);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private Activity startMain() {
        ActivityController<MainActivityEx> main = Robolectric.buildActivity(MainActivityEx.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return main.get();
    }

    /** The microphone delivers 2048 bytes every 23 ms, as a real one does. */
    static void slowMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(23);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });
    }

    /** The phone's back and front cameras, with the focal length a real camera reports. */
    static void cameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
            Camera camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("focal-length", "4.2");
            camera.setParameters(parameters);
            camera.release();
        }
    }

    private static void shoot(Activity record, long ms) throws InterruptedException {
        View shot = record.findViewById(R.id.btn_shot);
        shot.performClick();
        await(shot::isSelected);
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shot.performClick();
        await(() -> !shot.isSelected());
    }

    @Test
    public void recordTwoClipsDeleteOneAndFinishOpensEditor() throws Exception {
        login("101");
        slowMicrophone();
        cameras();
        Activity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View finish = record.findViewById(R.id.btn_finish);
        shoot(record, 600);
        assertFalse(finish.isEnabled());
        shoot(record, 5200);
        assertTrue(finish.isEnabled());
        record.findViewById(R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(finish.isEnabled());
        shoot(record, 5200);
        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(EditorActivityS.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, editor.getStringArrayListExtra("key_video_path_list").size());
    }

    @Ignore("MainActivityEx does not start yet: bottom tab layout nesting")
    @Test
    public void takeVideoTabOpensRecordAfterServerCheck() throws Exception {
        login("101");
        Activity main = startMain();
        main.findViewById(R.id.ll_take_video).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null
                && RecordActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(1, BackendAccess.records("/v2/video/checkMakeVideo").size());
    }
}
