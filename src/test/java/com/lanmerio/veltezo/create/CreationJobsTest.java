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
import android.app.Dialog;
import com.lanmerio.veltezo.view.activity.share.newShare.ShareActivity2;
import com.lanmerio.ypcommondefinemodule.model.ShareModel;
import com.lanmerio.ypcommondefinemodule.model.ShareVideoStatusModel;
import org.robolectric.shadows.ShadowDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import com.brivano.shadows.StandInMedia;
import com.lanmerio.veltezo.record.cut.CutVideoActivityS;
import com.lanmerio.veltezo.view.activity.ChooseVideoActivity;
import org.robolectric.shadows.ShadowContentResolver;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.stubserver.CreationAccess;
import com.lanmerio.veltezo.business.record.view.RecordActivity;
import com.lanmerio.veltezo.record.edit.EditorActivityS;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** A video on the phone: a stand-in clip file, listed by MediaStore. */
    private String phoneVideo(int durationMs) {
        String path = new File(app.getExternalFilesDir(null), "DCIM_trip.mp4").getPath();
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("durationMs", durationMs);
        values.put("fps", 25);
        values.put("width", 368);
        values.put("height", 640);
        values.put("sampleRate", 44100);
        values.put("channels", 1);
        values.put("audioBytes", durationMs / 1000 * 44100 * 2);
        StandInMedia.write(path, values);
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT});
        rows.addRow(new Object[]{7, path, durationMs, "trip", 1700000000L, "video/mp4", 3, "Camera", 368, 640});
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return rows; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        };
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        return path;
    }

    @Test
    public void importLocalVideoAndTrimOpensEditor() throws Exception {
        login("101");
        String path = phoneVideo(12000);
        Activity choose = Robolectric.buildActivity(ChooseVideoActivity.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.recy_choose_video);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.rl_item_choose_video).performClick();
        Intent cut = shadowOf(app).getNextStartedActivity();
        assertEquals(CutVideoActivityS.class.getName(), cut.getComponent().getClassName());

        Activity trim = Robolectric.buildActivity(CutVideoActivityS.class, cut).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        trim.findViewById(R.id.img_cut_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(EditorActivityS.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("key_video_path"));
        assertTrue(editor.getLongExtra("key_video_cut_end_time", 0) > editor.getLongExtra("key_video_cut_start_time", -1));
    }

    @Test
    public void deleteOwnVideoFromSharePanelRemovesItOnServer() throws Exception {
        login("101");
        ShareModel share = new ShareModel("f205", "mine", "", "", "", "", "f205", "101", null, new ShareVideoStatusModel(false, false, false));
        share.setShowDelete(true);
        Activity panel = Robolectric.buildActivity(ShareActivity2.class,
                new Intent(app, ShareActivity2.class).putExtra("key_share", share)).setup().get();
        RecyclerView business = panel.findViewById(R.id.recy_share2_business);
        business.measure(1080, 400);
        business.layout(0, 0, 1080, 400);
        assertTrue(CreationAccess.hasVideo("f205"));
        business.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.devr_text_confirm).performClick();
        await(() -> !CreationAccess.hasVideo("f205") && panel.isFinishing());
    }
}
