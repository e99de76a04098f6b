package com.brivano.core

/**
 * 视频编辑的回调函数
 */
interface OnEditorListener {

    /**
     * 删除了某个贴纸
     * @param id
     */
    fun onRemoveSticker(id: Int)

    /**
     * 删除了某个转场
     * @param id
     */
    fun onRemoveTransform(id: Int)

    /**
     * 更新了贴纸的有效时间区间
     * @param id
     * @param timeRange
     */
    fun onUpdateStickerTimeRange(id: Int, timeRange: SVTimeRange)

    /**
     * 更新了转场的有效时间区间
     * @param id
     * @param timeRange
     */
    fun onUpdateTransformTimeRange(id: Int, timeRange: SVTimeRange)

    /**
     * 执行编辑动作发生错误
     * @param errorNo 错误信息
     */
    fun onEditorError(errorNo: Int)

}
