/*
 * Callback SVVideo invokes on each background music assignment, null included.
 */
package com.brivano.core

interface SVVideoChangeListener {

    fun onBackgroundMusicPathChange(audioInfo: SVAudioInfo?)
}
