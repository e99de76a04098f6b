/*
 * Owns one native screen renderer, created with the object, and forwards view size, aspect ratio
 * and draw calls to it through that handle.
 */
package com.brivano.core.jni

class SVRenderScreen {

    private var mId: Long = SVRenderScreenJni.create()

    fun setViewSize(width: Int, height: Int) {
        SVRenderScreenJni.setViewSize(mId, width, height)
    }

    fun setRenderAspectRatio(width: Int, height: Int) {
        SVRenderScreenJni.setRenderAspectRatio(mId, width, height)
    }

    fun draw(width: Int, height: Int, rotate: Int, type: ColorType = ColorType.RGBA) {
        // RGBA is passed to native code as format 0 and any other ColorType as 1.
        SVRenderScreenJni.draw(mId, width, height, rotate, if (type == ColorType.RGBA) 0 else 1)
    }

    fun release() {
        SVRenderScreenJni.release(mId)
        // After release the handle is 0, and any later call passes 0 to native code.
        mId = 0
    }

}
