/*
 * Video decoder contract for DecodeCore's decoders; startDecode returns an int status, not stream
 * info.
 */
package com.brinotia.media.decode;

public interface SVVideoDecode {
    int startDecode(String filePath);
    
    void seek(long pts, boolean fastSeek);
    
    void cancelSeek(boolean isCancel);
    
    SVVideoDecodeResult decodeVideo();
    
    void stopDecode();
    
    void release();
}
