/*
 * Runs the shooting screen around one RecordPresenter: initViews reads the activity id and an
 * optional JSON track from the intent, creates the recorder on the surface view at 720p and 30
 * fps, and registers this activity as both RecordListener and EffectListener. Clicks become
 * presenter calls or open the filter, music-pick and music-cut pages, and presenter callbacks come
 * back to switch tools, count clips and run the start countdown. Track, filter path and music
 * start wait in fields until onExport packs them with the clip paths for the editor route.
 * onDestroy calls finishRecording, unregisters from EventBus and drops queued countdown ticks.
 */
package com.lanmerio.veltezo.business.record.view;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.view.activity.ChooseVideoActivity;
import com.lanmerio.veltezo.widgets.ItemImageWithTextView;
import com.lanmerio.veltezo.widgets.RecordTimelineView;
import com.lanmerio.veltezo.widgets.editVideo.CutMusicLLayout;
import com.lanmerio.veltezo.widgets.editVideo.EditUIGroup;
import com.lanmerio.veltezo.widgets.editVideo.EffectListener;
import com.lanmerio.veltezo.widgets.like.SelectImageView;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.event.RecordFinishActivityEvent;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.rentevio.recordlib.RecordConstants;
import com.rentevio.recordlib.listener.RecordListener;
import com.rentevio.recordlib.model.Clip;
import com.rentevio.recordlib.model.ClipEvent;
import com.rentevio.recordlib.model.RecordConfig;
import com.rentevio.recordlib.model.RecordState;
import com.rentevio.recordlib.recorder.RecordPresenter;
import com.rentevio.recordlib.view.MVideoSurfaceView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 拍摄页面: records clips through RecordPresenter (shoot, delete, finish, camera, flash, delay,
 * beauty, filter, music and its range) and hands the clips to the editor.
 */
public class RecordActivity extends BaseActivity implements RecordListener, EffectListener {

    /** Request code of the music pick; MoreMusicActivityS answers with result code 67. */
    private static final int REQUEST_MUSIC = 0x42;
    private static final int RESULT_MUSIC = 67;

    @BindView(R.id.video_view)
    MVideoSurfaceView videoView;
    @BindView(R.id.btn_beauty)
    ItemImageWithTextView btnBeauty;
    @BindView(R.id.btn_delay)
    ImageView btnDelay;
    @BindView(R.id.btn_light)
    SelectImageView btnLight;
    @BindView(R.id.btn_switch_camera)
    SelectImageView btnSwitchCamera;
    @BindView(R.id.btn_shot)
    ImageView btnShot;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.progress_record_time)
    RecordTimelineView recordTimelineView;
    @BindView(R.id.btn_local_video)
    ItemImageWithTextView btnLocalVideo;
    @BindView(R.id.btn_music)
    ImageView btnMusic;
    @BindView(R.id.btn_music_cover)
    ImageView btnMusicCover;
    @BindView(R.id.btn_switch_filter)
    ItemImageWithTextView btnSwitchFilter;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.layout_shot_left)
    LinearLayout layoutShotLeft;
    @BindView(R.id.layout_shot_right)
    LinearLayout layoutShotRight;
    @BindView(R.id.btn_finish)
    ItemImageWithTextView btnFinish;
    @BindView(R.id.btn_delete)
    ItemImageWithTextView btnDelete;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.ll_edit_ui)
    EditUIGroup llEditUI;
    @BindView(R.id.ll_takevideo_side_menu)
    LinearLayout llTakevideoSideMenu;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.btn_cut_music)
    ItemImageWithTextView btnCutMusic;

    /**
     * Exists from initViews until onDestroy sets it to null; the lifecycle callbacks check for
     * null, but click and listener handlers call it directly.
     */
    private RecordPresenter presenter;
    /**
     * Built with the activity on the main thread, so countdownTask runs there; onDestroy clears
     * all its messages.
     */
    private final Handler handler = new Handler();
    /**
     * Read from key_activity_id and handed on to ChooseVideoActivity and to the editor extras;
     * null if the extra was absent.
     */
    private String activityId;
    /**
     * Current track, or null for none; null also disables the cut button and makes showMusicCut
     * return at once.
     */
    private EffectInfo musicEffect;
    /**
     * Set only by a filter-page change, so the export carries null when no filter was picked.
     */
    private String filterPath;
    /**
     * Start of the chosen music range as the cut page reports it; every applyMusic resets it to 0.
     */
    private int musicStartTime;
    /**
     * Completed clips counted from clip events; it never drops below 0 and decides whether delete
     * is visible.
     */
    private int clipCount;
    /**
     * Countdown milliseconds still to show, lowered by 1000 on each run of countdownTask.
     */
    private long countdownLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("key_activity_id");
        // A track chosen before recording arrives as JSON through the router's serialization service.
        String effectJson = intent.getStringExtra("key_effect_info");
        if (!TextUtils.isEmpty(effectJson)) {
            // An empty or missing extra leaves musicEffect null, and recording starts with no
            // track.
            musicEffect = ARouter.getInstance().navigation(SerializationService.class).parseObject(effectJson, EffectInfo.class);
        }
        presenter = new RecordPresenter();
        presenter.setListener(this);
        presenter.createRecorder(this, videoView, RecordConstants.RESOLUTION_720P, 30);
        // applyMusic calls into the presenter, so it must run after the presenter and its recorder
        // are set up.
        applyMusic();
        llEditUI.setOnEffectChangeListener(this);
        // Start as if no clip exists: delete hidden, finish disabled and the countdown hidden
        // until callbacks change them.
        btnDelete.setVisibility(View.GONE);
        btnFinish.setEnabled(false);
        tvCountdown.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
    }

    /**
     * Hands the chosen track (or none) to the presenter with the whole record length as its range.
     */
    private void applyMusic() {
        // path is null when there is no track, and that null is what the presenter and the cut
        // button see.
        String path = musicEffect == null ? null : musicEffect.getPath();
        // The range always starts at 0 and spans maxDurationMs here, so picking a new track
        // discards an earlier cut start.
        presenter.configureOutput(path, null, 0, RecordConfig.maxDurationMs);
        musicStartTime = 0;
        tvMusicName.setText(musicEffect == null || TextUtils.isEmpty(musicEffect.getName())
                ? getString(R.string.record_choose_music) : musicEffect.getName());
        // Same test as the early return in showMusicCut, so the button is enabled exactly when a
        // cut page can open.
        btnCutMusic.setEnabled(!TextUtils.isEmpty(path));
    }

    /**
     * One handler for all clickable views, switching on the view id; an id not listed here does
     * nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.video_view:
                // A preview tap closes an open edit page and brings the shooting tools back; with
                // the panel empty it is ignored.
                if (llEditUI.getChildCount() > 0) {
                    llEditUI.removeAllViews();
                    onEditDismissed();
                }
                break;
            case R.id.btn_shot:
                if (presenter.isRecording()) {
                    presenter.release();
                } else {
                    presenter.switchCamera();
                }
                break;
            case R.id.btn_delete:
                presenter.pausePreview();
                break;
            case R.id.btn_finish:
                presenter.initialize(this);
                break;
            case R.id.btn_switch_camera:
                presenter.startPreview();
                break;
            case R.id.btn_light:
                boolean torchOn = !btnLight.isImgSelected();
                btnLight.setImgSelected(torchOn);
                presenter.setMuted(torchOn);
                break;
            case R.id.btn_delay:
                presenter.stopPreview();
                break;
            case R.id.btn_beauty:
                presenter.reset();
                break;
            case R.id.btn_switch_filter:
                showEditPage(UIEditorPage.FILTER_EFFECT.index());
                break;
            case R.id.btn_music:
            case R.id.btn_music_cover:
            case R.id.rl_music_name:
                // Started for a result under REQUEST_MUSIC; the picked track comes back through
                // onActivityResult.
                ARouter.getInstance().build("/activity/moremusic").navigation(this, REQUEST_MUSIC);
                break;
            case R.id.btn_cut_music:
                showMusicCut();
                break;
            case R.id.btn_local_video:
                startActivity(new Intent(this, ChooseVideoActivity.class).putExtra("key_activity_id", activityId));
                break;
            case R.id.iv_cancel:
                finish();
                break;
        }
    }

    /**
     * Hides the three shooting tool groups and shows the edit panel on one page; onEditDismissed
     * flips the same four views back.
     */
    private void showEditPage(int page) {
        layoutShotLeft.setVisibility(View.GONE);
        layoutShotRight.setVisibility(View.GONE);
        llTakevideoSideMenu.setVisibility(View.GONE);
        llEditUI.setVisibility(View.VISIBLE);
        llEditUI.showPage(page);
    }

    /**
     * The cut bar spans the screen less the padding on both sides, as on the edit screen.
     */
    private void showMusicCut() {
        // Nothing to cut without a track path, so the page stays closed.
        if (musicEffect == null || TextUtils.isEmpty(musicEffect.getPath())) {
            return;
        }
        showEditPage(UIEditorPage.CUT_MUSIC.index());
        CutMusicLLayout layout = llEditUI.getCutMusicLLayout();
        // If the panel has no cut layout the page still opens, only without track data.
        if (layout != null) {
            // For example, a 1080 px screen and a 30 px padding give 1080 - 60 = 1020 px.
            int width = DeviceUtils.getScreenWidth(this) - (int) (2.0F * getResources().getDimension(R.dimen.cut_music_padding));
            layout.setMusicInfo(width, musicStartTime, (int) musicEffect.getDuration(), RecordConfig.maxDurationMs, musicEffect.getName(), musicEffect.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A track is taken only when both codes match and data is present; a cancel or any other
        // result keeps the current music.
        if (requestCode == REQUEST_MUSIC && resultCode == RESULT_MUSIC && data != null) {
            musicEffect = (EffectInfo) data.getSerializableExtra("rsp_more_music_s_data_key");
            applyMusic();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.startRecording();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pauseRecording();
        }
    }

    @Override
    protected void onDestroy() {
        // Queued countdown ticks are removed first so none runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.finishRecording();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread; only events for RECORD_ACTIVITY close the screen,
     * and null or other targets are ignored.
     */
    public void onEventMainThread(RecordFinishActivityEvent event) {
        if (event != null && event.getActivityType() == RecordFinishActivityEvent.ActivityType.RECORD_ACTIVITY) {
            finish();
        }
    }

    // EffectListener: the filter page and the music cut page.

    @Override
    public void onEffectChanged(EffectInfo effect) {
        // Handles only the filter page; null effects and other effect types are ignored.
        if (effect != null && effect.type == UIEditorPage.FILTER_EFFECT) {
            filterPath = effect.getPath();
            presenter.mergeClips(null, filterPath, effect.getName());
        }
    }

    @Override
    public void onRangeChanged(int start, int end) {
        // Only the start is kept: it opens the cut page next time and goes out with the export.
        musicStartTime = start;
        presenter.setPreviewSize(start, end);
    }

    @Override
    public void onEditDismissed() {
        // Undoes showEditPage; also reached from the preview tap after the panel's views were
        // removed.
        llEditUI.setVisibility(View.GONE);
        layoutShotLeft.setVisibility(View.VISIBLE);
        layoutShotRight.setVisibility(View.VISIBLE);
        llTakevideoSideMenu.setVisibility(View.VISIBLE);
    }

    // RecordListener

    public void showMessage(String msg) {
        ToastUtil.showSuccessToast(msg);
    }

    /**
     * The delay index from the presenter: 0 none, 1 three seconds, 2 five seconds.
     */
    @Override
    public void onErrorCode(int code) {
        btnDelay.setSelected(code != 0);
        btnDelay.setImageLevel(code);
    }

    /**
     * Counts the start delay down on screen, one step a second.
     */
    @Override
    public void onTimeUpdate(long duration) {
        // countdownLeft takes the given milliseconds: 3000 shows 3, 2 and 1 a second apart and
        // hides the text on the fourth run, while 2500 shows 2, 1 and 0, as the division drops the
        // remainder.
        countdownLeft = duration;
        tvCountdown.setVisibility(View.VISIBLE);
        handler.post(countdownTask);
    }

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The chain ends itself here by not posting again once the time is spent.
            if (countdownLeft <= 0) {
                tvCountdown.setVisibility(View.GONE);
                return;
            }
            tvCountdown.setText(String.valueOf(countdownLeft / 1000));
            countdownLeft -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onClipSaved(long savedDuration, long remainDuration, String path) {
        tvRecordTime.setText(path);
    }

    @Override
    public void onClipEvent(ClipEvent event) {
        // Only complete and delete events move the count, and the check on delete keeps it from
        // going below 0.
        if (event == ClipEvent.COMPLETE_CLIP) {
            clipCount++;
        } else if (event == ClipEvent.DELETE_CLIP && clipCount > 0) {
            clipCount--;
        }
        btnDelete.setVisibility(clipCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * While a clip records only the shoot button stays; the tools come back when it stops.
     */
    @Override
    public void onStateChanged(RecordState recordState) {
        boolean recording = recordState == RecordState.RECORDING;
        btnShot.setSelected(recording);
        // INVISIBLE keeps the tools' space, so the layout does not shift while a clip records.
        int tools = recording ? View.INVISIBLE : View.VISIBLE;
        layoutShotLeft.setVisibility(tools);
        layoutShotRight.setVisibility(tools);
        llTakevideoSideMenu.setVisibility(tools);
        ivCancel.setVisibility(tools);
        if (recordState == RecordState.INIT) {
            tvRecordTime.setText("");
        }
    }

    @Override
    public void appendLog(String msg) {
        tvRecordTime.setText(msg);
    }

    /**
     * The recorded clips go to the editor in order, with the music and filter used while recording.
     */
    @Override
    public void onExport(List<Clip> clips, String cachePath, String mergedPath, int preset, String filter) {
        ArrayList<String> paths = new ArrayList<>();
        for (Clip clip : clips) {
            paths.add(clip.getPath());
        }
        if (paths.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_is_from_record", true);
        intent.putStringArrayListExtra("key_video_path_list", paths);
        intent.putExtra("key_activity_id_for_publish", activityId);
        // The filter key is always put, possibly null; the track is added only when one exists.
        intent.putExtra("key_filter_selected", filterPath);
        intent.putExtra("key_music_selected_start_time", musicStartTime);
        if (musicEffect != null) {
            intent.putExtra("key_music_selected_effect_info", musicEffect);
        }
        // The extras are copied onto the router's postcard; the intent itself is never started.
        ARouter.getInstance().build("/activity/editor_activity_s").with(intent.getExtras()).navigation(this);
    }

    @Override
    public void onAudioVideoToggled(boolean micOn, boolean cameraOn) {
        onStabilizationChanged(micOn);
    }

    /**
     * Finishing is allowed once the clips pass the minimum length.
     */
    @Override
    public void onMuteChanged(boolean muted) {
        btnFinish.setEnabled(muted);
    }

    /**
     * The front camera has no torch.
     */
    @Override
    public void onFlashChanged(boolean lightOn) {
        btnLight.setImgSelected(false);
        btnLight.setEnabled(!lightOn);
    }

    @Override
    public void onFocusLockChanged(boolean lockFocus) {
        btnSwitchCamera.setEnabled(!lockFocus);
    }

    /** Beauty on or off as the presenter applied it. */
    @Override
    public void onStabilizationChanged(boolean smooth) {
        btnBeauty.setSelected(smooth);
    }

    @Override
    public void setFilePath(String path) {
    }
}
