/*
 * Shared, mutable recording limits: a 45-second maximum and a 5-second minimum in milliseconds,
 * plus per-clip lengths in seconds.
 */
package com.rentevio.recordlib.model;

public class RecordConfig {

    public static int maxDurationMs = 45000;
    public static String maxDurationLabel = "45";
    public static int minDurationMs = 5000;
    public static int initialIndex = 0;
    public static int stepIndex = 1;
    public static int maxClipSeconds = 15;
    public static int minClipSeconds = 10;

}
