/*
 * Bundles a listener with eight camera capability flags and, when invoked as a no-argument
 * function, forwards them in one onCameraFeatureSupported call.
 */
package com.brivano.core.record

import com.brivano.core.OnRecordingListener

internal class CameraFeatureSupported(
    private val listener: OnRecordingListener,
    private val autoExposureLockSupported: Boolean,
    private val autoWhiteBalanceLockSupported: Boolean,
    private val smoothZoomSupported: Boolean,
    private val videoSnapshotSupported: Boolean,
    private val videoStabilizationSupported: Boolean,
    private val zoomSupported: Boolean,
    private val focusSupported: Boolean,
    private val flashSupported: Boolean
) : () -> Unit {

    override fun invoke(): Unit {
        // All eight are Booleans, so a swapped argument still compiles; the order must follow the
        // listener's parameter order.
        listener.onCameraFeatureSupported(
            autoExposureLockSupported,
            autoWhiteBalanceLockSupported,
            smoothZoomSupported,
            videoSnapshotSupported,
            videoStabilizationSupported,
            zoomSupported,
            focusSupported,
            flashSupported
        )
        return Unit
    }
}
