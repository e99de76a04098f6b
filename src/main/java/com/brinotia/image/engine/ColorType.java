package com.brinotia.image.engine;

/**
 * The native layer receives these as ordinals, so the declaration order must stay fixed.
 */
public enum ColorType {
    RGBA,
    RGB,
    YUV,
    Y,
    YCBCR,
	YUVA,
    DEFAULT,
}
