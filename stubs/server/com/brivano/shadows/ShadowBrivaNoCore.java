// Stand-in for the media engine's native libraries (see StandInMedia): they are absent here, so
// loading them does nothing and the JNI classes' shadows in this package do their work.
package com.brivano.shadows;

import com.brivano.core.BrivaNoCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BrivaNoCore.class)
public class ShadowBrivaNoCore {
    @Implementation
    protected static void loadLibrary() {
    }
}
