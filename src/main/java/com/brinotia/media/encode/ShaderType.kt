/*
 * Names the shader variants: OES, RGB, YUV, MATRIX and MVP.
 */
package com.brinotia.media.encode

enum class ShaderType {
    OES,
    RGB,
    YUV,
    MATRIX,
    MVP,
}
