package com.lanmerio.veltezo.create;

import com.lanmerio.veltezo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanmerio.veltezo.AppStart.await;
import static com.lanmerio.veltezo.AppStart.find;
import static com.lanmerio.veltezo.AppStart.next;
import static com.lanmerio.veltezo.AppStart.tap;
import static com.lanmerio.veltezo.AppStart.toasted;
import static com.lanmerio.veltezo.AppStart.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.detail.video.VideoItemPlayer;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.veltezo.view.activity.OtherCenterActivityS;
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
import android.view.ViewGroup;
import android.content.Context;
import android.net.ConnectivityManager;
import com.lanmerio.veltezo.view.dialog.NoNetWorkDialog;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import org.robolectric.annotation.GraphicsMode;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.view.dialog.LoadingDialog;
import com.lanmerio.veltezo.task.MusicIntentService;
import android.content.ComponentName;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanmerio.veltezo.record.music.MoreMusicActivityS;
import com.lanmerio.veltezo.view.activity.EditAgainActivity;
import com.lanmerio.veltezo.view.activity.NewDraftActivity;
import com.lanmerio.veltezo.view.activity.SetCoverActivityS;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.view.base.VideoDescInputDialog;
import com.lanmerio.ypbasemodule.service.UploadVideoService;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import android.widget.TextView;
import android.content.pm.PackageManager;
import com.lanmerio.veltezo.AppStart;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.widgets.makevideo.MakeVideoTipsDialog;

import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.stubserver.CreationAccess;
import com.lanmerio.veltezo.business.record.view.RecordActivity;
import com.lanmerio.veltezo.record.edit.EditorActivityS;
import com.lanmerio.veltezo.view.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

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
    }

    /** The app opened from its launcher (the splash), as a person opens it. */
    private void launcher() {
        Robolectric.buildActivity(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
    }

    /** The app started from its launcher to the main screen, with member logged in. */
    private MainActivityEx startAs(String memberId) throws Exception {
        AppStart.keepToken(memberId);
        MainActivityEx main = AppStart.start();
        // the app's startup work (its beauty engine set up, licence refused) is done a moment later
        await(() -> AppContext.getManager().isBeautyEngineReady());
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void makeVideoTabOpensRecordOrTheDialogOfItsRule() throws Exception {
        MainActivityEx main = startAs("101");
        View makeVideo = ((ViewGroup) main.findViewById(R.id.amain_view_bottom)).getChildAt(2);
        tap(makeVideo);
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(RecordActivity.class.getName(), next[0].getComponent().getClassName());

        // a person who denies the camera gets the tips dialog pointing at the settings
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        tap(makeVideo);
        await(() -> shadowOf(main).getLastRequestedPermission() != null);
        shadowOf(app).clearNextStartedActivities(); // the system's permission dialog
        main.onRequestPermissionsResult(100, shadowOf(main).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您需要打开相机权限", text(ShadowDialog.getLatestDialog(), R.id.tv_dpt_tip));
        assertNull(shadowOf(app).getNextStartedActivity());

        // three videos posted this hour: the limit dialog counts down to the next post
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CreationAccess.postedNow("101", 3);
        tap(makeVideo);
        await(() -> ShadowDialog.getLatestDialog() instanceof MakeVideoTipsDialog);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(text(limit, R.id.tv_count_down_content).startsWith("You have posted 3 videos"));
        int left = Integer.parseInt(text(limit, R.id.tv_count_down_minutes)) * 60 + Integer.parseInt(text(limit, R.id.tv_count_down_seconds));
        assertTrue(left > 3500 && left <= 3600);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void makeVideoTabAsksAMemberWithoutPhoneToVerifyIt() throws Exception {
        MainActivityEx main = startAs("103");
        tap(((ViewGroup) main.findViewById(R.id.amain_view_bottom)).getChildAt(2));
        await(() -> ShadowDialog.getLatestDialog() instanceof MakeVideoTipsDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Verify your phone number to post videos", text(dialog, R.id.tv_count_down_content));
        tap(dialog.findViewById(R.id.btn_known));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertTrue(web.getStringExtra("field_url").contains("/h5/bindPhone"));
    }

    @After
    public void tearDown() {
        BackendServer.stop();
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
        tap(shot);
        await(shot::isSelected);
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        tap(shot);
        await(() -> !shot.isSelected());
    }

    @Test
    public void recordTwoClipsDeleteOneAndFinishOpensEditor() throws Exception {
        launcher();
        AppStart.keepToken("101");
        AppStart.slowMicrophone();
        cameras();
        Activity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        View finish = record.findViewById(R.id.btn_finish);
        shoot(record, 600);
        assertFalse(finish.isEnabled());
        shoot(record, 5200);
        assertTrue(finish.isEnabled());
        tap(record.findViewById(R.id.btn_delete));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(finish.isEnabled());
        shoot(record, 5200);
        tap(finish);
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

    /** From the main screen: tab 2, record, the phone's video, and the trim screen it opens. */
    private Activity trimWithPhoneVideo() throws Exception {
        cameras();
        MainActivityEx main = startAs("101");
        tap(((ViewGroup) main.findViewById(R.id.amain_view_bottom)).getChildAt(2));
        tap(next(RecordActivity.class).findViewById(R.id.btn_local_video));
        Activity choose = next(ChooseVideoActivity.class);
        RecyclerView list = choose.findViewById(R.id.recy_choose_video);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0).findViewById(R.id.rl_item_choose_video));
        Activity trim = next(CutVideoActivityS.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return trim;
    }

    /** The trim screen's confirm, and the editor it opens. */
    private EditorActivityS editorWithPhoneVideo(String path) throws Exception {
        tap(trimWithPhoneVideo().findViewById(R.id.img_cut_confirm));
        EditorActivityS editor = next(EditorActivityS.class);
        // the editor readies its filters behind a loading dialog
        await(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
        editor.getWindow().getDecorView().measure(1080, 1920);
        editor.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        return editor;
    }

    @Test
    public void importLocalVideoAndTrimOpensEditor() throws Exception {
        String path = phoneVideo(12000);
        Intent editor = editorWithPhoneVideo(path).getIntent();
        assertEquals(path, editor.getStringExtra("key_video_path"));
        assertTrue(editor.getLongExtra("key_video_cut_end_time", 0) > editor.getLongExtra("key_video_cut_start_time", -1));
    }

    @Test
    public void aPhoneVideoUnderHalfASecondOpensTheTrimScreen() throws Exception {
        phoneVideo(400);
        Activity trim = trimWithPhoneVideo();
        assertFalse(trim.isFinishing());
        assertTrue(trim.findViewById(R.id.img_cut_confirm).isShown());
    }

    /** The next started service of a type. */
    private Intent startedService(Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Types a title in the description dialog and sends it. */
    private static void title(EditorActivityS editor, String title) {
        tap(editor, R.id.aeditor_edt_introduce);
        VideoDescInputDialog dialog = (VideoDescInputDialog) editor.getFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getDialog().findViewById(R.id.edit_input_video_desc)).setText(title);
        tap(dialog.getDialog().findViewById(R.id.btn_input_video_desc));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editorAppliesFilterVolumeTitleCategoryAndShowsThePublishTip() throws Exception {
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        View root = editor.getWindow().getDecorView();
        // publish tip of /video/publishTip: its icon is shown and opens its page
        View tip = editor.findViewById(R.id.publish_tip);
        await(() -> tip.getVisibility() == View.VISIBLE);
        tap(tip);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("field_url").contains("/h5/publishTips"));

        tap(editor, R.id.ll_takevideo_endfilter);
        layout(root);
        tap((View) find(root, withText("Warm")).getParent().getParent()); // the filter's card, which takes the tap
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        tap(editor, R.id.ll_takevideo_endvolume);
        ((SeekBar) editor.findViewById(R.id.seekbar_edit_old_music)).setProgress(40);
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, null);

        title(editor, "Harbour lights");
        assertEquals("Harbour lights", ((TextView) editor.findViewById(R.id.aeditor_edt_introduce)).getText().toString());
        tap(editor, R.id.add_tag);
        await(() -> find(root, withText("Food")) != null);
        tap(find(root, withText("Food")));
        assertEquals("Food", ((TextView) editor.findViewById(R.id.add_tag)).getText().toString());

        // the upload carries the title and category
        publishAndUpload(editor);
        JsonObject video = CreationAccess.latestOf("101");
        assertEquals("Harbour lights", video.get("title").getAsString());
        assertEquals("2", video.get("category_id").getAsString());
    }

    /** Publish in the editor, then the upload service the app starts runs to its end. */
    private void publishAndUpload(EditorActivityS editor) throws Exception {
        int before = CreationAccess.countOf("101");
        tap(editor, R.id.aeditor_text_publish);
        Robolectric.buildService(UploadVideoService.class, startedService(UploadVideoService.class)).create().startCommand(0, 1);
        await(() -> CreationAccess.countOf("101") == before + 1);
    }

    @Test
    public void publishFromTheEditorPutsTheVideoInMyList() throws Exception {
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        title(editor, "Trip to the sea");
        publishAndUpload(editor);
        JsonObject video = CreationAccess.latestOf("101");
        assertEquals("Trip to the sea", video.get("title").getAsString());
        // its own cover, the one uploaded with it
        assertTrue(video.get("cover").getAsString().startsWith("upload_"));
        await(() -> AppUtils.getUnfinishUploadVideos(app, "101").isEmpty());
    }

    @Test
    public void publishIsRefusedWithoutTitleOrNetwork() throws Exception {
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        tap(editor, R.id.aeditor_text_publish);
        assertTrue(toasted(app.getString(R.string.add_title_tips)));

        title(editor, "Offline");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        tap(editor, R.id.aeditor_text_publish);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoNetWorkDialog);
        assertFalse(editor.isFinishing());
        assertTrue(AppUtils.getUnfinishUploadVideos(app, "101").isEmpty());
    }

    @Test
    public void uploadFailureMarksTheRecordAndTheDraftsListOffersItAgain() throws Exception {
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        title(editor, "No signal");
        tap(editor, R.id.aeditor_text_publish);
        Intent upload = startedService(UploadVideoService.class);
        BackendServer.stop(); // the network is gone before the upload starts
        Robolectric.buildService(UploadVideoService.class, upload).create().startCommand(0, 1);
        await(() -> toasted(app.getString(R.string.string_video_upload_faild)));
        assertEquals(app.getString(R.string.ypbase_network_interruption), AppUtils.getUnfinishUploadVideos(app, "101").get(0).getStatus());

        ARouter.getInstance().build("/activity/draft_2").navigation();
        NewDraftActivity drafts = next(NewDraftActivity.class);
        layout(drafts.getWindow().getDecorView());
        assertTrue(find(drafts.getWindow().getDecorView(), withText("No signal")).isShown());
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.tv_mv2_state).getVisibility());
    }

    @Test
    public void exportFailureIsToldAndNothingIsQueued() throws Exception {
        String path = phoneVideo(12000);
        EditorActivityS editor = editorWithPhoneVideo(path);
        title(editor, "Gone");
        // the phone's storage takes no file where the export writes
        File temp = new File(StoragePaths.videoTempDir);
        for (File f : temp.listFiles()) {
            f.delete();
        }
        assertTrue(temp.delete() && temp.createNewFile());
        try {
            tap(editor, R.id.aeditor_text_publish);
            await(() -> toasted(app.getString(R.string.string_video_composite_error)));
            assertTrue(AppUtils.getUnfinishUploadVideos(app, "101").isEmpty());
        } finally {
            assertTrue(temp.delete() && temp.mkdirs());
        }
    }

    @Test
    public void musicListWithoutNetworkShowsItsEmptyView() throws Exception {
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        BackendServer.stop();
        tap(editor, R.id.ll_takevideo_endmusic);
        MoreMusicActivityS music = next(MoreMusicActivityS.class);
        AdvancedRecyclerView list = music.findViewById(R.id.recycleview_more_music);
        await(() -> list.getViewEmpty().getVisibility() == View.VISIBLE);
        assertNull(list.getAdapter());
    }

    /** FileDownloader runs its downloads in its own service: bound in this process. */
    private void downloaderService() {
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // in one process the service's handler takes the app's message flow: it goes back to the app's side
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    @Test
    public void chooseMusicInTheEditorCollectPreviewDownloadUseAndCutIt() throws Exception {
        downloaderService();
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        tap(editor, R.id.ll_takevideo_endmusic);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(MoreMusicActivityS.class.getName(), pick.getComponent().getClassName());
        MoreMusicActivityS music = Robolectric.buildActivity(MoreMusicActivityS.class, pick).setup().get();
        View root = music.getWindow().getDecorView();
        await(() -> {
            layout(root);
            return find(root, withText("Night drive")) != null && find(root, withText("Pop")) != null;
        });
        // collect: the backend keeps it in my music
        View row = (View) find(root, withText("Night drive")).getParent();
        tap(row.findViewById(R.id.img_mmusic_collection));
        await(() -> CreationAccess.collectedMusic("101").contains("602"));
        // tap the row: it plays (preview) and downloads; then use it
        tap(row);
        Intent preview = startedService(MusicIntentService.class);
        assertTrue(preview.getStringExtra("music_url").endsWith("/files/music_602.mp3"));
        View use = row.findViewById(R.id.tv_confirm_use_and_record);
        await(() -> use.getVisibility() == View.VISIBLE && row.findViewById(R.id.progress_downloading_music_s).getVisibility() == View.GONE);
        tap(use);
        assertTrue(music.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());

        // cut music: the 45 s track over the 12 s video starts where the slider is left
        View cut = editor.findViewById(R.id.ll_cut_music);
        assertEquals(View.VISIBLE, cut.getVisibility());
        tap(cut);
        layout(editor.getWindow().getDecorView());
        assertEquals("Night drive", ((TextView) editor.findViewById(R.id.tv_music_title)).getText().toString());
        View slider = editor.findViewById(R.id.iv_music_btn);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 0, 0));
        String start = ((TextView) editor.findViewById(R.id.tv_start_time)).getText().toString();
        assertFalse(start.equals("0:00"));
        tap(editor.findViewById(R.id.tv_confirm));
    }

    @Test
    public void setCoverPicksAFrameAndTheEditorShowsIt() throws Exception {
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        tap(editor, R.id.change_cover);
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(SetCoverActivityS.class.getName(), pick.getComponent().getClassName());
        SetCoverActivityS cover = Robolectric.buildActivity(SetCoverActivityS.class, pick).setup().get();
        RecyclerView frames = cover.findViewById(R.id.recy_choose_cover);
        // one frame a second of the 12 s video, between the strip's two ends
        assertEquals(14, frames.getAdapter().getItemCount());
        tap(cover, R.id.iv_choose_cover);
        await(cover::isFinishing);
        assertEquals(100, shadowOf(cover).getResultCode());
        String path = shadowOf(cover).getResultIntent().getStringExtra("key_video_cover_path");
        assertTrue(new File(path).length() > 0);
        shadowOf(editor).receiveResult(pick, 100, shadowOf(cover).getResultIntent());
        ImageView shown = editor.findViewById(R.id.img_edits_cover);
        assertEquals(BitmapFactory.decodeFile(path).getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the draft's cover is a real JPEG, shown from its file
    public void savedDraftIsListedAndOpensTheEditor() throws Exception {
        EditorActivityS editor = editorWithPhoneVideo(phoneVideo(12000));
        title(editor, "Unfinished");
        tap(editor, R.id.aeditor_text_save);
        await(() -> AppUtils.getDrafts(app, "101").size() == 1);

        // Me → my works → drafts
        ARouter.getInstance().build("/activity/draft_2").navigation();
        NewDraftActivity drafts = next(NewDraftActivity.class);
        View root = drafts.getWindow().getDecorView();
        layout(root);
        assertTrue(find(root, withText("Unfinished")).isShown());
        tap(drafts.findViewById(R.id.id_new_draft_item));
        EditorActivityS reopened = next(EditorActivityS.class);
        assertTrue(reopened.getIntent().getBooleanExtra("key_is_from_draft", false));
        assertEquals("Unfinished", ((TextView) reopened.findViewById(R.id.aeditor_edt_introduce)).getText().toString());
    }

    @Test
    public void deleteOwnVideoFromItsDetailRemovesItOnServer() throws Exception {
        // my avatar on my video in the feed → my page → one of my videos → its delete button → confirm
        MainActivityEx main = startAs("101");
        // the feed offers no delete, not even on my own video
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        await(() -> feed.findViewById(feed.getCurrentItem()) != null);
        VideoItemPlayer mineInFeed = (VideoItemPlayer) feed.findViewById(feed.getCurrentItem());
        assertEquals("101", mineInFeed.getVideoItemModel().getMember().getId());
        assertNull(find(feed, AppStart.shown(R.id.btn_delete)));
        tap(mineInFeed.findViewById(R.id.iv_avatar));
        OtherCenterActivityS mine = next(OtherCenterActivityS.class);
        RecyclerView works = ((AdvancedRecyclerView) mine.findViewById(R.id.os_recycler_view)).getRecyclerView();
        await(() -> {
            layout(works);
            return works.findViewHolderForAdapterPosition(2) != null;
        });
        tap(works.findViewHolderForAdapterPosition(2).itemView);
        SmallVideoDetailActivity detail = next(SmallVideoDetailActivity.class);
        VerticalViewPager pager = detail.findViewById(R.id.avdf_view_pager2);
        VideoItemPlayer[] shown = new VideoItemPlayer[1];
        await(() -> (shown[0] = pager.findViewById(pager.getCurrentItem())) != null && find(shown[0], AppStart.shown(R.id.btn_delete)) != null);
        String fileId = shown[0].getVideoItemModel().getFile_id();
        assertTrue(CreationAccess.hasVideo(fileId));
        tap(shown[0].findViewById(R.id.btn_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_video_tips), text(confirm, R.id.devc_text_title));
        tap(confirm.findViewById(R.id.devr_text_confirm));
        await(() -> !CreationAccess.hasVideo(fileId) && toasted(app.getString(R.string.delete_succeed)));
        // the detail shows my other video now, without a page for the deleted one
        await(() -> pager.getAdapter().getCount() == 1 && !fileId.equals(((VideoItemPlayer) pager.findViewById(pager.getCurrentItem())).getVideoItemModel().getFile_id()));
    }

    @Test
    public void editAgainFromTheWebPageRepublishesTheNewTitleAndCover() throws Exception {
        MainActivityEx main = startAs("101");
        ARouter.getInstance().build("/activity/webview").withString("field_url", BackendServer.start() + "/h5/works").navigation(main);
        WebActivity web = next(WebActivity.class);
        WebView page = find(web.findViewById(R.id.aweb_view_custom_webview), WebView.class::isInstance);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BackendServer.start() + "/goto?target=edit_video_again&file_id=f205");
        EditAgainActivity edit = next(EditAgainActivity.class);
        EditText title = edit.findViewById(R.id.edt_edit_again_title);
        await(() -> "Rainy street".equals(title.getText().toString()));
        title.setText("Rainy street at night");
        RecyclerView covers = edit.findViewById(R.id.recy_edit_again_cover);
        layout(covers);
        assertEquals(2, covers.getAdapter().getItemCount());
        tap(covers.getChildAt(1));
        tap(edit.findViewById(R.id.tv_edit_again_publish));
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject video = CreationAccess.video("f205");
        assertEquals("Rainy street at night", video.get("title").getAsString());
        assertEquals("cover_201.png", video.get("cover").getAsString());

        // another member's video: the check refuses, nothing opens
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, BackendServer.start() + "/goto?target=edit_video_again&file_id=f202");
        await(() -> toasted("not your video"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
