/*
 * Callback that reports the index of an action that was removed.
 */
package com.brivano.core.edit

interface OnActionRemoveListener {
    fun onActionRemoved(actionIndex: Int)
}
