// Stand-in for an EGL context shared between render threads: no GPU here, so it holds nothing.
package com.brivano.core.context;

public class EGLSharedContext {
}
