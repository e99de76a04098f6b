/*
 * Contract for a frame source: startReading selects and opens a clip, each renderFrame fills an
 * SVFrameData, then stopReading and release end it.
 */
package com.brivano.core.jni

import com.brivano.core.SVTimeRange
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration

interface SVReader {

    fun setTimeRange(range: SVTimeRange?)

    fun startReading(at: Int, range: SVTimeRange?, clipRange: SVTimeRange?,
                     configuration: SVVideoConfiguration?, video: SVVideo): Int

    fun renderFrame(data: SVFrameData): Long

    fun stopReading()

    fun release()

}
