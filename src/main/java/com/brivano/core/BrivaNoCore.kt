/*
 * Singleton entry point that loads the native libraries once, then builds a camera recorder from a
 * context and video configuration, or a fresh edit session, on each call.
 */
package com.brivano.core

import android.content.Context
import com.brivano.core.edit.BrivaNoEditSession
import com.brivano.core.record.CameraRecorder

// 暴露 BrivaNo 对外接口的类
object BrivaNoCore {
    init {
        println("metis-core version: 1.2.0-092019 type: false 1.2.0-092019")
        // Runs on first use of the object, so the factory methods below always see the libraries
        // already loaded.
        loadLibrary()
    }

    @JvmStatic
    fun createRecorder(context: Context, videoConfiguration: SVVideoConfiguration): SVRecorder {
        return CameraRecorder(context, videoConfiguration)
    }

    @JvmStatic
    fun createEditSession(): SVEditSession {
        return BrivaNoEditSession()
    }

    // 按顺序加载 native 库
    @JvmStatic
    fun loadLibrary() {
        System.loadLibrary("metis-decode")
        System.loadLibrary("image-engine")
        System.loadLibrary("metis-core")
        System.loadLibrary("metis-encode")
    }
}
