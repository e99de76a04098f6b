/*
 * Mutable video model holding clips, background music and two volumes, with one optional listener
 * that is told whenever the music is assigned.
 */
package com.brivano.core

import com.brivano.core.edit.SVVideoClip

class SVVideo {
    val clips = mutableListOf<SVVideoClip>()
    var backgroundMusic: SVAudioInfo? = null
        set(backgroundMusic) {
            field = backgroundMusic
            // Fires on every assignment, including null or an unchanged value; nothing is sent
            // unless a listener was set first.
            if (mListener != null) {
                mListener!!.onBackgroundMusicPathChange(backgroundMusic)
            }
        }
    private var mListener: SVVideoChangeListener? = null

    var backgroundMusicVolume: Float = 1f

    var originalVolume: Float = 1f

    fun setOnChangeListener(l: SVVideoChangeListener) {
        mListener = l
    }
}
