/*
 * Native mixer functions. create returns the handle that every other call takes, and mix writes
 * into the result object it is given.
 */
package com.brinotia.media.decode;

class SVMusicTrackJni {

    native long create();
    
    native int addTrack(long id, String audioPath, long start, int sampleRate);
    
    native void setVolume(long id, float bgVolume, float musicVolume);
    
    native void setTimeRange(long id, long startTime, long endTime);
    
    native int mix(long id, byte[] bg, int length, SVMusicMixResult musicMixResult);
    
    native void release(long id);
}
