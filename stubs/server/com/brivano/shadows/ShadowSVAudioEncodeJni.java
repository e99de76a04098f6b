// Stand-in for the native AAC encoder (metis-encode, absent here): an encoded chunk is the PCM
// given, unchanged, so the muxer's audio byte count measures the audio time.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVAudioEncodeJni")
public class ShadowSVAudioEncodeJni {
    private static final AtomicLong sNext = new AtomicLong(1);

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected int start(long id, int sampleRate, int channels, int bitRate) {
        return id > 0 ? 0 : -1;
    }

    @Implementation
    protected byte[] encode(long id, byte[] input) {
        return input == null ? new byte[0] : input.clone();
    }
}
