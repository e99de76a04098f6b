/*
 * Fronts an editing session by sending clip, transition, sticker, transform, filter and audio
 * calls to a VideoEditor and playback calls to an SVPlayerControlImpl. Both are built over one
 * shared SVVideo and one shared action map keyed by Int, and the player is also handed to the
 * editor as its OnActionRemoveListener. Export stops playback and then runs a new VideoMuxer over
 * the same video and actions. Release frees the player first and then resets the editor's state.
 */
package com.brivano.core.edit

import com.brivano.core.Log
import com.brivano.core.OnEditorListener
import com.brivano.core.OnMuxerListener
import com.brivano.core.OnPlayerListener
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVEditSession
import com.brivano.core.SVEditor
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVMuxerExportControl
import com.brivano.core.SVPlayerControl
import com.brivano.core.SVStickerInfo
import com.brivano.core.SVTimeRange
import com.brivano.core.SVTransformInfo
import com.brivano.core.SVTransitionInfo
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.jni.ActionParameters
import com.brivano.core.util.BastTool

class BrivaNoEditSession : SVEditSession {

    /**
     * Video model shared by the player, the editor and each muxer this session creates; the val is
     * never reassigned, so all of them work on the same object.
     */
    private val mVideo = SVVideo()

    /**
     * Actions keyed by Int, passed by reference to the player, the editor and each muxer, so all
     * of them hold the same map.
     */
    private val mActions = mutableMapOf<Int, ActionParameters>()
    /**
     * Declared before mEditor because the editor's initializer reads it; Kotlin runs property
     * initializers in order, so swapping the two would fail at construction.
     */
    private val mPlayerControl: SVPlayerControl = SVPlayerControlImpl(mActions, mVideo)
    /**
     * The cast throws ClassCastException at construction unless SVPlayerControlImpl implements
     * OnActionRemoveListener; the editor gets the player in that role.
     */
    private val mEditor: SVEditor =
        VideoEditor(mVideo, mActions, (mPlayerControl as OnActionRemoveListener))

    override fun export(
        url: String,
        extra: String?,
        videoConfiguration: SVVideoConfiguration,
        listener: OnMuxerListener?
    ): SVMuxerExportControl? {
        // When BastTool.spaceEnough() is false, null is returned and the listener is never called,
        // so callers must treat a null control as an export that did not start.
        val exporter: SVMuxerExportControl? = if (!BastTool.spaceEnough()) {
            null
        } else {
            // Playback is stopped before each export, which reads the same video and action map
            // the player uses.
            stop()
            // A fresh muxer per export, built with the configuration's encodeType; its export
            // result is what the caller receives.
            VideoMuxer(mActions, mVideo, videoConfiguration.encodeType).export(url, extra, videoConfiguration, listener)
        }
        return exporter
    }

    /**
     * Synchronized on the session, so concurrent release calls run one after the other; the player
     * is released before the editor is reset.
     */
    @Synchronized
    override fun release() {
        releasePlayer()
        reset()
    }

    /**
     * With no clips this only logs and returns, and the player is not touched.
     */
    override fun play(configuration: SVVideoConfiguration, timeRange: SVTimeRange?, isLoop: Boolean) {
        val clips = getVideoClip()
        if (clips.isEmpty()) {
            Log.e("video clip is empty")
            return
        }
        // Without a range, play the summed duration of all clips
        val playerTimeRange = timeRange ?: run {
            // Clips with a null time range add nothing; for example ranges of 3000 and 2000 plus
            // one null give SVTimeRange(0, 5000).
            var duration = 0L
            clips.forEach { clip ->
                if (clip.timeRange != null)
                    duration += clip.timeRange!!.duration
            }
            SVTimeRange(0, duration)
        }
        // A caller-supplied range is passed through as given, without checking it against the
        // clips.
        mPlayerControl.play(configuration, playerTimeRange, isLoop)
    }

    override fun setOnEditorListener(listener: OnEditorListener) {
        mEditor.setOnEditorListener(listener)
    }

    /**
     * 播放
     */
    override fun getVideoDuration(): Long? {
        return mEditor.getVideoDuration()
    }

    override fun pause() {
        mPlayerControl.pause()
    }

    override fun resume() {
        mPlayerControl.resume()
    }

    override fun stop() {
        mPlayerControl.stop()
    }

    override fun setOnPlayerListener(listener: OnPlayerListener) {
        mPlayerControl.setOnPlayerListener(listener)
    }

    /**
     * clip
     */
    override fun getClipsCount(): Int = mEditor.getClipsCount()

    override fun getClip(index: Int): SVVideoClip? = mEditor.getClip(index)

    override fun setView(view: Any) {
        mPlayerControl.setView(view)
    }

    override fun insertClip(index: Int, clip: SVVideoClip) {
        mEditor.insertClip(index, clip)
    }

    override fun releasePlayer() {
        mPlayerControl.releasePlayer()
    }

    override fun removeClip(index: Int) {
        mEditor.removeClip(index)
    }

    override fun replaceClip(index: Int, clip: SVVideoClip) {
        mEditor.replaceClip(index, clip)
    }

    override fun getVideoClip(): List<SVVideoClip> {
        return mEditor.getVideoClip()
    }

    override fun getClipTimeRange(index: Int): SVTimeRange = mEditor.getClipTimeRange(index)

    override fun getVideoTime(handle: Int, time: Long): Long = mEditor.getVideoTime(handle, time)

    override fun getClipTime(handle: Int, time: Long) = mEditor.getClipTime(handle, time)

    override fun getClipIndex(time: Long): Int = mEditor.getClipIndex(time)

    /**
     * transition
     */
    override fun setTransition(index: Int, transition: SVTransitionInfo?) {
        mEditor.setTransition(index, transition)
    }

    override fun getTransition(index: Int): SVTransitionInfo? = mEditor.getTransition(index)

    override fun getTransitionTimeRange(index: Int, time: Long): SVTimeRange {
        return mEditor.getTransitionTimeRange(index, time)
    }

    /**
     * sticker
     */
    override fun addSticker(sticker: SVStickerInfo?): Int = mEditor.addSticker(sticker)

    override fun updateSticker(index: Int, sticker: SVStickerInfo) {
        mEditor.updateSticker(index, sticker)
    }

    override fun removeSticker(index: Int) {
        mEditor.removeSticker(index)
    }

    override fun getSticker(index: Int): SVStickerInfo? {
        return mEditor.getSticker(index)
    }

    override fun getAllStickers(): Map<Int, SVStickerInfo?> = mEditor.getAllStickers()

    /**
     * video transform
     */
    override fun addTransform(transform: SVTransformInfo): Int = mEditor.addTransform(transform)

    override fun updateTransform(index: Int, transform: SVTransformInfo) {
        mEditor.updateTransform(index, transform)
    }

    override fun removeTransform(index: Int) {
        mEditor.removeTransform(index)
    }

    override fun getTransformInfo(index: Int): SVTransformInfo? {
        return mEditor.getTransformInfo(index)
    }

    override fun getAllTransforms(): Map<Int, SVTransformInfo?> = mEditor.getAllTransforms()

    /**
     * filter
     */
    override fun setFilter(index: Int, filter: SVFilterInfo?) {
        mEditor.setFilter(index, filter)
    }

    override fun updateFilter(index: Int, value: Float) {
        mEditor.updateFilter(index, value)
    }

    override fun getFilter(index: Int) = mEditor.getFilter(index)

    /**
     * audio
     */
    override fun setBackgroundMusic(audioInfo: SVAudioInfo) {
        mEditor.setBackgroundMusic(audioInfo)
    }

    override fun getBackgroundMusic(): SVAudioInfo? {
        return mEditor.getBackgroundMusic()
    }

    override fun setBackgroundMusicVolume(volume: Float) {
        mEditor.setBackgroundMusicVolume(volume)
    }

    override fun setOriginalVolume(volume: Float) {
        mEditor.setOriginalVolume(volume)
    }

    override fun reset() {
        mEditor.reset()
    }

}
