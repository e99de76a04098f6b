package com.brivano.core

import com.brivano.core.edit.SVVideoClip

/**
 * Clip indices run in timeline order; getClipIndex maps a project time to the index the other clip
 * methods expect.
 */
interface SVEditor {

    /**
     * Insert a videoClip at the specified index [getVideoClip]. The new clip will be placed at this index.
     *
     * @param index Indicates the clip index to be inserted.
     * @param videoClip The clip to be inserted.
     * @see getClipIndex
     */
    fun insertClip(index: Int, videoClip: SVVideoClip)

    /**
     * Remove a videoClip [getVideoClip] from the specified clip index.
     * You should make sure that the project has at least one clip remaining in any case.
     *
     * @param index Indicates the clip index to be removed.
     * @see getClipIndex
     */
    fun removeClip(index: Int)

    /**
     * Replace video clip at index specified for a clip index.
     *
     * @param index Indicates the clip index to be updated.
     * @param videoClip The clip to be updated.
     * @see getClipIndex
     */
    fun replaceClip(index: Int, videoClip: SVVideoClip)

    /**
     * Get all clips [getVideoClip] with this project.
     *
     * @return [List]
     */
    fun getVideoClip(): List<SVVideoClip>

    /**
     * Return the clip index descriptor for the given time.
     *
     * @param time Indicates the time which you want to query
     * @return [Int]
     */
    fun getClipIndex(time: Long): Int

    /**
     * Return the time range for the specified clip index in project's timeline.
     *
     * @param index The clip index you want to query.
     * @return [SVTimeRange]
     */
    fun getClipTimeRange(index: Int): SVTimeRange

    /**
     * Return the time range for the specified clip. This transition time range computed
     * from [getClipTimeRange] and [getTransition].
     *
     * @param index The clip you want to query.
     * @param time force time
     * @return [SVTimeRange]
     */
    fun getTransitionTimeRange(index: Int, time: Long): SVTimeRange

    /**
     * Get the count of videoClip [getVideoClip] with this project.
     *
     * @return [Integer]
     */
    fun getClipsCount(): Int

    /**
     * Get the videoClip [getVideoClip] with the specified index.
     *
     * @param index Indicates the index to be queried.
     * @return
     * @see getClipIndex
     */
    fun getClip(index: Int): SVVideoClip?

    /**
     * Get clip time in timeline by project time.
     *
     * @param index The Clip index you want to query.
     * @param time The corresponding time you want to query.
     * @return [Long]
     */
    fun getClipTime(index: Int, time: Long): Long

    /**
     * Get project time in timeline by clip time.
     *
     * @param index The Clip index you want to query.
     * @param time The corresponding time you want to query.
     * @return [Long]
     */
    fun getVideoTime(index: Int, time: Long): Long

    /**
     * Add the filter described by [SVFilterInfo] . The filter will be applied on the `index` clip.
     *
     * @param filterInfo The filter described object.
     * @param index The clip index which you want to apply this filter.
     */
    fun setFilter(index: Int, filterInfo: SVFilterInfo?)

    /**
     * Get filter [SVFilterInfo] from specified index
     *
     * @param index The clip index.
     * @return [SVFilterInfo]
     */
    fun getFilter(index: Int): SVFilterInfo?

    /**
     * @param index index
     * @param value value
     */
    fun updateFilter(index: Int, value: Float)

    /**
     * Add the transition described by [SVTransitionInfo]. The transition will be applied on the `index` clip.
     *
     * @param transitionInfo The transition described object.
     * @param index The clip index which you want to apply this transition.
     * @see getTransition
     */
    fun setTransition(index: Int, transitionInfo: SVTransitionInfo?)

    /**
     * Get transition [SVTransitionInfo] from specified index
     *
     * @param index index The clip index.
     *
     * @return [SVTransitionInfo]
     */
    fun getTransition(index: Int): SVTransitionInfo?

    /**
     * Get background music from this project.
     *
     * @return [SVAudioInfo]
     */
    fun getBackgroundMusic(): SVAudioInfo?

    /**
     * Set background music [SVAudioInfo] for this project.It will be played under mix mode.
     *
     * @param audioInfo The audio to be played.
     */
    fun setBackgroundMusic(audioInfo: SVAudioInfo)


    /**
     * Set the volume of original clip's relative to the project, which mixing by [setBackgroundMusic].
     *
     * @param volume The volume of original clip's relative to the project,range: [0-1.0]
     */
    fun setOriginalVolume(volume: Float)

    /**
     * Set the volume of background music for this project,which played by [setBackgroundMusic].
     *
     * @param volume The volume of background music,range: [0-1.0].
     */
    fun setBackgroundMusicVolume(volume: Float)


    /**
     * Clear stickers and filters && transaction
     */
    fun reset()

    /**
     * Add a sticker into the project's timeline.
     *
     * @param stickerInfo Indicates the track object which you want to add.
     * @return the index assigned to `stickerInfo`.
     */
    fun addSticker(stickerInfo: SVStickerInfo?): Int

    /**
     * Remove sticker from index.
     *
     * @param index The index which want to remove.
     */
    fun removeSticker(index: Int)

    /**
     * Return getSticker from index.
     *
     * @param index The index which want to return.
     */
    fun getSticker(index: Int): SVStickerInfo?


    /**
     * Update the sticker at the index specified.
     *
     * @param index Indicates the sticker index
     * @param sticker stickerInfo
     */
    fun updateSticker(index: Int, sticker: SVStickerInfo)

    /**
     * Add a Transform into the project's timeline.
     *
     * @param transformInfo transform
     * @return the index assigned to `transformInfo`.
     */
    fun addTransform(transformInfo: SVTransformInfo): Int

    /**
     * Update Transform at the index specified .
     *
     * @param index Indicates the track index
     * @param transformInfo SVTransformInfo information to update
     */
    fun updateTransform(index: Int, transformInfo: SVTransformInfo)

    /**
     * Remove a transformInfo from the project's timeline.
     *
     * @param index Indicates the track's index.
     */
    fun removeTransform(index: Int)

    /**
     * Return the transform at the index specified.
     *
     * @param index Indicates the track's index.
     */
    fun getTransformInfo(index: Int): SVTransformInfo?

    /**
     * Maps each assigned index to its sticker.
     */
    fun getAllStickers(): Map<Int, SVStickerInfo?>

    /**
     * Maps each assigned index to its transform.
     */
    fun getAllTransforms(): Map<Int, SVTransformInfo?>

    /**
     * May return null.
     */
    fun getVideoDuration() : Long?

    fun setOnEditorListener(listener: OnEditorListener)
}
