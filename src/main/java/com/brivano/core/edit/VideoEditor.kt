/*
 * Keeps the editable state of one SVVideo: its ordered clips, the transitions at clip boundaries,
 * per-clip filters and clip settings, and free-standing stickers and transforms. Each of these is
 * mirrored as ActionParameters in the shared actions map, under ids from one counter. Clip methods
 * take 1-based indices, transitions use boundary indices 0 to clip count, and filters use 0-based
 * keys. A clip insert, removal or replace first clears the touched transitions, then edits the
 * clip list and the index-keyed maps, then calls onTimelineChanged to shift, trim or drop the
 * actions after or across the changed range, and then builds the clip's own actions.
 */
package com.brivano.core.edit

import com.brivano.core.OnEditorListener
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVEditor
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVRect
import com.brivano.core.SVSize
import com.brivano.core.SVStickerInfo
import com.brivano.core.SVTimeRange
import com.brivano.core.SVTransformInfo
import com.brivano.core.SVTransitionInfo
import com.brivano.core.SVTransitionInfo.SVTransitionType
import com.brivano.core.SVVideo
import com.brivano.core.edit.SVActionInfoAdapter.SVTransitionPositionType
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo
import com.brivano.core.util.Tuple2
import com.brivano.core.util.Tuple3
import java.lang.ref.WeakReference

/**
 * The actions map comes from the caller and is shared, so every add, overwrite or removal here is
 * visible to it. When actionRemoveListener is present, it hears of an id before that id is removed
 * in each path except reset, which clears the map without notices.
 */
internal class VideoEditor(private val video: SVVideo, private val actions: MutableMap<Int, ActionParameters>, private val actionRemoveListener: OnActionRemoveListener?) : SVEditor {
    /**
     * Builds ActionParameters for transitions, stickers, transforms and filters from their info
     * objects.
     */
    private val actionInfoAdapter: SVActionInfoAdapter = SVActionInfoAdapter(video)
    /**
     * Next action id. It is only ever incremented and is not reset, not even in reset, so one
     * editor never hands out the same id twice.
     */
    private var actionId = 0
    /**
     * One entry per clip boundary: index 0 is before the first clip and index count is after the
     * last, so the size stays clip count + 1. Each entry holds the transition info and the ids of
     * its start and end actions, with -1 when an action is absent.
     */
    private val transitions: MutableList<Tuple3<SVTransitionInfo?, Int, Int>> = ArrayList()
    /**
     * Keyed by action id. A removed transform leaves its key mapped to null, so getAllTransforms
     * can contain null values.
     */
    private val transforms: MutableMap<Int, SVTransformInfo?> = LinkedHashMap()
    /**
     * Keyed by action id, with the same null tombstones after removal as transforms.
     */
    private val stickers: MutableMap<Int, SVStickerInfo?> = LinkedHashMap()
    /**
     * Keyed by 0-based clip index, with one entry per clip that is null until a filter is set. The
     * value pairs the filter's action id (-1 if none) with its info. setFilter and updateFilter
     * use the map size as the clip count.
     */
    private val filters: MutableMap<Int, Tuple2<Int, SVFilterInfo?>?> = LinkedHashMap()
    /**
     * Keyed by 1-based clip index. Lists the ids of the circle-mask, rotation and crop actions
     * that onClipInserted created for that clip.
     */
    private val clipActions: MutableMap<Int, MutableList<Int>> = LinkedHashMap()
    /**
     * Held weakly so the editor does not keep the listener alive. Callbacks do nothing once it has
     * been collected.
     */
    private var listener: WeakReference<OnEditorListener>? = null
    /**
     * Only reset touches these two here: it closes videoInfo and sets videoFrameIndex back to -1.
     */
    private val videoInfo = SVVideoInfo()
    private var videoFrameIndex = -1

    init {
        // The head boundary exists even with no clips, which keeps transitions one entry longer
        // than the clip list.
        transitions.add(Tuple3(null, -1, -1))
    }

    override fun setOnEditorListener(l: OnEditorListener) {
        listener = WeakReference(l)
    }

    override fun getVideoDuration(): Long {
        return SVTimelineUtil.getVideoDuration(video.clips)
    }

    override fun getClipsCount(): Int {
        return video.clips.size
    }

    override fun getClip(i: Int): SVVideoClip? {
        // Converts 1-based i to a list index. Any i outside 1..count yields null rather than
        // throwing.
        return if (i < 1 || i > getClipsCount()) null else video.clips[i - 1]
    }

    /**
     * Drops one action that onTimelineChanged shrank below the minimum length. A sticker or
     * transform keeps its key as a null tombstone and its listener callback runs; then
     * actionRemoveListener hears of the id and the parameters leave the actions map.
     */
    private fun onRemoveAction(id: Int) {
        if (stickers[id] != null) {
            stickers[id] = null
            if (listener != null) {
                // The WeakReference is read inside the callback, so a listener collected before
                // then receives nothing.
                BrivaNo.callback { listener?.get()?.onRemoveSticker(id) }
            }
        }
        if (transforms[id] != null) {
            transforms[id] = null
            if (listener != null) {
                BrivaNo.callback { listener?.get()?.onRemoveTransform(id) }
            }
        }
        if (actionRemoveListener != null) {
            actionRemoveListener.onActionRemoved(id)
        }
        actions.remove(id)
    }

    /**
     * Moves every entry whose key is >= from by delta. The matching entries are copied out and all
     * removed before reinsertion, so a shift by +1 never overwrites a neighbour: keys {0,1,2} with
     * from 1 and delta +1 become {0,2,3}. Reinserted keys go to the end of a LinkedHashMap's
     * order.
     */
    private fun <V> shiftKeys(map: MutableMap<Int, V>, from: Int, delta: Int) {
        val moved = map.filterKeys { it >= from }
        moved.keys.forEach { map.remove(it) }
        moved.forEach { (k, v) -> map[k + delta] = v }
    }

    @Synchronized
    override fun insertClip(i: Int, clip: SVVideoClip) {
        // Accepts 1..count+1, where count+1 appends after the last clip; any other value is
        // ignored.
        if (i < 1 || i > getClipsCount() + 1) {
            return
        }
        val clipIndex = i - 1
        // The offset where the new clip will start, read before the list changes.
        val preTimeOffset = SVTimelineUtil.getTimeOffset(video.clips, clipIndex)
        val range = SVTimeRange(preTimeOffset, preTimeOffset)
        // The boundary being split loses its transition and its actions, because it will no longer
        // sit between the same two clips.
        setTransition(clipIndex, null)
        video.clips.add(clipIndex, clip)
        // After the insert, boundary clipIndex lies before the new clip and boundary i after it,
        // and both start empty.
        transitions.add(i, Tuple3(null, -1, -1))
        // Filters are keyed by 0-based index; later entries move up one and the new index starts
        // empty.
        shiftKeys(filters, clipIndex, 1)
        // clipActions is 1-based, so it shifts from i while filters shift from clipIndex.
        shiftKeys(clipActions, i, 1)
        filters[clipIndex] = null
        val curTimeRange = SVTimelineUtil.getClipTimeRange(video.clips, clipIndex)
        // The new clip takes up the range from the zero-length range at its start, so later
        // actions are pushed right by its duration, also at offset 0.
        onTimelineChanged(curTimeRange, range)
        // Runs after onTimelineChanged, so the new clip's mask, rotation and crop actions are
        // created at its final range and are not shifted a second time.
        onClipInserted(clip, clipIndex, curTimeRange)
    }

    /**
     * Writes a new range into the sticker or transform info with this id and notifies the editor
     * listener, then writes the range into its parameters. Tombstoned ids get only the parameter
     * update.
     */
    private fun onUpdateActionTimeRange(id: Int, range: SVTimeRange) {
        if (stickers[id] != null) {
            val info = stickers[id]
            if (info != null) {
                info.timeRange = range
            }
            if (listener != null) {
                BrivaNo.callback { listener?.get()?.onUpdateStickerTimeRange(id, info?.timeRange!!) }
            }
        }
        if (transforms[id] != null) {
            val info = transforms[id]
            if (info != null) {
                info!!.timeRange = range
            }
            if (listener != null) {
                BrivaNo.callback { listener?.get()?.onUpdateTransformTimeRange(id, info?.timeRange!!) }
            }
        }
        val parameters = actions[id]
        if (parameters != null) {
            // startTime is stored as Int, so range.start is narrowed, while end keeps its Long
            // value.
            parameters.startTime = range.start.toInt()
            parameters.endTime = range.end
        }
    }

    @Synchronized
    override fun removeClip(i: Int) {
        // Only existing clips 1..count can be removed.
        if (i < 1 || i > getClipsCount()) {
            return
        }
        val clipIndex = i - 1
        val curTimeRange = SVTimelineUtil.getClipTimeRange(video.clips, clipIndex)
        // Both boundaries of the clip lose their transitions before boundary i is dropped, so
        // boundary clipIndex then lies between the clips that were on either side.
        setTransition(clipIndex, null)
        setTransition(i, null)
        transitions.removeAt(i)
        // The filter entry goes. Its action spans exactly this clip, so onTimelineChanged later
        // cuts it to zero length and drops it.
        filters.remove(clipIndex)
        shiftKeys(filters, clipIndex + 1, -1)
        video.clips.removeAt(clipIndex).release()

        // After removal this offset equals the removed clip's start, so later actions move left by
        // the clip's duration. For example, removing clip 2000..5000 turns an action at 6000..7000
        // into 3000..4000.
        val timeOffset = SVTimelineUtil.getTimeOffset(video.clips, clipIndex)
        onTimelineChanged(SVTimeRange(timeOffset, timeOffset), curTimeRange)
        // 判断是否有裁切、旋转等操作
        if (!clipActions.isEmpty()) {
            // The removed clip's list sits under the 1-based key i, and the keys after it move
            // down by one.
            val actionIds = clipActions[i]
            clipActions.remove(i)
            shiftKeys(clipActions, i + 1, -1)
            if (actionIds != null) {
                for (actionId in actionIds) {
                    if (actionRemoveListener != null) {
                        actionRemoveListener.onActionRemoved(actionId)
                    }
                    actions.remove(actionId)
                }
            }
        }
    }

    @Synchronized
    override fun replaceClip(i: Int, clip: SVVideoClip) {
        if (i < 1 || i > getClipsCount()) {
            return
        }
        val clipIndex = i - 1
        val curTimeRange = SVTimelineUtil.getClipTimeRange(video.clips, clipIndex)
        // The transitions on both sides are saved and cleared here, then rebuilt at the end with
        // the new clip's offsets.
        val startTransition = getTransition(clipIndex)
        val endTransition = getTransition(i)
        setTransition(clipIndex, null)
        setTransition(i, null)
        // The old clip's filter is dropped, not carried over. Its key stays with a null value, so
        // filters keeps one key per clip.
        val filter = filters[clipIndex]
        if (filter != null) {
            if (actionRemoveListener != null) {
                actionRemoveListener.onActionRemoved(filter.first)
            }
            actions.remove(filter.first)
        }
        filters[clipIndex] = null
        clipActions.remove(i)?.forEach { oldId ->
            actionRemoveListener?.onActionRemoved(oldId)
            actions.remove(oldId)
        }
        video.clips.removeAt(clipIndex).release()
        video.clips.add(clipIndex, clip)
        val newClipTimeRange = SVTimelineUtil.getClipTimeRange(video.clips, clipIndex)
        // The start is unchanged, so only actions that reach past the old end move, by the new
        // duration minus the old.
        onTimelineChanged(newClipTimeRange, curTimeRange)
        onClipInserted(clip, clipIndex, newClipTimeRange)
        // Restoring through setTransition creates fresh action ids at the new boundary times.
        setTransition(clipIndex, startTransition)
        setTransition(i, endTransition)
    }

    override fun getVideoClip(): List<SVVideoClip> {
        return video.clips
    }

    /**
     * The 1-based i is turned into a 0-based index for the util call; the same holds for the next
     * two methods.
     */
    override fun getClipTimeRange(i: Int): SVTimeRange {
        return SVTimelineUtil.getClipTimeRange(video.clips, i - 1)
    }

    override fun getVideoTime(i: Int, l: Long): Long {
        return SVTimelineUtil.getVideoTime(video.clips, i - 1, l)
    }

    override fun getClipTime(i: Int, l: Long): Long {
        return SVTimelineUtil.getClipTime(video.clips, i - 1, l)
    }

    override fun getClipIndex(l: Long): Int {
        return SVTimelineUtil.getClipIndex(video.clips, l)
    }

    /**
     * i is a boundary index, 0..count, and out-of-range calls are ignored. The boundary's previous
     * start and end ids are reported and removed, even when they are -1, before any new actions
     * are built.
     */
    override fun setTransition(i: Int, info: SVTransitionInfo?) {
        if (i < 0 || i > getClipsCount()) {
            return
        }
        val currentTransition = transitions[i]
        if (actionRemoveListener != null) {
            actionRemoveListener.onActionRemoved(currentTransition.second)
            actionRemoveListener.onActionRemoved(currentTransition.third)
        }
        actions.remove(currentTransition.second)
        actions.remove(currentTransition.third)
        var startId = -1
        var endId = -1

        // 添加转场动画 startId endId
        if (info != null) {
            val t = SVTimelineUtil.getTimeOffset(video.clips, i).toInt()
            // Boundary 0 gets head, boundary count gets tail, and inner boundaries get normal.
            // With no clips, 0 equals count and head is used.
            var type: SVTransitionPositionType? = SVTransitionPositionType.normal
            if (i == 0) {
                type = SVTransitionPositionType.head
            } else if (i == getClipsCount()) {
                type = SVTransitionPositionType.tail
            }
            // The adapter may return null or leave either half null. Each non-null half gets its
            // own id.
            val parameters = actionInfoAdapter.createAction(info, t.toLong(), type!!)
            if (parameters?.first != null) {
                startId = actionId++
                actions[startId] = parameters.first
            }
            if (parameters?.second != null) {
                endId = actionId++
                actions.put(endId, parameters.second)
            }
        }
        // Stored even when info is null, so the entry always exists, then with -1 ids.
        transitions[i] = Tuple3(info, startId, endId)
    }

    /**
     * There is no bounds check: i must lie within 0..count or the list access throws.
     */
    override fun getTransition(i: Int): SVTransitionInfo? {
        return transitions[i].first
    }

    /**
     * Returns the span a transition covers around boundary i, widened by maxTime on each side and
     * clipped to 0..video duration. A missing transition counts as overlapBlack with duration
     * 1000. The two overlap types end at the boundary; the others are centred on it. With the
     * boundary at 5000, duration 1000 and maxTime 200, overlapChangeFade gives 3800..5200 and a
     * centred type gives 4300..5700.
     */
    override fun getTransitionTimeRange(i: Int, maxTime: Long): SVTimeRange {
        // An out-of-range boundary yields 0..0.
        if (i < 0 || i >= transitions.size) {
            return SVTimeRange(0, 0)
        }
        val transitionInfo = transitions[i]
        val time = SVTimelineUtil.getTimeOffset(video.clips, i)
        val duration = if (transitionInfo.first == null) 1000L else transitionInfo.first.duration.toLong()
        val transitionType = if (transitionInfo.first == null) SVTransitionType.overlapBlack else transitionInfo.first.type
        var start: Long
        var end: Long
        when (transitionType) {
            SVTransitionType.overlapChangeFade, SVTransitionType.overlapChangeFromRight -> {
                start = time - duration - maxTime
                end = time + maxTime
            }
            else -> {
                val halfDuration = duration / 2
                start = time - halfDuration - maxTime
                end = time + halfDuration + maxTime
            }
        }
        start = if (start <= 0) 0 else start
        end = if (end >= getVideoDuration()) getVideoDuration() else end
        return SVTimeRange(start, end)
    }

    /**
     * Rebuilds in place the parameters of each overlapChangeFade or overlapChangeFromRight
     * transition, under the ids it already has. Other types and empty boundaries are left alone,
     * and no ids are added.
     */
    private fun onVideoClipEffectUpdated(range: SVTimeRange?) {
        if (range != null) {
            for (tuple in transitions) {
                if (tuple.first == null)
                    continue

                when (tuple.first.type) {
                    SVTransitionType.overlapChangeFade, SVTransitionType.overlapChangeFromRight -> {
                        val time = SVTimelineUtil.getTimeOffset(video.clips, transitions.indexOf(tuple)).toInt()
                        // The rebuild is skipped only when range.start >= time and range.end <=
                        // time. Any range that starts before or ends after the boundary passes.
                        if (range.start < time || range.end > time)
                            // The normal position type is used here even at boundary 0 or count.
                            SVActionInfoAdapter.SVTransitionPositionType.normal.also {
                                val actionParameters = actionInfoAdapter.createAction(tuple.first, time.toLong(), it)
                                if (tuple.second != -1 && actionParameters?.first != null)
                                    actions[tuple.second] = actionParameters.first
                                if (tuple.third != -1 && actionParameters?.second != null)
                                    actions[tuple.third] = actionParameters.second
                            }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A null info yields -1 and creates no action.
     */
    override fun addSticker(info: SVStickerInfo?): Int {
        if (info == null) {
            return -1
        }
        val actionParameters = actionInfoAdapter.createAction(info)
        val id = actionId++
        actions[id] = actionParameters
        stickers[id] = info
        return id
    }

    /**
     * There is no existence check, so an unknown id is simply added to both maps without advancing
     * the id counter.
     */
    override fun updateSticker(id: Int, info: SVStickerInfo) {
        val actionParameters = actionInfoAdapter.createAction(info)
        actions[id] = actionParameters
        stickers[id] = info
    }

    /**
     * Acts only on live stickers. The key stays with a null value, and removing it first moves it
     * to the end of the LinkedHashMap order.
     */
    override fun removeSticker(id: Int) {
        if (stickers[id] != null) {
            if (actionRemoveListener != null) {
                actionRemoveListener.onActionRemoved(id)
            }
            actions.remove(id)
            stickers.remove(id)
            stickers[id] = null
        }
    }

    override fun getSticker(id: Int): SVStickerInfo? {
        return stickers[id]
    }

    override fun getAllStickers(): Map<Int, SVStickerInfo?> {
        // The internal map is returned as is, including its null tombstones.
        return stickers
    }

    override fun addTransform(info: SVTransformInfo): Int {
        val actionParameters = actionInfoAdapter.createAction(info)
        val id = actionId++
        actions[id] = actionParameters
        transforms[id] = info
        // After the action is stored, overlap transitions are rebuilt for the transform's range.
        onVideoClipEffectUpdated(info.timeRange)
        return id
    }

    override fun updateTransform(id: Int, info: SVTransformInfo) {
        val actionParameters = actionInfoAdapter.createAction(info)
        actions[id] = actionParameters
        transforms[id] = info
        onVideoClipEffectUpdated(info.timeRange)
    }

    /**
     * The action is removed and overlap transitions are rebuilt while the transform info is still
     * in the map. Afterwards the key is left mapped to null.
     */
    override fun removeTransform(id: Int) {
        if (transforms[id] != null) {
            if (actionRemoveListener != null) {
                actionRemoveListener.onActionRemoved(id)
            }
            actions.remove(id)
            val transform = transforms[id]
            onVideoClipEffectUpdated(transform?.timeRange)
            transforms.remove(id)
            transforms[id] = null
        }
    }

    override fun getTransformInfo(id: Int): SVTransformInfo? {
        return transforms[id]
    }

    override fun getAllTransforms(): Map<Int, SVTransformInfo?> {
        return transforms
    }

    /**
     * clipIndex is 1-based and bounded by filters.size. Setting an info equal to the current one
     * rebuilds its action under the same id. Any other info drops the old action and, if non-null,
     * creates one under a new id. The id is also written into info.actionId, which updateFilter
     * reads.
     */
    @Synchronized
    override fun setFilter(clipIndex: Int, info: SVFilterInfo?) {
        val index = clipIndex - 1
        if (index < 0 || index >= filters.size) {
            return
        }
        val curTimeRange = SVTimelineUtil.getClipTimeRange(video.clips, index)
        val pair = filters[index]
        var id = -1
        if (pair != null && pair.second != null && info == pair.second) {
            val actionParameters = actionInfoAdapter.createAction(info!!, curTimeRange)
            id = pair.first
            // If the adapter returns null here, the old action and its id stay as they were.
            if (actionParameters != null) {
                if (actionRemoveListener != null) {
                    actionRemoveListener.onActionRemoved(id)
                }
                actions.remove(id)
                actions[id] = actionParameters
            }
            info!!.actionId = id
        } else {
            // pair.first is -1 when the earlier filter was null or its action was not created;
            // removing -1 finds nothing.
            if (pair != null) {
                if (actionRemoveListener != null) {
                    actionRemoveListener.onActionRemoved(pair.first)
                }
                actions.remove(pair.first)
            }
            if (info != null) {
                val actionParameters = actionInfoAdapter.createAction(info, curTimeRange)
                if (actionParameters != null) {
                    id = actionId++
                    actions[id] = actionParameters
                    info!!.actionId = id
                }
            }
        }
        // Stored even for a null info, with id -1, so the key count stays equal to the clip count.
        filters[index] = Tuple2(id, info)
        onVideoClipEffectUpdated(curTimeRange)
    }

    /**
     * Changes only the intensity of the existing action found through info.actionId. A clip
     * without a filter does nothing, because actions[null] is null.
     */
    override fun updateFilter(clipIndex: Int, intensity: Float) {
        val index = clipIndex - 1
        if (index < 0 || index >= filters.size) {
            return
        }
        if (filters[index] != null) {
            val pair = filters[index]
            val actionId = if (pair != null)
                pair!!.second?.actionId
            else
                null
            val actionParameters = actions[actionId]
            actionParameters?.filterIntensity = intensity
        }
    }

    override fun getFilter(clipIndex: Int): SVFilterInfo? {
        val index = clipIndex - 1
        // There is no bounds check, but a missing key just returns null from the map.
        return if (filters[index] == null) {
            null
        } else filters[index]?.second

    }

    override fun setBackgroundMusic(audioInfo: SVAudioInfo) {
        video.backgroundMusic = audioInfo
    }

    override fun getBackgroundMusic(): SVAudioInfo? {
        return video.backgroundMusic
    }

    override fun setBackgroundMusicVolume(volume: Float) {
        // Values outside 0..1, and NaN, are ignored without error; the same holds for
        // setOriginalVolume.
        if (volume >= 0 && volume <= 1)
            video.backgroundMusicVolume = volume
    }

    override fun setOriginalVolume(volume: Float) {
        if (volume >= 0 && volume <= 1)
            video.originalVolume = volume
    }

    @Synchronized
    override fun reset() {
        transitions.clear()
        transitions.add(Tuple3(null, -1, -1))
        filters.clear()
        transforms.clear()
        for (info in stickers.values) {
            if (info != null) {
                info!!.reset()
            }
        }
        stickers.clear()
        for (clip in video.clips) {
            clip.release()
        }
        video.clips.clear()
        videoInfo.close()
        videoFrameIndex = -1
        actions.clear()

    }

    /**
     * Stores one action that carries the crop edges as fractions of the frame over start..end, and
     * returns its new id.
     */
    private fun addCrop(left: Float, right: Float, top: Float, bottom: Float, start: Long, end: Long): Int {
        val actionParameters = ActionParameters()
        actionParameters.actionType = 3
        actionParameters.startTime = start.toInt()
        actionParameters.endTime = end
        actionParameters.cropLeft = left
        actionParameters.cropRight = right
        actionParameters.cropTop = top
        actionParameters.cropBottom = bottom
        val id = actionId++
        actions[id] = actionParameters
        return id
    }

    /**
     * clipId is 0-based, and the ids created here are stored under clipId + 1. A clip without
     * videoClipSetting returns early and gets no entry.
     */
    private fun onClipInserted(clip: SVVideoClip, clipId: Int, range: SVTimeRange) {
        val editInfo = clip.videoClipSetting
        val actionIds: MutableList<Int> = ArrayList()
        if (editInfo == null) {
            return
        }
        if (editInfo.isHasCircleMask) {
            val actionParameters = ActionParameters()
            actionParameters.actionType = 10
            actionParameters.startTime = range.start.toInt()
            actionParameters.endTime = range.end
            val id = actionId++
            actions[id] = actionParameters
            actionIds.add(id)
            var videoWidth = clip.width
            var videoHeight = clip.height
            // At 90 or 270 the width and height are swapped, so the fractions match the rotated
            // frame.
            if (clip.rotate == 90 || clip.rotate == 270) {
                videoWidth = clip.height
                videoHeight = clip.width
            }
            val rect = SVRect(0f, 0f, videoWidth.toFloat(), videoHeight.toFloat())
            // The crop is the rect that getRectWithAspectRatio gives for 1:1 within the frame,
            // divided by the frame size into fractions.
            val cropRect = rect.getRectWithAspectRatio(SVSize(1f, 1f))
            val crop1 = addCrop(cropRect.minX / videoWidth, cropRect.maxX / videoWidth, cropRect.minY / videoHeight, cropRect.maxY / videoHeight, range.start, range.end)
            actionIds.add(crop1)
        }
        if (editInfo.rotate != 0) {
            val parameters = ActionParameters()
            parameters.startTime = range.start.toInt()
            parameters.endTime = range.end
            parameters.actionType = 7
            parameters.rotate = editInfo.rotate
            val id = this.actionId++
            actionIds.add(id)
            actions[id] = parameters
        }
        if (editInfo.cropRect != null) {
            val rectF = editInfo.cropRect
            if (rectF != null) {
                var videoWidth = clip.width
                var videoHeight = clip.height
                if (clip.rotate == 90 || clip.rotate == 270) {
                    videoWidth = clip.height
                    videoHeight = clip.width
                }
                // right and bottom are added to left and top here, so they act as width and
                // height. With a frame 1000 wide, left 100 and right 200 give 0.1..0.3.
                val crop = addCrop(rectF.left / videoWidth, (rectF.left + rectF.right) / videoWidth, rectF.top / videoHeight, (rectF.top + rectF.bottom) / videoHeight, range.start, range.end)
                actionIds.add(crop)
            }
        }
        clipActions[clipId + 1] = actionIds
    }

    /**
     * Adjusts every action after a clip's range changes from oldRange to newRange, which share the
     * same start; duration is the signed change of the clip's end. Actions ending at or before the
     * old start stay. Those starting at or after the old end move by duration. Those ending inside
     * the old clip are cut to the new end when they reach past it. Those crossing the old end keep
     * their start and move their end, unless they began in removed time. Any action left shorter
     * than 16 is dropped.
     */
    private fun onTimelineChanged(newRange: SVTimeRange, oldRange: SVTimeRange) {
        if (actions.isEmpty()) {
            return
        }
        val oldClipStart = oldRange.start
        val oldClipEnd = oldRange.end
        val newClipEnd = newRange.end
        val duration = newClipEnd - oldClipEnd
        for ((id, action) in actions) {
            val endTime = action.endTime
            if (endTime <= oldClipStart) {
                // action.endTime <= oldClipStart
                continue
            }
            val startTime = action.startTime.toLong()
            if (startTime >= oldClipEnd) {
                // action.startTime >= oldClipEnd
                val newStartTime = startTime + duration
                val newEndTime = endTime + duration
                action.startTime = newStartTime.toInt()
                action.endTime = newEndTime
                onUpdateActionTimeRange(id, SVTimeRange(newStartTime, newEndTime))
                continue
            }
            if (endTime <= oldClipEnd) {
                // oldClipStart < action.endTime <= oldClipEnd
                if (endTime > newRange.end) {
                    // newClipEnd < action.endTime <= oldClipEnd
                    val newEndTime = newRange.end
                    // For example, removing clip 2000..5000 with an action at 3000..4000 cuts the
                    // end to 2000, which leaves -1000, so the action is dropped.
                    if (newEndTime - startTime < 16) {
                        onRemoveAction(id)
                        continue
                    }
                    action.endTime = newEndTime
                    onUpdateActionTimeRange(id, SVTimeRange(startTime, newEndTime))
                }
            } else {
                // oldClipEnd < action.endTime
                var newStartTime = oldClipEnd - startTime + duration
                // Negative when the action began inside removed time. It then starts at the new
                // clip end and keeps only its part past the old end: removing clip 2000..5000
                // turns an action at 3000..6000 into 2000..3000.
                if (newStartTime < 0) {
                    newStartTime = 0
                }
                var newEndTime = endTime - oldClipEnd + newStartTime
                // At this point newEndTime holds the action's remaining length.
                if (newEndTime < 16) {
                    onRemoveAction(id)
                    continue
                }
                newStartTime = newRange.end - newStartTime
                newEndTime += newStartTime
                action.startTime = newStartTime.toInt()
                action.endTime = newEndTime
                onUpdateActionTimeRange(id, SVTimeRange(newStartTime, newEndTime))
            }
        }
    }
}
