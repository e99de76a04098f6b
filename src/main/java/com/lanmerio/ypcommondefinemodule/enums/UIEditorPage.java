package com.lanmerio.ypcommondefinemodule.enums;

public enum UIEditorPage {
    VIDEO_COVER,        // 选封面
    FILTER_EFFECT,      // 选滤镜特效
    AUDIO_MIX,          // 混音 ： 单个
    AUDIO_MIX_BACKGROUND, // 混音 ： 背景音乐
    VOLUMN,             // 音量调节
    CUT_MUSIC;         // 音乐剪切 UIEditorPage

    public static UIEditorPage get(int keyValue) {
        // No range check: an out-of-range keyValue throws ArrayIndexOutOfBoundsException.
        return values()[keyValue];
    }

    /**
     * Same value as ordinal, so reordering the constants changes stored indices.
     */
    public int index() {
        return ordinal();
    }


}
