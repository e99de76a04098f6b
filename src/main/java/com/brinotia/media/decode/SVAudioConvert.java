/*
 * Owns one native audio converter handle, created in the constructor and passed to every call.
 * start sets the input and output sample rates and channel counts, and convert returns the
 * converted bytes for each input buffer.
 */
package com.brinotia.media.decode;

public class SVAudioConvert {
    private long mConvertId = 0;

    public SVAudioConvert() {
        mConvertId = SVAudioConvertJni.create();
    }
    
    public int start(int inSampeleRate, int inChannelCount, int outSampleRate, int outChannelCount, int outSampleRateType) {
        return SVAudioConvertJni.startConvert(mConvertId, inSampeleRate, inChannelCount, outSampleRate, outChannelCount, outSampleRateType);
    }
    
    public int flush() {
        return SVAudioConvertJni.flush(mConvertId);
    }
    
    public byte[] convert(byte[] data, int size) {
        return SVAudioConvertJni.convert(mConvertId, data, size);
    }
    
    public void stop() {
        SVAudioConvertJni.stop(mConvertId);
    }

    /**
     * Frees the handle once and then zeroes it, so a repeated release does nothing.
     */
    public synchronized void release() {
        if (mConvertId > 0) {
            SVAudioConvertJni.release(mConvertId);
            mConvertId = 0;
        }
    }
}
