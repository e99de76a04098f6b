/*
 * Delivers an extracted frame as a Bitmap with its time.
 */
package com.brivano.core

import android.graphics.Bitmap

interface OnExtractorListener {

    fun onGetFrame(bitmap: Bitmap, time: Long)

}
