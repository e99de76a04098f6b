// Stand-in for the EGL display/context holder of the GL pipeline: these machines have no GPU, so
// it holds the shared context it was given and makes no EGL calls.
package com.brivano.core.gles;

public class EglCore {
    private final Object mSharedContext;

    public EglCore(Object sharedContext, int flags) {
        mSharedContext = sharedContext;
    }

    public void release() {
    }
}
