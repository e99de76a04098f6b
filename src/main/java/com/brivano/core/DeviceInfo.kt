/*
 * Device capability probe; the core count is asked of the Java runtime on every call.
 */
package com.brivano.core

/**
 * What the engine needs to know of the device it runs on.
 */
object DeviceInfo {

    /**
     * A device with fewer than four cores counts as low-end.
     */
    @JvmStatic
    fun IsLowDistribution(): Boolean {
        return Runtime.getRuntime().availableProcessors() < 4
    }
}
