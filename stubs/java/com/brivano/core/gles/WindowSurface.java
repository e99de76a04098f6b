// Stand-in for an EGL window surface over a Surface (e.g. an encoder's input): no GPU here, so
// nothing is drawn; release gives the Surface back when asked to.
package com.brivano.core.gles;

import android.view.Surface;

public class WindowSurface {
    private Surface mSurface;
    private final boolean mReleaseSurface;

    public WindowSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        mSurface = surface;
        mReleaseSurface = releaseSurface;
    }

    public void makeCurrent() {
    }

    public void setPresentationTime(long nsecs) {
    }

    public boolean swapBuffers() {
        return true;
    }

    public void release() {
        if (mSurface != null && mReleaseSurface) {
            mSurface.release();
        }
        mSurface = null;
    }
}
