// Stand-in for the engine's GL helpers: the quad and texture coordinates, and texture/program
// creation through GLES20 (which does nothing on these machines, having no GPU).
package com.brivano.core.view;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class OpenGLUtils {
    public static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public static final float[] TEXTURE_90 = {1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f};
    public static final float[] TEXTURE_180 = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    public static final float[] TEXTURE_270 = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    public static int getExternalOESTextureID() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        return texture[0];
    }

    public static void releaseExternalOESTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    public static int loadProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
