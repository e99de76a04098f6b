// Stand-in for the native H.264 encoder (metis-encode, absent here): each frame given yields one
// chunk holding the frame's size, so the muxer counts one video sample per frame.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVVideoEncodeJni")
public class ShadowSVVideoEncodeJni {
    private static final AtomicLong sNext = new AtomicLong(1);

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected int start(long handler, int width, int height, int bitRate, int keyFrameInterval, int frameRate) {
        return handler > 0 && width > 0 && height > 0 ? 0 : -1;
    }

    @Implementation
    protected byte[] encode(long handler, byte[] data) {
        return ByteBuffer.allocate(4).putInt(data == null ? 0 : data.length).array();
    }
}
