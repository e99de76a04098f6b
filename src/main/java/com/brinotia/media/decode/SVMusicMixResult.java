/*
 * Output of one mix step: status, mixed bytes and their size, a timestamp and an end flag. It has
 * no setters, so only the native mix call that receives it sets them.
 */
package com.brinotia.media.decode;

public class SVMusicMixResult {
    private int result;
    
    private byte[] resource;
    
    private int size;
    
    private long pts;
    
    private boolean isEnd;

    public int getResult() {
        return result;
    }

    public byte[] getResource() {
        return resource;
    }

    public int getSize() {
        return size;
    }

    public long getPts() {
        return pts;
    }

    public boolean isEnd() {
        return isEnd;
    }
}
