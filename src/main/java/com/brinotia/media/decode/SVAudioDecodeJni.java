/*
 * Native software decoder calls, each taking the handle returned by create; decode fills the
 * result object it is given.
 */
package com.brinotia.media.decode;

class SVAudioDecodeJni {
    private final AudioDecodeCallback mAudioDecodeCallback;

    SVAudioDecodeJni(AudioDecodeCallback callback) {
        mAudioDecodeCallback = callback;
    }

    /**
     * Passes its arguments straight to the callback, and does nothing when no callback was
     * supplied.
     */
    private void decodeCallback(byte[] aac, int aacSize, long pts) {
        if (mAudioDecodeCallback != null) {
            mAudioDecodeCallback.audioDecodeCallback(aac, aacSize, pts);
        }
    }

    native long create();

    native AudioInfo startDecode(long id, String filePath);

    native void seek(long id, long seekPos, boolean isFastSeek);

    native void decode(long id, SVAudioDecodeResult decodeResult);

    native void stopDecode(long id);

    native void release(long id);
}
