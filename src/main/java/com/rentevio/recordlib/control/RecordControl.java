package com.rentevio.recordlib.control;

import com.rentevio.recordlib.listener.RecordListener;

/**
 * Recording controls layered over the recorder setup and preview calls of RecorderController.
 */
public interface RecordControl extends RecorderController {

    /**
     *
     * @param maxDuration maximum video duration
     *
     * */
    void setMaxDuration(int maxDuration);

    /**
     * set event listener
     *
     * */
    void setListener(RecordListener listener);

    /**
     * start recording
     *
     * */
    void startRecording();

    void pauseRecording();

    void finishRecording();

}
