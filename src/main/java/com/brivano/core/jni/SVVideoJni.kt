/*
 * Native bindings behind SVVideoInfo; every call after create takes its handle, and the nullable
 * results are handed straight back by SVVideoInfo.
 */
package com.brivano.core.jni

internal object SVVideoJni {

    external fun create(): Long

    external fun openFile(handler: Long, path: String): VideoData?

    external fun decodeVideoFrame(handler: Long, time: Long): ByteArray?

    external fun getVideoFrame(handler: Long, time: Long, width: Int, height: Int, format: Int, flags: Int): ByteArray?

    external fun close(handler: Long)

    external fun release(handler: Long)

}
