/*
 * Combines editing, muxing and playback control, and adds release.
 */
package com.brivano.core

interface SVEditSession : SVEditor, SVMuxer, SVPlayerControl {
    fun release()
}
