/*
 * Native AAC reader used by SVAudioDecodeHw. create returns the handle that every other call
 * takes, readAudio fills the result object it is given, and readCallback hands packets to the
 * registered AudioReadCallback, skipping a null one.
 */
package com.brinotia.media.decode;

class SVAudioReadJni {
    public interface AudioReadCallback {
        void audioReadCallback(byte[] aac, int aacSize, long pts);
    }

    private final AudioReadCallback mCallback;

    SVAudioReadJni(AudioReadCallback callback) {
        mCallback = callback;
    }

    private void readCallback(byte[] aac, int aacSize, long pts) {
        if (mCallback != null) {
            mCallback.audioReadCallback(aac, aacSize, pts);
        }
    }

    native long create();

    native AudioInfo startRead(long id, String filePath);

    native void seek(long id, long seekPos, boolean isFastSeek);

    native void readAudio(long id, SVAudioDecodeResult decodeResult);

    native void stopRead(long id);

    native void release(long id);
}
