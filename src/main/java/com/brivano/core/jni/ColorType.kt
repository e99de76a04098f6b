package com.brivano.core.jni

/**
 * 颜色类型
 */
enum class ColorType {
    /**
     * RGBA
     */
    RGBA,

    /**
     * YUV420
     */
    YUV420
}
