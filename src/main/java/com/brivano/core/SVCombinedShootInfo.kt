package com.brivano.core

/**
 * The video recorded alongside (combined shoot) and where its sound is written as mp3.
 */
class SVCombinedShootInfo(var path: String, var mp3Path: String?)
