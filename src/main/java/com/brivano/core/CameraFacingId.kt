package com.brivano.core

/**
 * Selects which camera the recorder opens.
 */
enum class CameraFacingId {
    /** Camera facing the front direction of the phone. */
    CAMERA_FACING_FRONT,
    /** Camera facing opposite to the front direction of the phone. */
    CAMERA_FACING_BACK,
}
