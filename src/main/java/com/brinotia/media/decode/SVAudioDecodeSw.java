/*
 * Software audio decoder that forwards each call to SVAudioDecodeJni, using a handle made in the
 * constructor. start, stop and release lock on this object, while seek and decodeAudio do not.
 * Every decodeAudio call returns the same result object.
 */
package com.brinotia.media.decode;

class SVAudioDecodeSw implements SVAudioDecode {
    private SVAudioDecodeResult mAudioDecodeResult = new SVAudioDecodeResult();
    private long mStartTime;
    private final SVAudioDecodeJni mAudioDecodeJni;
    private long mAudioDecodeId;

    SVAudioDecodeSw(AudioDecodeCallback callback) {
        mAudioDecodeJni = new SVAudioDecodeJni(callback);
        mAudioDecodeId = mAudioDecodeJni.create();
    }

    @Override
    public AudioInfo startDecode(String filePath) {
        synchronized (this) {
            return mAudioDecodeJni.startDecode(mAudioDecodeId, filePath);
        }
    }

    @Override
    public void seek(long pts, boolean fastSeek) {
        // Seeks to the current position with nothing decoded since are skipped, including 0 before any other seek.
        if (mStartTime != pts) {
            mStartTime = pts;
            mAudioDecodeJni.seek(mAudioDecodeId, mStartTime, fastSeek);
        }
    }

    @Override
    public SVAudioDecodeResult decodeAudio() {
        mAudioDecodeJni.decode(mAudioDecodeId, mAudioDecodeResult);
        // Resetting to Long.MIN_VALUE after each decode lets the next seek go through, even to the
        // pts seeked to before.
        mStartTime = Long.MIN_VALUE;
        return mAudioDecodeResult;
    }

    @Override
    public void stopDecode() {
        synchronized (this) {
            mAudioDecodeJni.stopDecode(mAudioDecodeId);
        }
    }

    @Override
    public void release() {
        synchronized (this) {
            // The handle check turns a second release into a no-op.
            if (mAudioDecodeId > 0) {
                mAudioDecodeJni.release(mAudioDecodeId);
                mAudioDecodeId = 0;
            }
        }
    }

}
