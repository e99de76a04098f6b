// Stand-in for the native screen renderer (metis-core, absent here; no GPU either): it hands out
// handles and draws nothing.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVRenderScreenJni")
public class ShadowSVRenderScreenJni {
    private static final AtomicLong sNext = new AtomicLong(1);

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }
}
