// Stand-in for a GL shader program drawing a 2D texture: no GPU here, it draws nothing.
package com.brivano.core.gles;

public class Texture2dProgram {
    public enum ProgramType {
        TEXTURE_2D, TEXTURE_2D_YUV
    }

    public Texture2dProgram(ProgramType programType) {
    }
}
