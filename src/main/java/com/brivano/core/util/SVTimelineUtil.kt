/*
 * Every mapping between timeline time and clip time goes through getTimeOffset, which sums the
 * durations of the clips before an index. Each call walks the list from the start, so results
 * follow the list as it is at the moment of the call.
 */
package com.brivano.core.util

import com.brivano.core.SVTimeRange
import com.brivano.core.edit.SVVideoClip

/**
 * Timeline maths over a list of clips played one after another: each clip lasts as long as its
 * time range, and the timeline time of a clip starts where the one before it ends.
 */
object SVTimelineUtil {

    @JvmStatic
    fun getClipDuration(clip: SVVideoClip): Long {
        // A clip with no time range counts as zero long and takes no room on the timeline.
        return clip.timeRange?.duration ?: 0L
    }

    @JvmStatic
    fun getVideoDuration(clips: List<SVVideoClip>): Long {
        return clips.fold(0L) { sum, clip -> sum + getClipDuration(clip) }
    }

    /** Timeline time at which the clip at index starts. */
    @JvmStatic
    fun getTimeOffset(clips: List<SVVideoClip>, index: Int): Long {
        var offset = 0L
        // Capping the loop lets an index past the end give the whole length, and a negative index
        // gives 0.
        for (i in 0 until minOf(index, clips.size)) {
            offset += getClipDuration(clips[i])
        }
        return offset
    }

    @JvmStatic
    fun getClipTimeRange(clips: List<SVVideoClip>, index: Int): SVTimeRange {
        val start = getTimeOffset(clips, index)
        // Outside the list the range is empty: with clips of 3000 and 2000, index 5 gives 5000 to
        // 5000.
        val duration = if (index >= 0 && index < clips.size) getClipDuration(clips[index]) else 0L
        return SVTimeRange(start, start + duration)
    }

    /** Timeline time of a time inside the clip at index. */
    @JvmStatic
    fun getVideoTime(clips: List<SVVideoClip>, index: Int, clipTime: Long): Long {
        return getTimeOffset(clips, index) + clipTime
    }

    /** Time inside the clip at index of a timeline time; negative before the clip starts. */
    @JvmStatic
    fun getClipTime(clips: List<SVVideoClip>, index: Int, videoTime: Long): Long {
        return videoTime - getTimeOffset(clips, index)
    }

    /** Index of the first clip whose timeline range holds the time, or -1. */
    @JvmStatic
    fun getClipIndex(clips: List<SVVideoClip>, videoTime: Long): Int {
        var start = 0L
        for (i in clips.indices) {
            val end = start + getClipDuration(clips[i])
            // Both ends are included, so a time on a border goes to the earlier clip: with clips
            // of 3000 and 2000, time 3000 gives index 0 and time 5001 gives -1.
            if (videoTime in start..end) {
                return i
            }
            start = end
        }
        return -1
    }
}
