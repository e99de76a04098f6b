/*
 * Binds to a native decoder addressed by the long id that create() returns; every other native
 * call takes that id.
 */
package com.brinotia.media.decode;

import java.util.ArrayList;
import java.util.List;

class SVVideoDecodeJni {

    private List<VideoDecodeCallback> mCallbacks = new ArrayList<>();

    SVVideoDecodeJni(VideoDecodeCallback callback) {
        mCallbacks.add(callback);
    }

    void addCallback(VideoDecodeCallback callback) {
        mCallbacks.add(callback);
    }

    native long create();

    native int startDecode(long id, String path);

    native void seek(long id, long startTime, boolean isPrecise);

    native int decode(long id);

    native void stopDecode(long id);

    native void release(long id);

    /**
     * Passes one frame, with its length and pts, to every registered callback in the order added;
     * a callback added twice gets it twice.
     */
    private void decodeCallback(byte[] yuv, long pts) {
        for (VideoDecodeCallback callback : mCallbacks) {
            callback.videoDecodeCallback(yuv, yuv.length, pts);
        }
    }
}
