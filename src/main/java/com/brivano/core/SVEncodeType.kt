package com.brivano.core

//编码类型
enum class SVEncodeType {
    /**
     * Chooses between the hardware encoder and the software encoder.
     */
    HW,  //硬件编码
    SW   //软件编码
}
