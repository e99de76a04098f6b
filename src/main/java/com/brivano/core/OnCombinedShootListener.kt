/*
 * Single callback fired when a combined shoot finishes.
 */
package com.brivano.core

/**
 * 合拍的回调函数
 */
interface OnCombinedShootListener {
    fun onCombinedShootEnd()
}
