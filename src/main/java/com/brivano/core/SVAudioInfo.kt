package com.brivano.core

/**
 * The default range runs from 0 to Long.MAX_VALUE, so the audio covers the whole timeline unless
 * it is narrowed.
 */
class SVAudioInfo(
        // Audio file path
        val audioPath: String?,
        // Audio effective time range. The range relative to the timeline.
        var timeRange: SVTimeRange = SVTimeRange(0, Long.MAX_VALUE)
) {

    // loop according timeRange.
    var looping = false

    // Audio fade in.
    var fadeIn = false

    // Audio fade out
    var fadeOut = false
}
