/*
 * duration is recomputed on each read: start 1000 and end 4000 give 3000.
 */
package com.brivano.core

/**
 * A span of time in milliseconds, from start to end.
 */
class SVTimeRange(var start: Long, var end: Long) {

    val duration: Long
        get() = end - start
}
