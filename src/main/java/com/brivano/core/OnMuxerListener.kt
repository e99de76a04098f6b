package com.brivano.core

/**
 * onProcess reports progress as cur of duration; onComplete reports the final result.
 */
interface OnMuxerListener {

    /**
     * 执行混合操作的发生错误
     * @param errorNo 错误信息
     */
    fun onMuxError(errorNo: Int)

    /**
     * 执行混合操作的过程中回调函数
     * @param cur 当前处理的时间
     * @param duration 总时长
     */
    fun onProcess(cur: Long, duration: Long)

    /**
     * 执行混合操作的完成回掉函数
     * @param result 执行结果
     */
    fun onComplete(result: Boolean)
}
