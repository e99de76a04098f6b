// Stand-in for the native AAC reader (metis-decode, absent here): the stand-in media files
// (StandInMedia) keep no AAC stream, so no file can be opened for reading (no AudioInfo); the
// software decoder (SVAudioDecodeJni's stand-in) is the one that reads them.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brinotia.media.decode.SVAudioReadJni")
public class ShadowSVAudioReadJni {
    private static final AtomicLong sNext = new AtomicLong(1);

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }
}
