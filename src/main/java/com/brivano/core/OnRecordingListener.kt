/*
 * Callbacks for a recording session. Start, cancel and stop each come as a will/did pair,
 * alongside progress and error reports. Further callbacks cover opening and closing the camera,
 * failures of the camera or audio device, and which camera features are available.
 */
package com.brivano.core

/**
 * 视频录制的回调函数
 */
interface OnRecordingListener {

    fun willStartRecording()

    fun didStartRecording()

    fun willCancelRecording()

    fun didCancelRecording()

    fun willStopRecording()

    fun didStopRecording()
    fun onRecording(cur: Long, dur: Long)
    fun onRecordError(err: Int)

    fun onOpenCameraError()
    fun onOpenAudioRecordError()

    fun onCameraOpened(w: Int, h: Int)

    /**
     * Eight flags report, one per feature, whether the opened camera supports it.
     */
    fun onCameraFeatureSupported(isExposureSupported: Boolean,
                                      isTorchSupported: Boolean,
                                      isZoomSupported: Boolean,
                                      isFlashlightSupported: Boolean,
                                      isHdrSupported: Boolean,
                                      isFocusingModeSupported: Boolean,
                                 isWhiteBalanceSupported: Boolean,
                                 isFocalLengthSupported: Boolean)

    fun onCameraClose()
}
