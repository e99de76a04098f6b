/*
 * Storage check made on the primary external storage directory; MIN_FREE_SPACE is 100 × 1024 ×
 * 1024 = 104,857,600 bytes.
 */
package com.brivano.core.util

import android.os.Environment

/**
 * Checks made before an export.
 */
object BastTool {
    private const val MIN_FREE_SPACE = 100L * 1024 * 1024

    /**
     * True when the external storage has at least 100 MB free for the exported file.
     */
    @JvmStatic
    fun spaceEnough(): Boolean {
        return Environment.getExternalStorageDirectory().usableSpace >= MIN_FREE_SPACE
    }
}
