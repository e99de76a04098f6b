/*
 * Audio decoder contract met by both decoders that DecodeCore creates.
 */
package com.brinotia.media.decode;

public interface SVAudioDecode {
    AudioInfo startDecode(String filePath);
    
    void seek(long seekPos, boolean isFastSeek);
    
    SVAudioDecodeResult decodeAudio();
    
    void stopDecode();
    
    void release();
}
