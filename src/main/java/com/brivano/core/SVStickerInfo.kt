/*
 * Mutable description of one sticker: image bytes with pixel size, vertices, placement, size and
 * an optional time range.
 */
package com.brivano.core

import java.nio.ByteBuffer

class SVStickerInfo {
    var stickerImage: ByteBuffer? = null
    var imageWidth = 0
    var imageHeight = 0
    var stickerVertex: FloatArray? = null
    var top = 0f
    var left = 0f
    var stickerWidth = 0f
    var stickerHeight = 0f
    var timeRange: SVTimeRange? = null

    /**
     * Restores every field to its declared default so an instance can be reused.
     */
    fun reset() {
        stickerImage = null
        imageWidth = 0
        imageHeight = 0
        stickerVertex = null
        top = 0f
        left  = 0f
        stickerWidth  = 0f
        stickerHeight = 0f
        timeRange = null
    }
}
