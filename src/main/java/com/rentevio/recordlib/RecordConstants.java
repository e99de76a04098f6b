/*
 * Holds intent keys for portrait and landscape video resolution and integer codes that select
 * 720p, 1080p or a custom resolution.
 */
package com.rentevio.recordlib;

public class RecordConstants {

    public static String KEY_RESOLUTION_PORTRAIT = "INTENT_KEY_VIDEORESOLUTION_P";
    public static String KEY_RESOLUTION_LANDSCAPE = "INTENT_KEY_VIDEORESOLUTION_D";

    public static int RESOLUTION_720P = 0x0;
    public static int RESOLUTION_1080P = 0x1;
    public static int RESOLUTION_CUSTOM = 0x2;

}
