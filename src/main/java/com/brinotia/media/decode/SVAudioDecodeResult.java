/*
 * Holder for one decode step: the AAC packet, its timestamp and status, and any PCM produced from
 * it.
 */
package com.brinotia.media.decode;

public class SVAudioDecodeResult {
    /**
     * Only pcm and its size have setters; the other fields can change only through the native
     * calls that receive this object.
     */
    private byte[] aac;

    private int aacSize;

    private byte[] pcm;

    private int pcmSize;

    private long pts;

    private int result;

    public byte[] getAac() {
        return aac;
    }

    public long getPts() {
        return pts;
    }

    public int getResult() {
        return result;
    }

    public int getAacSize() {
        return aacSize;
    }

    public void setPcm(byte[] pcm) {
        this.pcm = pcm;
    }

    public void setPcmSize(int size) {
        this.pcmSize = size;
    }

    public byte[] getPcm() {
        return pcm;
    }

    public int getPcmSize() {
        return pcmSize;
    }
}
