/*
 * Holds a media file's width, height, duration, rotation and audio format, readable but not
 * settable by Kotlin code outside the class.
 */
package com.brivano.core.jni

class VideoData {
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    var duration: Long = 0
        private set
    var rotate: Double = 0.0
        private set
    var sampleRate: Int = 0
        private set
    var channelCount: Int = 0
        private set

    companion object {
        val NO = 0
        var AUDIO = 1
            private set
        var VIDEO = 2
            private set
        /**
         * 3 equals AUDIO combined with VIDEO as bit flags.
         */
        var AUDIO_VIDEO = 3
            private set
    }
}
