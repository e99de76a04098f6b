/*
 * Native bindings for the screen renderer; each call after create takes the Long handle that
 * create returned, which SVRenderScreen keeps.
 */
package com.brivano.core.jni

internal object SVRenderScreenJni {

    external fun create(): Long

    external fun setViewSize(handler: Long, width: Int, height: Int)

    external fun setRenderAspectRatio(handler: Long, width: Int, height: Int)

    external fun draw(handler: Long, width: Int, height: Int, rotate: Int, format: Int)

    external fun release(handler: Long)

}
