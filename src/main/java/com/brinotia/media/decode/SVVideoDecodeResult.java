/*
 * Mutable result that callers reuse for reads and decodes; reset() restores the initial state,
 * with result -1 and every other field zero or null.
 */
package com.brinotia.media.decode;

public class SVVideoDecodeResult {
    /**
     * H.264 NAL unit type values: 1 is a non-IDR slice, 5 an IDR slice; both fields are public and
     * not final.
     */
    public static int SLICE = 0x01;
    public static int IDR = 0x05;

    /**
     * h264, size and naluType have no setter here and are only read.
     */
    private byte[] h264;
    private int size;
    private int result = -1;
    private long pts;
    private int naluType;
    private byte[] yuv;

    public byte[] getH264() {
        return h264;
    }

    public int getSize() {
        return size;
    }

    public void setPts(long pts) {
        this.pts = pts;
    }

    public long getPts() {
        return pts;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getNaluType() {
        return naluType;
    }


    @Override
    public String toString() {
        return "SVVideoDecodeResult size = " + size + " pts = " + pts + " result = " + result+" naluType = "+naluType;
    }

    public void reset() {
        pts = 0;
        h264 = null;
        size = 0;
        result = -1;
        naluType = 0;
        yuv = null;

    }

    public void setYuv(byte[] yuv) {
        this.yuv = yuv;
    }

    public byte[] getYuv() {
        return yuv;
    }
}
