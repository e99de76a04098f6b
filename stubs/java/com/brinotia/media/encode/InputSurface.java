// Stand-in for the EGL surface over a hardware encoder's input Surface: no GPU here, it only
// releases the Surface it holds.
package com.brinotia.media.encode;

import android.view.Surface;

public class InputSurface {
    private Surface mSurface;

    public InputSurface(Surface surface) {
        mSurface = surface;
    }

    public void release() {
        if (mSurface != null) mSurface.release();
        mSurface = null;
    }
}
