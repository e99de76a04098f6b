/*
 * Transition whose duration is fixed by its type at construction.
 */
package com.brivano.core

// 转场类
class SVTransitionInfo(val type: SVTransitionType) {

    enum class SVTransitionType{
        overlapBlack,
        overlapWhite,
        blur,
        overlapChangeFade,
        overlapChangeFromRight,
    }

    // 转场时长
    var duration: Int = 0
        private set

    /**
     * Each of the five types matches exactly one branch: 1200 for the black, white and blur
     * overlaps, 600 for fade, and 400 for the change from the right.
     */
    init {
        if (type == SVTransitionType.overlapBlack || type == SVTransitionType.overlapWhite || type == SVTransitionType.blur) {
            duration = 1200
        }

        if (type == SVTransitionType.overlapChangeFade) {
            duration = 600
        }

        if (type == SVTransitionType.overlapChangeFromRight) {
            duration = 400
        }
    }
}
