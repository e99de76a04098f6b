package com.brinotia.image.engine;

/**
 * Builds a chain of actions and applies it to frames passed as GL textures or byte buffers.
 */
public interface ImageEngine {

    /**
     * Returns the id to use with modifyAction and deleteAction.
     */
    public int addAction(ActionInfo info);

    public void setProcessWidth(int targetWidth);

    public void modifyAction(int actionId, ActionInfo info);

    public void deleteAction(int actionId);

    public void cleanAction();

    public int process(int textureId, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY);

    public int process(byte[] buffer, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY);
    
    public byte[] processToBuffer(int textureId, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY);
    
    public byte[] processToBuffer(byte[] buffer, int width, int height, int timestampUs, int flip, ColorType inputType, ColorType outputType, boolean invertY);

    /**
     * After release, getObjectId returns 0.
     */
    public void release();

    public long getObjectId();
}
