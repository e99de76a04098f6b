package com.brinotia.image.engine;

public class ImageEngineCore {

    /**
     * The only public way to obtain an engine; haveFace is forwarded to the native create call.
     */
    public static ImageEngine createImageEngine(boolean haveFace) {
        return new ImageProcessCore(haveFace);
    }
}
