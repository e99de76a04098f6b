/*
 * Receiver of one buffer of audio bytes, with its valid size and its timestamp.
 */
package com.brinotia.media.decode;

public interface AudioDecodeCallback {
    void audioDecodeCallback(byte[] aac, int aacSize, long pts);
}
