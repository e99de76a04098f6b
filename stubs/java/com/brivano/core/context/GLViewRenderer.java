// Part of the GL thread stand-in (see GLThread): the calls a renderer gets on the render thread.
package com.brivano.core.context;

public interface GLViewRenderer {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroy();

    void onDrawFrame();
}
