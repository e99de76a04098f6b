/*
 * Receives frame bytes with pts; decodeInterceptor true makes the hardware decoder forward
 * compressed frames.
 */
package com.brinotia.media.decode;

public interface VideoDecodeCallback {
    void videoDecodeCallback(byte[] yuv, int size, final long pts);

    boolean decodeInterceptor();
}
