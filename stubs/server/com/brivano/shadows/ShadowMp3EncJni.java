// Stand-in for the native MP3 encoder (metis-encode, absent here): counts the PCM bytes given
// between open and stop and at stop writes the output file (StandInMedia) with their duration.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.Mp3EncJni")
public class ShadowMp3EncJni {
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, Enc> sEncs = new ConcurrentHashMap<>();

    private static final class Enc {
        int sampleRate, channels;
        String path;
        long pcmBytes;
    }

    @Implementation
    protected long create() {
        long id = sNext.getAndIncrement();
        sEncs.put(id, new Enc());
        return id;
    }

    @Implementation
    protected int open(long id, int sampleRate, int channels, int bitRate, int quality, String output) {
        Enc e = sEncs.get(id);
        if (e == null || output == null || sampleRate <= 0 || channels <= 0) return -1;
        e.sampleRate = sampleRate;
        e.channels = channels;
        e.path = output;
        e.pcmBytes = 0;
        return 0;
    }

    @Implementation
    protected int encode(long id, byte[] input, int inputSize) {
        Enc e = sEncs.get(id);
        if (e == null || e.path == null || input == null) return -1;
        synchronized (e) {
            e.pcmBytes += Math.min(inputSize, input.length);
        }
        return 0;
    }

    @Implementation
    protected void stop(long id) {
        Enc e = sEncs.get(id);
        if (e == null || e.path == null) return;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("durationMs", e.pcmBytes * 1000 / (2L * e.channels * e.sampleRate));
        v.put("sampleRate", e.sampleRate);
        v.put("channels", e.channels);
        v.put("audioBytes", e.pcmBytes);
        StandInMedia.write(e.path, v);
        e.path = null;
    }

    @Implementation
    protected void release(long id) {
        sEncs.remove(id);
    }
}
