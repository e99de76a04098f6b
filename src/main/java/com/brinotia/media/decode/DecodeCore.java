/*
 * Factory that picks the hardware or the software decoder, for both video and audio.
 */
package com.brinotia.media.decode;

import android.os.Build;
import android.view.Surface;

public class DecodeCore {
    public static SVVideoDecode createVideoDecode(DecodeType type, VideoDecodeCallback callback, Surface surface) {
        // Any type other than SW, null included, gets the hardware decoder on API 18 or later;
        // below 18 the software decoder is always used.
        if (type != DecodeType.SW && Build.VERSION.SDK_INT >= 18) {
            return new SVVideoDecodeHw(callback, surface);
        } else {
            return new SVVideoDecodeSw(callback);
        }
    }

    public static SVAudioDecode createAudioDecode(DecodeType type, AudioDecodeCallback callback) {
        if (type != DecodeType.SW && Build.VERSION.SDK_INT >= 18) {
            return new SVAudioDecodeHw(callback);
        } else {
            return new SVAudioDecodeSw(callback);
        }
    }
}
