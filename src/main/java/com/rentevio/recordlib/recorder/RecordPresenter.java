/*
 * Runs a segmented camera recording session on an SVRecorder and reports its progress to a
 * RecordListener. createRecorder must run first: it builds the video configuration, binds the
 * surface, and restores the saved camera and beauty choices. switchCamera starts each segment,
 * after an optional countdown, by posting message 1 to the handler, which calls startRecording
 * with the time left under maxDuration. The recorder callbacks didStartRecording, onRecording and
 * didStopRecording then advance state and totalDuration, append finished segments to the
 * ClipStore, and export through the listener once the cap is reached or finishing was requested.
 * finishRecording releases the recorder and nulls the shared references, so later recorder-guarded
 * calls do nothing.
 */
package com.rentevio.recordlib.recorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.rentevio.recordlib.R;
import com.rentevio.recordlib.RecordConstants;
import com.rentevio.recordlib.clips.ClipList;
import com.rentevio.recordlib.control.ClipStore;
import com.rentevio.recordlib.control.RecordControl;
import com.rentevio.recordlib.listener.RecordListener;
import com.rentevio.recordlib.model.Clip;
import com.rentevio.recordlib.model.ClipEvent;
import com.rentevio.recordlib.model.RecordConfig;
import com.rentevio.recordlib.model.RecordState;
import com.rentevio.recordlib.view.MVideoSurfaceView;
import com.brivano.core.CameraFacingId;
import com.brivano.core.FuFaceBeautyInfo;
import com.brivano.core.Log;
import com.brivano.core.OnRecordingListener;
import com.brivano.core.SVAudioInfo;
import com.brivano.core.SVRecorder;
import com.brivano.core.SVTimeRange;
import com.brivano.core.SVVideoConfiguration;
import com.brivano.core.BrivaNoCore;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.io.File;

/**
 * Serves both as the RecordControl the UI calls and as the recorder's OnRecordingListener; only
 * the recorder callbacks move state and add clips.
 */
public class RecordPresenter implements RecordControl, OnRecordingListener {

    private static String TAG = RecordPresenter.class.getSimpleName();

    /**
     * Finished segments; remaining time and progress are computed from its total duration.
     * finishRecording sets it to null.
     */
    private ClipStore clipManager;
    private RecordListener view;
    private SVRecorder recorder;
    private MVideoSurfaceView surfaceView;
    private Context context;

    /**
     * Set once the running total reaches maxDuration, so switchCamera refuses to start another
     * segment; pausePreview clears it after removing a clip.
     */
    private boolean cannotRecording;
    /**
     * The last value sent to onMuteChanged, so the listener hears only crossings of the minimum.
     */
    private boolean minimumReached;
    /**
     * Elapsed time of the segment in progress, from onRecording; didStopRecording stores it as
     * that clip's length.
     */
    private long currentSegmentTime;
    /**
     * Saved clip time plus the running segment, compared with maxDuration and
     * RecordConfig.minDurationMs.
     */
    private long totalDuration;
    /**
     * Autofocus support reported by onCameraFeatureSupported; false until that callback arrives.
     */
    private boolean focusSupported;

    /**
     * Carries the output path of the segment being recorded; a null path at stop means no segment
     * was started, so no clip is added.
     */
    private Clip currentClip;

    private RecordState state;
    private String outputPath;
    private String musicPath;
    private String coverPath;
    private String filterName;
    private int orientation;
    /**
     * The cap on total recorded time, in the same units as clip durations; configureOutput also
     * uses it as the default end of the music window.
     */
    private int maxDuration;
    private int musicStartTime;
    private int musicEndTime;

    /**
     * stopPreview increments it, and its value modulo 3 picks the countdown length.
     */
    private int countdownIndex;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the presenter; message 1 performs the actual recording start.
     */
    @SuppressLint("HandlerLeak")
    Handler handler;

    private long countdownDelay = 0;

    {
        currentClip = new Clip(0, null);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0x1:
                        try {
                            if (recorder != null) {
                                int errorCode = 0;
                                Logger2.logWarn(TAG, "musicPath = " + musicPath);
                                // Time left under the cap, e.g. maxDuration 15000 with 6000
                                // already saved gives 9000; it is clamped to 0 if saved clips
                                // exceed the cap.
                                long duration = Math.max(0, maxDuration - clipManager.getTotalDuration());
                                // Background music is attached only for a non-empty path, trimmed
                                // to the window set by configureOutput or setPreviewSize.
                                if (musicPath != null && !musicPath.isEmpty()) {
                                    SVTimeRange timeRange = new SVTimeRange(musicStartTime, musicEndTime);
                                    SVAudioInfo info = new SVAudioInfo(musicPath, timeRange);
                                    recorder.setBackgroundMusic(info);
                                    errorCode = recorder.startRecording(outputPath, duration);
                                } else {
                                    errorCode = recorder.startRecording(outputPath, duration);
                                }
                                // Only -1002 reaches the user, as the not-enough-space message;
                                // other error codes pass silently.
                                if (errorCode == -1002) {
                                    if (view != null) {
                                        view.showMessage(context.getString(R.string.space_not_enough));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        break;
                }
            }
        };
    }

    /**
     * SharedPreferences keys: the camera facing and a separate beauty flag for each camera.
     */
    private final String keyCameraBack = "key_camera_back";
    private final String keyBeautyBack = "key_is_beauty_back";
    private final String keyBeautyFront = "key_is_beauty_fond";
    private final int initialMode = 0x1;
    /**
     * Back camera is the default until the stored preference is read in createRecorder.
     */
    private boolean cameraBack = true;
    /**
     * Set in didStartRecording and cleared in didStopRecording or saveClip. isRecording ORs it
     * with the recorder's own flag.
     */
    private boolean recordingStarted = false;
    private boolean stopRequested = false;
    boolean beautyEnabled = false;

    public RecordPresenter() {
        this.clipManager = new ClipList();
        // Placeholder path; switchCamera replaces it with a fresh timestamped file for every
        // segment.
        this.outputPath = "/sdcard/qdp/record/" + System.currentTimeMillis() + ".mp4";
    }

    private void setupLog() {
        // Any previous log file at this path is deleted first, so each session starts a new log,
        // capped at 5 MiB (5,242,880 bytes).
        String logFile = AppContext.getManager().getMetisLogPath();
        if (!TextUtils.isEmpty(logFile)) {
            try {
                File file = new File(logFile);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        Log.setLogLevel(Log.Level.INFO);
        Log.setFile(AppContext.getManager().getMetisLogPath(), 5L * 1024L * 1024L);
    }

    @Override
    public SVRecorder createRecorder(Context context, MVideoSurfaceView surface, int resolution, int framerate) {
        try {
            setupLog();
            // Falls back to the back camera when no preference is stored.
            this.cameraBack = (Boolean) SharedPrefsHelper.getValue(context, keyCameraBack, true);
            SVVideoConfiguration conf = new SVVideoConfiguration();
            // Any code other than RESOLUTION_720P, RESOLUTION_CUSTOM included, selects the 1080p
            // display resolution.
            conf.setDisplayResolution(resolution == RecordConstants.RESOLUTION_720P ?
                    SVVideoConfiguration.DisplayResolution.DisplayResolution720P : SVVideoConfiguration.DisplayResolution.DisplayResolution1080p);
            conf.setVideoResolution(SVVideoConfiguration.VideoResolution.DisplayResolutionCustomized);
            Point size = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(size);
            conf.setVideoWidth(720);
            // height follows the screen's aspect ratio (integer steps of 80 per 9 columns)
            int videoHeight = (int) (80.0F * (size.y / (size.x / 9)));
            conf.setVideoHeight(videoHeight);
            // Base bitrate 921600, scaled by RecordConfig.minClipSeconds.
            int videoBitRate = 640 * 1440;
            conf.setVideoBitRate(videoBitRate * RecordConfig.minClipSeconds);
            SVRecorder recorder = BrivaNoCore.createRecorder(context, conf);
            recorder.setView(surface.getTextureView());
            // The FU effects mode is enabled only on API 18 and above.
            boolean androidSDKAPILimit = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
            if (androidSDKAPILimit) {
                recorder.openFuMode(true);
            }
            recorder.setOnRecordingListener(this);
            recorder.setCamera(cameraBack ?
                    CameraFacingId.CAMERA_FACING_BACK : CameraFacingId.CAMERA_FACING_FRONT);
            this.recorder = recorder;
            this.surfaceView = surface;
            surfaceView.setSvRecorder(recorder);
            // From here on the surface's context is used; the context argument served only the
            // camera preference read above.
            this.context = surfaceView.getContext();
            // Starts in INIT, and refreshState pushes that state to the listener.
            this.state = RecordState.INIT;
            refreshState();
            if (view != null) {
                // The argument is true when the front camera is active.
                view.onFlashChanged(!cameraBack);
            }
            // Must follow the context assignment above, because restoreBeautyState reads
            // preferences through this.context.
            beautyEnabled = restoreBeautyState();
            if (view != null) {
                view.onAudioVideoToggled(beautyEnabled, !cameraBack);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // If any step before the recorder assignment throws, this returns the previous value,
        // which is null on the first call.
        return this.recorder;
    }

    /**
     * Reads the beauty flag for the active camera, defaulting to on for the front camera and off
     * for the back, then applies it to the recorder.
     */
    private boolean restoreBeautyState() {
        boolean enabled = (Boolean) SharedPrefsHelper.getValue(context,
                isFrontCamera() ? keyBeautyFront : keyBeautyBack, isFrontCamera());
        applyBeauty(enabled);
        return enabled;
    }

    // treated as front camera while no recorder exists yet
    private boolean isFrontCamera() {
        return recorder == null || recorder.getCamera() == CameraFacingId.CAMERA_FACING_FRONT;
    }

    /**
     * Toggles face beauty for the active camera, saves the new choice under that camera's key,
     * shows an on or off message and reapplies the effect.
     */
    @Override
    public void reset() {
        // The flag flips even with no recorder, but then nothing is saved or applied.
        beautyEnabled = !beautyEnabled;
        Logger2.logVerbose(TAG, "onRecordBeauty isBeauty: " + beautyEnabled);
        if (recorder != null) {
            boolean vAudio = beautyEnabled;
            notifyBeautyChanged(vAudio);
            SharedPrefsHelper.putValue(context, isFrontCamera() ? keyBeautyFront : keyBeautyBack, vAudio);
            if (view != null) {
                view.showMessage(vAudio ? "美颜已开启" : "美颜已关闭");
            }
            if (vAudio) {
                applyBeautyParams(true);
            } else {
                applyBeautyParams(false);
            }
        }
    }

    /**
     * Reports the beauty state to the listener through onStabilizationChanged.
     */
    private void notifyBeautyChanged(boolean on) {
        if (view != null) {
            view.onStabilizationChanged(on);
        }
    }

    private void applyBeauty(boolean on) {
        if (recorder != null) {
            notifyBeautyChanged(on);
            if (on) {
                applyBeautyParams(true);
            } else {
                applyBeautyParams(false);
            }
        }
    }

    /**
     * One FuFaceBeautyInfo is reused: each type and value pair is pushed in turn before the effect
     * is opened. Disabling skips the parameters and only closes the effect.
     */
    private void applyBeautyParams(boolean enable) {
        if (recorder != null) {
            if (enable) {
                FuFaceBeautyInfo beautyInfo = new FuFaceBeautyInfo();
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.blurLevel);
                beautyInfo.setValue(0.5f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.colorLevel);
                beautyInfo.setValue(0.7f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.redLevel);
                beautyInfo.setValue(0f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.eyeEnlarging);
                beautyInfo.setValue(0.5f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.cheekThinning);
                beautyInfo.setValue(0.6f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.noseLvel);
                beautyInfo.setValue(0f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.foreHeadLevel);
                beautyInfo.setValue(0.5f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.mouthLevel);
                beautyInfo.setValue(0.5f);
                recorder.setFuFaceBeauty(beautyInfo);
                beautyInfo.setType(FuFaceBeautyInfo.FuFaceBeautyType.chinLevel);
                beautyInfo.setValue(0.5f);
                recorder.setFuFaceBeauty(beautyInfo);
            }
            recorder.openFuFaceBeauty(enable);
        }
    }

    /**
     * Turns the torch on or off when a recorder exists.
     */
    @Override
    public void setMuted(boolean on) {
        Logger2.logVerbose(TAG, "onRecordFlash isTorchOn: " + on);
        if (recorder != null) {
            if (on) {
                recorder.torchOn();
            } else {
                recorder.torchOff();
            }
        }
    }

    /**
     * Flips between front and back camera, saves the new facing, tells the listener whether it is
     * front, and restores that camera's own beauty setting.
     */
    @Override
    public void startPreview() {
        if (recorder != null) {
            recorder.toggleCamera();
            boolean isFront = recorder.getCamera() == CameraFacingId.CAMERA_FACING_FRONT;
            if (context != null) {
                SharedPrefsHelper.putValue(context, keyCameraBack, !isFront);
            }
            if (view != null) {
                view.onFlashChanged(isFront);
            }
            beautyEnabled = restoreBeautyState();
        }
    }

    // cycles the countdown before recording: none, 3 s, 5 s
    @Override
    public void stopPreview() {
        // The index starts at 0, so the first call gives 1 (3 s), the next 2 (5 s) and the third 3
        // % 3 = 0 (none). The listener receives the index through onErrorCode.
        int i = (++countdownIndex) % 3;
        if (view != null) {
            view.onErrorCode(i);
        }
        switch (i) {
            case 0x0:
                countdownDelay = 0L;
                break;
            case 0x1:
                countdownDelay = 3 * 1000L;
                break;
            case 0x2:
                countdownDelay = 5 * 1000L;
                break;
        }
    }

    /**
     * Starts a new segment unless there is no recorder, the cap was reached or a segment is
     * already running.
     */
    @Override
    public void switchCamera() {
        Logger2.logVerbose(TAG, "onClickStartRecord cannotRecording : " + cannotRecording);
        try {
            if (recorder == null) {
                return;
            }
            if (cannotRecording) {
                return;
            }
            if (isRecording()) {
                return;
            }

            // The listener is told the countdown length only when there is one.
            if (countdownDelay > 0) {
                view.onTimeUpdate(countdownDelay);
            }

            // With no countdown the start runs on the next handler turn. Otherwise it waits
            // countdownDelay ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String path = Environment.getExternalStorageDirectory().getPath() + "/qdp/record";
                    File file = new File(path);
                    if (!file.exists()) {
                        boolean result = file.mkdirs();
                        Logger2.logVerbose(TAG, "mkdir result: " + result);
                    }
                    // Each segment gets its own timestamped file under the external qdp/record
                    // directory, created on demand.
                    outputPath = path + "/" + System.currentTimeMillis() + ".mp4";
                    Message message = Message.obtain();
                    message.what = 0x1;
                    // Setting the clip path here is what lets didStopRecording add this segment to
                    // the clip list.
                    currentClip.setPath(outputPath);
                    // The countdown applies to this start only; countdownIndex keeps its value for
                    // the next stopPreview call.
                    countdownDelay = 0L;
                    handler.sendMessage(message);
                }
            }, countdownDelay);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The screen stays on during the segment; didStopRecording turns this off.
        if (surfaceView != null) {
            surfaceView.setKeepScreenOn(true);
        }
    }

    /**
     * Asks the media scanner to index the most recent segment file.
     */
    private void scanMediaFile() {
        if (context != null && outputPath != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(outputPath));
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * PAUSE becomes FINISH and exports now, and FINISH exports again. From INIT or RECORDING the
     * state is set to FINISH and the segment is stopped, so didStopRecording sees FINISH and
     * exports.
     */
    @Override
    public void initialize(Context context) {
        if (state == RecordState.PAUSE) {
            state = RecordState.FINISH;
            saveClip();
        } else if (state == RecordState.FINISH) {
            saveClip();
        } else {
            state = RecordState.FINISH;
            release();
        }
    }

    /**
     * Resets the music window to 0..max, so setPreviewSize must come after this call to take
     * effect.
     */
    @Override
    public void configureOutput(String music, String shot, int ratio, int max) {
        this.musicPath = music;
        this.orientation = ratio;
        this.coverPath = shot;
        this.maxDuration = max;
        this.musicStartTime = 0;
        this.musicEndTime = max;
    }

    /**
     * Overrides the music window used when the next segment starts.
     */
    @Override
    public void setPreviewSize(int start, int end) {
        this.musicStartTime = start;
        this.musicEndTime = end;
    }

    @Override
    public void willStartRecording() {
    }
    /**
     * The listener gets the recording flag through onFocusLockChanged, then the state itself.
     */
    private void refreshState() {
        if (view != null) {
            view.onFocusLockChanged(isRecording());
            view.onStateChanged(state);
        }
    }

    /**
     * Deletes the last clip from the list and from the recorder, passing the count left after
     * removal. It returns to INIT when nothing remains, rechecks the minimum, and reopens
     * recording since there is room again.
     */
    @Override
    public void pausePreview() {
        if (clipManager != null) {
            clipManager.removeLastClip();
            if (recorder != null) {
                recorder.deleteRecord(clipManager.getClipCount());
            }
            totalDuration = clipManager.getTotalDuration();
            if (totalDuration <= 0) {
                state = RecordState.INIT;
                refreshState();
            }
            checkMinimumDuration();
            if (view != null) {
                view.onClipEvent(ClipEvent.DELETE_CLIP);
                view.appendLog(DateTimeUtil.formatMinuteSecondLong(totalDuration));
            }
            cannotRecording = false;
        }
    }

    /**
     * Marks recording from the recorder's own callback and publishes the state.
     */
    @Override
    public void didStartRecording() {
        state = RecordState.RECORDING;
        recordingStarted = true;
        refreshState();
    }

    @Override
    public void willStopRecording() {
    }

    /**
     * Ends a segment. It finishes if finishing was requested or the cap is reached, e.g.
     * totalDuration 15000 with maxDuration 15000, and otherwise it pauses.
     */
    @Override
    public void didStopRecording() {
        recordingStarted = false;
        if (surfaceView != null) {
            surfaceView.setKeepScreenOn(false);
        }
        boolean done = state == RecordState.FINISH || totalDuration >= maxDuration;
        if ((state != RecordState.FINISH)) {
            state = done ? RecordState.FINISH : RecordState.PAUSE;
        }
        if ((currentClip.getPath() == null)) {
            currentClip.reset();
        } else {
            if (clipManager != null) {
                // The segment length is truncated from long to int when the clip is built.
                clipManager.addClip(new Clip((int) currentSegmentTime, currentClip.getPath()));
            }
        }
        refreshState();
        if (view != null) {
            view.onClipEvent(ClipEvent.COMPLETE_CLIP);
            if (done) {
                // Export runs only when a listener exists and the session is done.
                saveClip();
            }
        }
        scanMediaFile();
    }

    /**
     * Hands clips, music, cover, orientation and filter name to onExport; this needs a listener
     * and a clip list, and clears recordingStarted.
     */
    private void saveClip() {
        if (view != null) {
            if (clipManager != null && clipManager.getClips() != null) {
                recordingStarted = false;
                view.onExport(clipManager.getClips(), musicPath, coverPath, orientation, filterName);
            }
        }
    }

    @Override
    public void willCancelRecording() {
    }

    @Override
    public void didCancelRecording() {
    }

    /**
     * Only while recording: totalDuration becomes the saved clip time plus the elapsed segment
     * time, and total is passed through to the listener unchanged.
     */
    @Override
    public void onRecording(long elapsed, long total) {
        if (isRecording()) {
            if (clipManager != null) {
                currentSegmentTime = elapsed;
                totalDuration = clipManager.getTotalDuration() + elapsed;
                updateProgress(total);
            }
        }
    }

    private void updateProgress(long total) {
        // Reaching the cap blocks further starts; the recorder was already given only the
        // remaining duration.
        if (totalDuration >= maxDuration) {
            cannotRecording = true;
        }
        checkMinimumDuration();
        if (view != null) {
            view.onClipSaved(currentSegmentTime, total, DateTimeUtil.formatMinuteSecondLong(totalDuration));
        }
    }

    /**
     * Notifies only on crossing the minimum; a total exactly at minDurationMs changes
     * nothing.
     */
    private void checkMinimumDuration() {
        // The upward crossing is recorded only when a listener exists; falling below the minimum,
        // e.g. after pausePreview deletes a clip, clears the flag.
        if (totalDuration > RecordConfig.minDurationMs && !minimumReached) {
            if (view != null) {
                minimumReached = true;
                view.onMuteChanged(minimumReached);
            }
        } else if (totalDuration < RecordConfig.minDurationMs && minimumReached){
            minimumReached = false;
            view.onMuteChanged(minimumReached);
        }
    }

    @Override
    public void onOpenCameraError() {
    }

    @Override
    public void onOpenAudioRecordError() {
    }

    /**
     * Resumes the texture view and camera preview; surfaceView must be set whenever recorder is.
     */
    @Override
    public void startRecording() {
        if (recorder != null) {
            surfaceView.getTextureView().onResume();
            recorder.startPreview();
        }
    }

    /**
     * Pauses the texture view and preview, and ends the running segment if there is one.
     */
    @Override
    public void pauseRecording() {
        if (recorder != null) {
            surfaceView.getTextureView().onPause();
            recorder.stopPreview();
            if (isRecording()) {
                recorder.stopRecording();
            }
        }
    }

    /**
     * Stops recording, then releases and nulls the recorder, surface, listener, context and clip
     * list. After this, every recorder-guarded method does nothing.
     */
    @Override
    public void finishRecording() {
        if (recorder != null) {
            recorder.stopRecording();
            recorder.release();
            recorder = null;
            surfaceView = null;
            if (view != null) {
                view = null;
            }
            context = null;
            if (clipManager != null) {
                clipManager.release();
                clipManager = null;
            }
        }
    }

    /**
     * Ends the current segment but keeps the recorder for further use.
     */
    @Override
    public void release() {
        if (recorder != null) {
            recorder.stopRecording();
        }
    }

    /**
     * Tap-to-focus on the surface follows the last autofocus flag stored.
     */
    @Override
    public void onCameraOpened(int width, int height) {
        if (surfaceView != null) {
            surfaceView.setTouchEnabled(focusSupported);
        }
    }

    @Override
    public void onRecordError(int errorCode) {
        // Camera-open (-1003) and audio-open (-1004) errors are only printed; other codes are
        // ignored.
        if (errorCode == -1003) {
            System.out.println("onOpenCameraError");
        } else if (errorCode == -1004) {
            System.out.println("onOpenAudioRecordError");
        }
    }

    @Override
    public void onCameraClose() {
    }

    /**
     * Of all the reported features, only autofocus is kept.
     */
    @Override
    public void onCameraFeatureSupported(boolean flashSupported, boolean backCameraSupported, boolean exposureSupported, boolean videoFilterSupported, boolean videoReverbSupported, boolean videoBeautySupported, boolean autoFocusSupported, boolean faceBeautySupported) {
        this.focusSupported = autoFocusSupported;
        Logger2.logWarn(TAG, "focusSupported = " + autoFocusSupported);
    }

    /**
     * Should be called before createRecorder, since createRecorder sends its initial state to the
     * listener only when one is set.
     */
    @Override
    public void setListener(RecordListener listener) {
        this.view = listener;
    }

    /**
     * True if either the recorder reports recording or didStartRecording has fired and no stop or
     * export has cleared it yet.
     */
    public boolean isRecording() {
        boolean recording = false;
        if (recorder != null) {
            recording = recorder.isRecording();
        }
        System.out.println(TAG + "： isRecording = " + recording);
        return recording || recordingStarted;
    }

    /**
     * Unlike configureOutput, this leaves the music window unchanged.
     */
    @Override
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /**
     * Stores the filter name for export and applies the filter file only when a path is given.
     */
    @Override
    public void mergeClips(String output, String filterPath, String name) {
        this.filterName = name;
        if (recorder != null){
            if (!TextUtils.isEmpty(filterPath)){
                recorder.setFuFilter(filterPath);
            }
        }
    }
}
