/*
 * Wraps a ConcurrentLinkedQueue, so different threads can offer and poll; poll returns null when
 * empty, and release drops everything still queued.
 */
package com.brivano.core.util

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Byte buffers handed from one thread to another in the order they were offered.
 */
class BufferQueue {
    private val mQueue = ConcurrentLinkedQueue<ByteArray>()

    fun offer(data: ByteArray) {
        mQueue.offer(data)
    }

    fun poll(): ByteArray? {
        return mQueue.poll()
    }

    fun release() {
        mQueue.clear()
    }
}
