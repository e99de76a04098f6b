// Stand-in for the native audio player of the editor (metis-core, absent here): no sound device,
// so it opens an existing file and nothing is heard; the other calls do nothing.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVAudioPlayerJni")
public class ShadowSVAudioPlayerJni {
    private static final AtomicLong sNext = new AtomicLong(1);

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected long create(long id) {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected int open(long id, String path, long position) {
        return path != null && new File(path).isFile() ? 0 : -1;
    }
}
