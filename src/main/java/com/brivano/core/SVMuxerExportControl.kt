package com.brivano.core

/**
 * export video control
 */
interface SVMuxerExportControl {

    /**
     * cancel exporting
     */
    fun cancel()

}
