/*
 * Describes one media item for the editor, either a file path or a supplied ARGB_8888 bitmap. A
 * path is sniffed from its first ten bytes into GIF, IMAGE or MP4. Image sources end up as a
 * bitmap whose width and height are trimmed to even numbers. MP4 files are opened through
 * SVVideoInfo for size, rotation and, when no usable range was given, a full-length time range.
 * Path constructors throw FileNotFoundException for a missing file, and release recycles any held
 * bitmap.
 */
package com.brivano.core.edit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect

import com.brivano.core.Log
import com.brivano.core.SVTimeRange
import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.jni.VideoData

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

import kotlin.math.floor

class SVVideoClip {
    enum class Type {
        GIF, IMAGE, MP4, NONE
    }

    var path = ""
    var type = Type.NONE
    /**
     * Stays null for GIF and image paths and for bitmaps unless a range is passed; an MP4 without
     * a positive end gets 0 to the file's duration.
     */
    var timeRange: SVTimeRange? = null
    var videoClipSetting: SVVideoClipSetting? = null
    /**
     * Owned by the clip: release() recycles it, so callers must not keep drawing it afterwards.
     */
    var bitmap: Bitmap? = null
    var width = 0
    var height = 0
    var rotate = 0
    var isMute = false
    /**
     * Upper bound on either side of a decoded image, used to pick the sampling factor.
     */
    private val MaxImageSize = 1920

    constructor(path: String, timeRange: SVTimeRange) {
        this.path = path
        // Set before checkFileType because the MP4 branch keeps this range when its end is
        // positive.
        this.timeRange = timeRange
        checkFileType(path)
    }

    constructor(path: String) {
        this.path = path
        timeRange = null
        checkFileType(path)
    }

    /**
     * If bitmapClip rejects the bitmap, type stays NONE and bitmap stays null, but the range is
     * still stored.
     */
    constructor(bitmap: Bitmap, timeRange: SVTimeRange?) {
        bitmapClip(bitmap)
        this.timeRange = timeRange
    }

    constructor(bitmap: Bitmap) {
        bitmapClip(bitmap)
    }

    private fun bitmapClip(bitmap: Bitmap?) {
        if (bitmap == null) {
            Log.e("SVVideoClip bitmap is not null")
            return
        }
        // Any other config is rejected with only a log, leaving the clip as NONE with no bitmap.
        if (bitmap.config != Bitmap.Config.ARGB_8888) {
            Log.e("bitmap must be ARGB_8888 config")
            return
        }
        var width = bitmap.width
        var height = bitmap.height
        // Odd sides are rounded down to even, e.g. 1081x721 becomes 1080x720; an even side passes
        // through the floor unchanged.
        if (width % 2 != 0 || height % 2 != 0) {
            width = (floor(bitmap.width / 2.0) * 2).toInt()
            height = (floor(bitmap.height / 2.0) * 2).toInt()
        }
        val cropped = Bitmap.createBitmap(bitmap, 0, 0, width, height)
        // createBitmap can return the source itself when the crop covers the whole bitmap, so that
        // case is copied immutably to keep the clip's bitmap apart from the caller's.
        this.bitmap = if (cropped === bitmap) bitmap.copy(Bitmap.Config.ARGB_8888, false) else cropped
        this.width = width
        this.height = height
        type = Type.IMAGE
    }

    private fun checkFileType(path: String) {
        val file = File(path)
        if (!file.exists())
            throw FileNotFoundException("file not found $path")
        // Reads at most ten bytes and use closes the stream; an empty file returns here with type
        // NONE.
        val int = FileInputStream(file)
        val head = ByteArray(10)
        if (int.use { it.read(head, 0, head.size) } == -1)
            return
        when {
            // Branches are tested in order and the first match wins; a header matching none leaves
            // type NONE.
            head[0] == 71.toByte() && head[1] == 73.toByte() && head[2] == 70.toByte() -> type = Type.GIF
            head[1] == 80.toByte() && head[2] == 78.toByte() && head[3] == 71.toByte() || // png
                    head[6] == 74.toByte() && head[7] == 70.toByte() && head[8] == 73.toByte() && head[9] == 70.toByte() || // jpg
                    head[6] == 69.toByte() && head[7] == 120.toByte() && head[8] == 105.toByte() && head[9] == 102.toByte() -> {// exif
                type = Type.IMAGE
                val bitmap = decodeBitmap(path)
                width = bitmap.width
                height = bitmap.height
                this.bitmap = bitmap
            }
            // Bytes four to seven of the header select MP4.
            head[4] == 102.toByte() && head[5] == 116.toByte() && head[6] == 121.toByte() && head[7] == 112.toByte() -> {
                type = Type.MP4
                val videoInfo = SVVideoInfo()
                val videoData: VideoData? = videoInfo.openFile(path)
                // If the file cannot be opened, width, height, rotate and timeRange keep their
                // values while type is still MP4.
                if (videoData != null) {
                    width = videoData.width
                    height = videoData.height
                    rotate = videoData.rotate.toInt()
                    // A caller range with a positive end is kept; a null range or an end of 0 or
                    // less is replaced by 0 to the file's duration.
                    if (timeRange?.end ?: 0L > 0L) {
                    } else {
                        timeRange = SVTimeRange(0, videoData.duration)
                    }
                }
                // Close and release run whether or not openFile returned data.
                videoInfo.close()
                videoInfo.release()
            }
        }
    }

    private fun compressBitmap(path: String): Bitmap {
        val loader = BitmapRegionDecoder.newInstance(path, false)
        var srcWidth = loader.width
        var srcHeight = loader.height
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        if (srcWidth > MaxImageSize) {
            srcWidth = MaxImageSize
        } else if (srcHeight > MaxImageSize) {
            srcHeight = MaxImageSize
        }
        srcWidth = (floor(srcWidth / 2.0) * 2).toInt()
        srcHeight = (floor(srcHeight / 2.0) * 2).toInt()
        val region = Rect(0, 0, srcWidth, srcHeight)
        return loader.decodeRegion(region, options)
    }

    private fun decodeBitmap(path: String): Bitmap {
        val option = BitmapFactory.Options()
        // This first pass fills only outWidth and outHeight without allocating pixels.
        option.inJustDecodeBounds = true
        option.inPreferredConfig = Bitmap.Config.ARGB_8888
        // 得到图片的宽和高
        BitmapFactory.decodeFile(path, option)
        var scale = 1
        if (option.outWidth > MaxImageSize || option.outHeight > MaxImageSize) {
            val scaleWidth = Math.round(option.outWidth.toFloat() / MaxImageSize.toFloat())
            val scaleHeight = Math.round(option.outHeight.toFloat() / MaxImageSize.toFloat())
            // The smaller rounded ratio wins, e.g. 4000x3000 gives round(2.08)=2 and
            // round(1.56)=2, so scale 2 and roughly 2000x1500 output.
            scale = if (scaleWidth < scaleHeight) scaleWidth else scaleHeight
        }
        option.inJustDecodeBounds = false
        // 根据缩放倍数显示图片
        option.inSampleSize = scale
        var bitmap = BitmapFactory.decodeFile(path, option)
        // Odd sides are trimmed to even and the untrimmed decode is recycled, so only the trimmed
        // copy survives.
        if (bitmap.width % 2 != 0 || bitmap.height % 2 != 0) {
            val width = (floor(bitmap.width / 2.0) * 2).toInt()
            val height = (floor(bitmap.height / 2.0) * 2).toInt()
            val tmp = Bitmap.createBitmap(bitmap, 0, 0, width, height)
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            bitmap = tmp
        }
        return bitmap
    }

    fun release() {
        // Once bitmap is null, further calls do nothing.
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap?.recycle()
            bitmap = null
        }
    }

}
