/*
 * Declares what a recording screen asks of a camera recorder: creating an SVRecorder bound to a
 * surface view with record-time limits, preview start, pause and stop, camera switching, mute,
 * output settings, merging two clips, and release.
 */
package com.rentevio.recordlib.control;

import android.content.Context;

import com.rentevio.recordlib.view.MVideoSurfaceView;
import com.brivano.core.SVRecorder;

/**
 * Description: 录制控制接口
 *
 * */
public interface RecorderController {

    SVRecorder createRecorder(Context context, MVideoSurfaceView textureView, int maxRecordTime, int minRecordTime);

    void reset();

    void setPreviewSize(int width, int height);

    void initialize(Context context);

    void configureOutput(String mergedPath, String cachePath, int preset, int videoBitrate);

    void mergeClips(String destPath, String firstClip, String secondClip);

    void setMuted(boolean muted);

    void startPreview();

    void stopPreview();

    void switchCamera();

    void release();

    void pausePreview();
}
