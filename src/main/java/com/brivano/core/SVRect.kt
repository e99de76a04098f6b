/*
 * Immutable rectangle given by origin and size, with derived max edges and aspect-ratio fitting.
 */
package com.brivano.core

// 表示结构体（坐标空间内的）一个矩形范围的值
class SVRect(val minX: Float, val minY: Float, val width: Float, val height: Float) {

    val maxX: Float
        get() = this.minX + this.width

    val maxY: Float
        get() = this.minY + this.height

    /**
     * Keeps the full width when the target ratio is wider, otherwise the full height, and centres
     * along the other axis. Example: 100x100 with 16:9 gives width 100, height 56.25 and a minY
     * offset of 21.875.
     */
    fun getRectWithAspectRatio(aspectRatio: SVSize): SVRect {
        val rect: SVRect
        if (aspectRatio.width / aspectRatio.height > this.width / this.height) {
            val width = this.width
            val height = width / (aspectRatio.width / aspectRatio.height)
            rect = SVRect(this.minX, this.minY + (this.height - height) / 2, width, height)
        } else {
            val height = this.height
            val width = height * (aspectRatio.width / aspectRatio.height)
            rect = SVRect(this.minX + (this.width - width) / 2, this.minY, width, height)
        }
        return rect
    }
}
