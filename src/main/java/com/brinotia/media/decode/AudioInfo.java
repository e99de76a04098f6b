/*
 * Stream parameters set once by the constructor and only read through getters afterwards; zero or
 * negative values are kept as given, with no validation.
 */
package com.brinotia.media.decode;

/**
 * Stream parameters of an audio track returned by the native reader.
 */
public class AudioInfo {
    private int sampleRate;
    private int channelCount;
    private long duration;

    public AudioInfo(int sampleRate, int channelCount, long duration) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.duration = duration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public long getDuration() {
        return duration;
    }
}
