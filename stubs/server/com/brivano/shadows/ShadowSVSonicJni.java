// Stand-in for the native Sonic time-stretcher (metis-core, absent here): 16-bit PCM written at a
// speed comes back with its samples picked at that step (speed 2 keeps every second sample, 0.5
// repeats each one), so the audio lasts its time divided by the speed.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVSonicJni")
public class ShadowSVSonicJni {
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, Stream> sStreams = new ConcurrentHashMap<>();

    private static final class Stream {
        int frameBytes;
        float speed = 1f;
        double position;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
    }

    @Implementation
    protected long create(int sampleRate, int channels) {
        Stream s = new Stream();
        s.frameBytes = 2 * Math.max(1, channels);
        long id = sNext.getAndIncrement();
        sStreams.put(id, s);
        return id;
    }

    @Implementation
    protected void setSpeed(long handler, float speed) {
        Stream s = sStreams.get(handler);
        if (s != null && speed > 0) s.speed = speed;
    }

    /**
     * Picking whole frames at a step changes the pitch along with the speed; Sonic itself keeps
     * the pitch while changing the speed.
     */
    @Implementation
    protected void write(long handler, byte[] data, int size) {
        Stream s = sStreams.get(handler);
        if (s == null || data == null) return;
        synchronized (s) {
            int frames = Math.min(size, data.length) / s.frameBytes;
            while (s.position < frames) {
                s.out.write(data, (int) s.position * s.frameBytes, s.frameBytes);
                s.position += s.speed;
            }
            s.position -= frames;
        }
    }

    @Implementation
    protected int read(long handler, byte[] data) {
        Stream s = sStreams.get(handler);
        if (s == null || data == null) return 0;
        synchronized (s) {
            byte[] all = s.out.toByteArray();
            int n = Math.min(all.length, data.length);
            System.arraycopy(all, 0, data, 0, n);
            s.out.reset();
            s.out.write(all, n, all.length - n);
            return n;
        }
    }

    @Implementation
    protected void release(long handler) {
        sStreams.remove(handler);
    }
}
