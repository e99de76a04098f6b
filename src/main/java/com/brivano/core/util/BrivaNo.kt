/*
 * Posts each block to the main looper's queue, so callbacks run later and in posting order.
 */
package com.brivano.core.util

import android.os.Handler
import android.os.Looper

/**
 * Runs listener callbacks of the engine on the main thread.
 */
object BrivaNo {
    private val mMainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun callback(block: () -> Any?) {
        mMainHandler.post { block() }
    }
}
