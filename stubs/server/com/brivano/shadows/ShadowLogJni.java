// Stand-in for the decoder's native log output (metis-decode, absent here): there is no native side
// to log anything, so pointing it at a file, enabling and closing it do nothing; the decoder's own
// Java Log still writes its lines to that file.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.brinotia.media.decode.LogJni")
public class ShadowLogJni {
    @Implementation
    protected static void setFile(String filePath) {
    }

    @Implementation
    protected static void enable(boolean enable) {
    }

    @Implementation
    protected static void close() {
    }
}
