/*
 * Delegates decoding to a native decoder and listens to its own frame callback, so each frame's
 * yuv and pts land in one reused result. decodeVideo returns that result with the native status
 * code. startDecode, seek, stopDecode and release lock on this instance, while decodeVideo does
 * not.
 */
package com.brinotia.media.decode;

class SVVideoDecodeSw implements SVVideoDecode, VideoDecodeCallback {

    private SVVideoDecodeResult mVideoDecodeResult = new SVVideoDecodeResult();
    private final SVVideoDecodeJni mVideoDecodeJni;
    private long mVideoDecodeId;
    /**
     * Target of the last seek, set to Long.MIN_VALUE after each decode so the next seek always
     * goes through.
     */
    private long mStartTime;

    /**
     * The outer callback is added first, so it sees each frame before this object's result is
     * updated.
     */
    SVVideoDecodeSw(VideoDecodeCallback callback) {
        mVideoDecodeJni = new SVVideoDecodeJni(callback);
        mVideoDecodeJni.addCallback(this);
        mVideoDecodeId = mVideoDecodeJni.create();
    }

    @Override
    public int startDecode(String path) {
        synchronized (this) {
            return mVideoDecodeJni.startDecode(mVideoDecodeId, path);
        }
    }

    @Override
    public synchronized void seek(long startTime, boolean isPrecise) {
        // A seek to the same start time as the previous one, with nothing decoded since, is
        // skipped, so repeating a position does not reposition the decoder.
        if (mStartTime != startTime) {
            mStartTime = startTime;
            mVideoDecodeJni.seek(mVideoDecodeId, startTime, isPrecise);
        }
    }

    @Override
    public void cancelSeek(boolean isCancel) {

    }

    @Override
    public SVVideoDecodeResult decodeVideo() {
        int result = mVideoDecodeJni.decode(mVideoDecodeId);
        mStartTime = Long.MIN_VALUE;
        mVideoDecodeResult.setResult(result);
        return mVideoDecodeResult;
    }

    @Override
    public void stopDecode() {
        synchronized (this) {
            mVideoDecodeJni.stopDecode(mVideoDecodeId);
        }
    }

    @Override
    public void release() {
        synchronized (this) {
            // Only a positive id is released, and zeroing it makes a second call do nothing.
            if (mVideoDecodeId > 0) {
                mVideoDecodeJni.release(mVideoDecodeId);
                mVideoDecodeId = 0;
            }
        }
    }

    @Override
    public void videoDecodeCallback(byte[] yuv, int size, long pts) {
        mVideoDecodeResult.setPts(pts);
        mVideoDecodeResult.setYuv(yuv);
    }

    @Override
    public boolean decodeInterceptor() {
        return false;
    }
}
