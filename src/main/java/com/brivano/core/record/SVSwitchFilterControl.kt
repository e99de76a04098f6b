package com.brivano.core.record

/**
 * Cross-fades between two filters. After complete or cancel, only one of the two remains.
 */
interface SVSwitchFilterControl {
    /**
     *  更新在两个滤镜之间的切换比例
     *  @param ratio 比例
     */
    fun update(ratio: Float)

    fun complete()

    fun cancel()
}
