// Stand-in for the native background-music player (metis-core, absent here): no sound device, so
// it opens an existing file and keeps its play state; nothing is heard.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVMusicPlayJni")
public class ShadowSVMusicPlayJni {
    private static final AtomicLong sNext = new AtomicLong(1);

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected int open(long handle, String mp3Path, long startTimeMs) {
        return mp3Path != null && new File(mp3Path).isFile() ? 0 : -1;
    }
}
