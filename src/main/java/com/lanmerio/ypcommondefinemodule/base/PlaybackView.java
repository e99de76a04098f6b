package com.lanmerio.ypcommondefinemodule.base;

public interface PlaybackView extends ManagerBase {
    void seekTo(long position);
    /**
     * Loads from start to end and reports progress to the callback.
     */
    void loadRange(long start, long end, QueryCallback finalCallback);
    void onTrack(long time, String event, String extra);

    interface QueryCallback {
        /**
         * Reports current and total progress along with a message.
         */
        void onProgress(long current, long total, String message);
    }

}
