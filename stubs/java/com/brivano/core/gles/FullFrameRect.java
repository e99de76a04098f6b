// Stand-in for the full-screen quad drawn with a Texture2dProgram: no GPU here, drawing does
// nothing.
package com.brivano.core.gles;

import java.nio.FloatBuffer;

public class FullFrameRect {
    private Texture2dProgram mProgram;

    public FullFrameRect(Texture2dProgram program) {
        mProgram = program;
    }

    public void drawFrame(int textureId, float[] texMatrix, FloatBuffer texBuffer) {
    }

    public void release(boolean doEglCleanup) {
        mProgram = null;
    }
}
