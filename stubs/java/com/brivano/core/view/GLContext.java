// Stand-in for an offscreen EGL context and surface: these machines have no GPU, so making,
// activating and releasing the context does nothing.
package com.brivano.core.view;

public class GLContext {
    public void createContext() {
        createContext(false);
    }

    public void createContext(boolean shared) {
    }

    public void createSurface() {
        createSurface(null);
    }

    public void createSurface(Object surface) {
    }

    public void active() {
    }

    public void restore() {
    }

    public void release() {
    }
}
