/*
 * Describes one face-beauty adjustment as an effect type paired with a target float value. A new
 * instance starts at type none with value 0.0, so the caller must set both fields before use.
 */
package com.brivano.core

class FuFaceBeautyInfo {

    /**
     * 美颜的效果类型
     */
    enum class FuFaceBeautyType {
        none,
        filterLevel,
        colorLevel,
        redLevel,
        blurLevel,
        skinDetect,
        nonoshinBlurScale,
        heavyBlur,
        blurBlendRatio,
        eyeBright,
        toothWhiten,
        faceShape,
        faceShapeLevel,
        eyeEnlarging,
        cheekThinning,
        chinLevel,
        foreHeadLevel,
        noseLvel,
        mouthLevel,
    }

    /**
     * 美化效果的类型
     */
    var type = FuFaceBeautyType.none
    /**
     * 美化效果的目标值
     */
    var value = 0.0f

}
