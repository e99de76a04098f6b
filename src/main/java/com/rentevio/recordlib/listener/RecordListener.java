package com.rentevio.recordlib.listener;

import com.rentevio.recordlib.model.ClipEvent;
import com.rentevio.recordlib.model.Clip;
import com.rentevio.recordlib.model.RecordState;

import java.util.List;

/**
 * Receives recording callbacks: errors, timer ticks, saved clips, state changes, export and toggle
 * changes.
 */
public interface RecordListener extends OutputSink {

    /**
     *
     * callback when error occurred
     *
     * @param code error code
     *
     * */
    void onErrorCode(int code);

    /***
     * refresh timer view
     *
     * @param duration duration
     */
    void onTimeUpdate(long duration);

    /***
     * callback when video clip saved
     *
     * @param savedDuration saved video duration
     * @param remainDuration remain duration
     * @param path video path
     */
    void onClipSaved(long savedDuration, long remainDuration, String path);

    /***
     * clip event
     *
     * @param event  event
     */
    void onClipEvent(ClipEvent event);

    /***
     * record state change
     *
     * @param recordState:  record state
     *
     */
    void onStateChanged(RecordState recordState);

    /***
     * append log message
     *
     * @param msg message string
     *
     * */
    void appendLog(String msg);

    /***
     * export video
     *
     */
    void onExport(List<Clip> clips, String cachePath, String mergedPath, int preset, String filter);

    /**
     * Reports the current microphone and camera on or off flags together.
     */
    void onAudioVideoToggled(boolean micOn, boolean cameraOn);

    void onMuteChanged(boolean muted);

    void onFlashChanged(boolean lightOn);

    void onFocusLockChanged(boolean lockFocus);

    void onStabilizationChanged(boolean smooth);

    void showMessage(String msg);
}
