// Stand-in for the native combined-shot decoder (metis-core, absent here): it hands out handles
// and starts only on files the stand-in muxer wrote (StandInMedia); it decodes no frames.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVCombinedShootJni")
public class ShadowSVCombinedShootJni {
    private static final AtomicLong sNext = new AtomicLong(1);

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected int start(long handle, String path, long offset) {
        return StandInMedia.read(path) != null ? 0 : -1;
    }
}
