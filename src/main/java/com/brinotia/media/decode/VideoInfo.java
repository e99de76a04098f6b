/*
 * Holds stream properties from startRead, set once in the constructor with no setters.
 */
package com.brinotia.media.decode;

public class VideoInfo {

    private int width;
    private int height;
    private int rotate;
    private double frameRate;
    private long duration;
    /**
     * The hardware decoder treats a zero width or height as failure, truncates frameRate to an
     * int, and passes non-null sps and pps to the codec as csd-0 and csd-1.
     */
    private byte[] sps;
    private byte[] pps;

    public VideoInfo(int width, int height, int rotate, double frameRate, long duration, byte[] sps, byte[] pps) {
        this.width = width;
        this.height = height;
        this.rotate = rotate;
        this.frameRate = frameRate;
        this.duration = duration;
        this.sps = sps;
        this.pps = pps;
    }

    public int getWidth() {
        return width;
    }


    public int getHeight() {
        return height;
    }


    public int getRotate() {
        return rotate;
    }


    public double getFrameRate() {
        return frameRate;
    }

    public long getDuration() {
        return duration;
    }

    public byte[] getSps() {
        return sps;
    }

    public byte[] getPps() {
        return pps;
    }
}
