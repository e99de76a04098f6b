/*
 * Pairs a fixed zoom or move kind with an optional, settable time range.
 */
package com.brivano.core

class SVTransformInfo(val transformType: SVTransformType){

    enum class SVTransformType{
        zoomIn,
        zoomOut,
        moveLeft,
        moveRight,
        moveUp,
        moveDown,
    }

    var timeRange: SVTimeRange? = null
}
