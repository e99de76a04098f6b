/*
 * Binds to a native reader addressed by the id from create(); startRead returns the stream's
 * VideoInfo and readVideo fills a caller-owned result per frame.
 */
package com.brinotia.media.decode;

class SVVideoReadJni {

    native long create();

    native VideoInfo startRead(long id, String path);

    native void seek(long id, long startTime);

    native void readVideo(long id, SVVideoDecodeResult result);

    native void stopRead(long id);

    native void release(long id);

    private void readCallback(byte[] yuv, int size, long pts) {

    }

    public interface VideoReadCallback {
        void videoReadCallback(byte[] yuv, int size, long pts);

    }
}
