/*
 * Wraps a native music mixer. The constructor creates the handle, and addTrack, setVolume and
 * setTimeRange configure it. mix passes a buffer and its length to the native side and returns the
 * same result object on every call, so each call overwrites the previous output.
 */
package com.brinotia.media.decode;

public class SVMusicTrack {
    private final SVMusicMixResult mResult = new SVMusicMixResult();
    private final SVMusicTrackJni mMusicTrackJni = new SVMusicTrackJni();
    private long mId = 0;
    
    public SVMusicTrack() {
        mId = mMusicTrackJni.create();
    }
    
    public int addTrack(String audioPath, long beginDuration){
        // Uses 44100 as the sample rate when none is given.
        return addTrack(audioPath, beginDuration, 44100);
    }
    
    public int addTrack(String audioPath, long beginDuration, int sampleRate) {
        return mMusicTrackJni.addTrack(mId, audioPath, beginDuration, sampleRate);
    }
    
    public void setVolume(float bgVolume, float musicVolume) {
        mMusicTrackJni.setVolume(mId, bgVolume, musicVolume);
    }
    
    public void setTimeRange(long start, long end) {
        mMusicTrackJni.setTimeRange(mId, start, end);
    }
    
    public SVMusicMixResult mix(byte[] bg, int length) {
        mMusicTrackJni.mix(mId, bg, length, mResult);
        return mResult;
    }
    
    public void release() {
        mMusicTrackJni.release(mId);
    }
}
