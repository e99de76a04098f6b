/*
 * No-op OnRecordingListener: the recording lifecycle, progress, camera and audio error, and
 * feature support callbacks are all empty, so subclasses override only the ones they need.
 */
package com.brivano.core

open class SimpleRecordingListener : OnRecordingListener {

    override fun willStartRecording() {
    }

    override fun didStartRecording() {
    }

    override fun willStopRecording() {
    }

    override fun didStopRecording() {
    }

    override fun willCancelRecording() {
    }

    override fun didCancelRecording() {
    }

    override fun onRecording( value1: Long, value2: Long) {
    }

    override fun onOpenCameraError() {
    }

    override fun onOpenAudioRecordError() {
    }

    override fun onCameraOpened(width: Int, height: Int) {
    }

    /**
     * All eight flags are ignored here; a subclass must take their meaning from the interface.
     */
    override fun onCameraFeatureSupported(value1: Boolean, value2: Boolean, value3: Boolean, value4: Boolean, value5: Boolean, value6: Boolean, value7: Boolean, value8: Boolean) {
    }

    override fun onCameraClose() {
    }

    override fun onRecordError(error: Int) {
    }
}
