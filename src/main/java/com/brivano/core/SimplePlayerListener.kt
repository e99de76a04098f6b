/*
 * No-op OnPlayerListener; subclasses override only the playback callbacks they need, and every
 * other one does nothing.
 */
package com.brivano.core

open class SimplePlayerListener : OnPlayerListener {

    override fun onPlayerError(error: Int) {
    }

    override fun frame(pts: Long, index: Int) {
    }

    override fun willStartPlay() {
    }

    override fun didStartPlay() {
    }

    override fun willStopPlay() {
    }

    override fun didStopPlay() {
    }
}
