// Stand-in for the GL helpers: only the identity matrix is used.
package com.brivano.core.gles;

import android.opengl.Matrix;

public class GlUtil {
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }
}
