/*
 * Static native converter functions. create returns the handle that each other call takes first,
 * and convert hands back the converted bytes as an array.
 */
package com.brinotia.media.decode;

class SVAudioConvertJni {
    static native long create();
    
    static native int startConvert(long id, int inSampeleRate, int inChannelCount, 
            int outSampleRate, int outChannelCount, int outSampleRateType);
    
    static native int flush(long id);
    
    static native byte[] convert(long id, byte[] pcm, int size);
    
    static native void stop(long id);
    
    static native void release(long id);
}
