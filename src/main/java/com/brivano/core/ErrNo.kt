package com.brivano.core

/**
 * Every error code is negative and ERR_OK is zero, so callers can test for failure with a value
 * below zero.
 */
object ErrNo {
    // general error
    /**
     * This error code indicates that the operation was a success.
     */
    const val ERR_OK : Int = 0

    /**
     * This error code indicates that you did not correctly specify an argument when calling an API or a callback.
     */
    const val INVALID_ARGUMENT_ERROR = -500



    /*Recorder error*/
    /**
     * This error code indicates that recording failed because the file is already in recording.
     */
    const val RECORD_RECORDING = -1000

    /**
     * This error code indicates that the recording URL is invalid.
     */
    const val RECORD_URL_ERROR = -1001


    /**
     * This error code indicates that there is not enough storage space for recording.
     */
    const val RECORD_SPACE_NOT_ENOUGH = -1002
    /**
     * This error code corresponds to the error code reported by the camera when it fails to open.
     */
    const val RECORD_CAMERA_OPEN_FAILED = -1003

    /**
     *  This error code corresponds to an audio equipment malfunction.
     */
    const val RECORD_AUDIO_OPEN_FAILED = -1004

    /**
     * URL of background music is invalid
     */
    const val RECORD_BACKMUSIC_URL_ERROR = -1005

    /**
     * temp file is not exist
     */
    const val RECORD_COMBINED_SHOOT_FILE_NOT_FOUND = -1006

    /**
     * open temp file error
     */
    const val RECORD_OPEN_COMBINED_SHOOT_FILE_ERROR = -1007

    /**
     * music not found
     */
    const val RECORD_MUSIC_NOT_FOUND = -1008

    /**
     * View not support operation
     */
    const val VIEW_NOT_SUPPORT = -1009


    /*Player error*/

    const val PLAY_OPEN_ERROR = -2000
    /**
     * Player codes share the -2000 block; -2002 is not assigned.
     */
    const val PLAY_AUDIO_ERROR = -2001
    /**
     * The mixed-case name is referenced as written, so renaming it breaks callers.
     */
    const val PlAY_VIDEO_ERROR = -2003

    /**
     * mux open error
     */
    const val MUX_OPEN_ERROR = -5000
    /**
     * mux source error
     */
    const val MUX_SOURCE_ERROR = -5001
    /**
     * mux track indexs error
     */
    const val MUX_TRACK_INDEX_ERROR = -5002
    /**
     * mux error
     */
    const val MUX_MUXING_ERROR = -5003

}
