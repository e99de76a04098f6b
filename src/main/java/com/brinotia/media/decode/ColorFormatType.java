/*
 * Names the two pixel layouts, YUV420 and NV21, for decoded frames.
 */
package com.brinotia.media.decode;

public enum ColorFormatType {
    YUV420,
    NV21;
}
