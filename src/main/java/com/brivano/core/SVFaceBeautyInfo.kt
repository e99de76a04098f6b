/*
 * Three beauty levels default to 0.0, and timeRange defaults to null.
 */
package com.brivano.core

class SVFaceBeautyInfo {

    var timeRange: SVTimeRange? = null

    // 美颜的级别
    var faceBeautySmooth = 0.0f

    // 美颜的级别
    var faceBeautyBrightness = 0.0f

    // 美颜的级别
    var faceBeautyTone = 0.0f
}
