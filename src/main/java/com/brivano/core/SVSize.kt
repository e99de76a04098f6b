/*
 * Mutable float width and height, set directly or converted from the integer dimensions of a
 * camera Size.
 */
package com.brivano.core

import com.brinotia.camera.Size

class SVSize {
    constructor(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    constructor(size: Size) {
        this.width = size.width.toFloat()
        this.height = size.height.toFloat()
    }

    internal var width = 0f
    internal var height = 0f
}
