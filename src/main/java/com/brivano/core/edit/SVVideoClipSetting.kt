/*
 * Holds per-clip display options: a circle mask flag, a rotation and an optional crop rectangle.
 */
package com.brivano.core.edit

import android.graphics.RectF

class SVVideoClipSetting {
    var isHasCircleMask: Boolean = false
    var rotate: Int = 0
    var cropRect: RectF? = null
}
