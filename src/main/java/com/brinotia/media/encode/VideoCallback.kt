/*
 * Callback that receives encoded video data, which may be null.
 */
package com.brinotia.media.encode

interface VideoCallback {
    fun videoEncodeCallback(data: ByteArray?)
}
