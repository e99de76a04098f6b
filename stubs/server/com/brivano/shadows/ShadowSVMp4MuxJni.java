// Stand-in for the native MP4 muxer (metis-core, absent here): counts the video samples and the
// audio bytes written between start and stop, and at stop writes the output file (StandInMedia)
// with those counts, the frame size the video samples carry and the duration the caller gives.
// An 8-byte video sample is a parameter set (the frame size only, as a stream's SPS), not a frame.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVMp4MuxJni")
public class ShadowSVMp4MuxJni {
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, Mux> sMuxes = new ConcurrentHashMap<>();

    private static final class Mux {
        int fps, sampleRate, bitsPerSample, channels, rotate, width, height;
        String path;
        long videoFrames, videoBytes, audioBytes;
    }

    @Implementation
    protected long create() {
        long id = sNext.getAndIncrement();
        sMuxes.put(id, new Mux());
        return id;
    }

    /** Arguments in the order the engine passes them: fps, sample rate, bits per sample, channels. */
    @Implementation
    protected void init(long handle, int fps, int sampleRate, int bitsPerSample, int channelCount, int maxBitRate, int rotate) {
        Mux m = sMuxes.get(handle);
        if (m == null) return;
        m.fps = fps;
        m.sampleRate = sampleRate;
        m.bitsPerSample = bitsPerSample;
        m.channels = channelCount;
        m.rotate = rotate;
    }

    @Implementation
    protected boolean start(long handle, String destPath) {
        Mux m = sMuxes.get(handle);
        if (m == null || destPath == null) return false;
        m.path = destPath;
        m.videoFrames = m.videoBytes = m.audioBytes = 0;
        return true;
    }

    @Implementation
    protected boolean writeSimpleData(long handle, int trackIndex, byte[] data) {
        Mux m = sMuxes.get(handle);
        if (m == null || m.path == null || data == null) return false;
        synchronized (m) {
            if (trackIndex == 0) {
                if (data.length >= 8) {
                    ByteBuffer sample = ByteBuffer.wrap(data);
                    m.width = sample.getInt();
                    m.height = sample.getInt();
                }
                if (data.length < 12) return true;
                m.videoFrames++;
                m.videoBytes += data.length;
            } else {
                m.audioBytes += data.length;
            }
        }
        return true;
    }

    /** nFlag is the duration in ms the engine closes the file with. */
    @Implementation
    protected void stop(long handle, long nFlag) {
        Mux m = sMuxes.get(handle);
        if (m == null || m.path == null) return;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("durationMs", nFlag);
        v.put("fps", m.fps);
        v.put("width", m.width);
        v.put("height", m.height);
        v.put("videoFrames", m.videoFrames);
        v.put("videoBytes", m.videoBytes);
        v.put("sampleRate", m.sampleRate);
        v.put("channels", m.channels);
        v.put("audioBytes", m.audioBytes);
        v.put("rotate", m.rotate);
        StandInMedia.write(m.path, v);
        m.path = null;
    }

    @Implementation
    protected void release(long handle) {
        sMuxes.remove(handle);
    }
}
