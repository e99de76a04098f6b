/*
 * Holds preset video cutting settings, namely a resolution choice, a frame rate and a keyframe
 * interval. It offers no setters.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class VideoCutModel {
    private int resolutionMode = 1;  // index into resolutions
    private int frameRate = 25;
    /**
     * 125 frames at 25 frames per second gives one keyframe every 5 seconds.
     */
    private int gop = 125;
    public static final int[][] resolutions = {{540, 540},  {540, 720},{540, 960}};

    public int getResolutionMode() {
        return resolutionMode;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getGop() {
        return gop;
    }
}
