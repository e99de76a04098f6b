// Stand-in for the native H.264 encoder (metis-encode, absent here): each frame given yields one
// stand-in video sample (StandInMedia: the size started with and the frame's byte count), so the
// muxer counts one video sample per frame.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVVideoEncodeJni")
public class ShadowSVVideoEncodeJni {
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, int[]> sSizes = new ConcurrentHashMap<>();

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected int start(long handler, int width, int height, int bitRate, int keyFrameInterval, int frameRate) {
        if (handler <= 0 || width <= 0 || height <= 0) return -1;
        sSizes.put(handler, new int[]{width, height});
        return 0;
    }

    @Implementation
    protected byte[] encode(long handler, byte[] data) {
        int[] size = sSizes.getOrDefault(handler, new int[2]);
        return StandInMedia.videoSample(size[0], size[1], data == null ? 0 : data.length);
    }

    @Implementation
    protected void release(long handler) {
        sSizes.remove(handler);
    }
}
