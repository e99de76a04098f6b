/*
 * Mutable per-frame record; reset restores the construction defaults, so one instance can be
 * refilled frame after frame.
 */
package com.brivano.core.jni

/**
 * One decoded frame: the texture holding it, its size and time. endFile is -7 at end of file.
 */
class SVFrameData {
    var texture: Int = -1
    var width: Int = 0
    var height: Int = 0
    var timestamp: Long = -1
    var endFile: Int = 0
    var type: Int = 0

    fun reset() {
        texture = -1
        width = 0
        height = 0
        timestamp = -1
        endFile = 0
        type = 0
    }
}
