/*
 * Cross-fades between two image filters by writing complementary filterColorPlusOptRatio values
 * into their actions, then settles on one of them. Complete keeps the next filter at full strength
 * and deletes the previous one; cancel does the reverse. Either way, the surviving id is reported
 * to the callback after the lock is released.
 */
package com.brivano.core.record

import com.brivano.core.image.ImageEngineManager

class SVSwitchFilterControlImpl internal constructor(
    private val processCore: ImageEngineManager,
    private val prevFilterId: Int,
    private val nextFilterId: Int,
    private val callback: Callback
) : SVSwitchFilterControl {

    override fun update(ratio: Float) {
        synchronized(this) {
            // e.g. ratio 0.3 gives next 0.3 and previous 0.7.
            updateFilterRation(nextFilterId, ratio)
            updateFilterRation(prevFilterId, 1 - ratio)
        }
    }

    override fun complete() {
        synchronized(this) {
            updateFilterRation(nextFilterId, 1.0f)
            processCore.deleteAction(prevFilterId)
        }
        callback?.completionHandler(nextFilterId)
    }

    override fun cancel() {
        synchronized(this) {
            updateFilterRation(prevFilterId, 1.0f)
            processCore.deleteAction(nextFilterId)
        }
        callback?.completionHandler(prevFilterId)
    }

    private fun updateFilterRation(filterId: Int, ratio: Float) {
        if (filterId == -1) return
        processCore.getAction(filterId)?.run {
            filterColorPlusOptRatio  = ratio
            processCore.modifyAction(filterId, this)
        }
    }

    interface Callback {
        fun completionHandler(filterId: Int)
    }
}
