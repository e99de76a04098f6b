package com.brinotia.image.engine;

/**
 * Sends the point size, the point count and the raw int points to the native mosaic action.
 */
public class MosaicActionInfo extends ActionInfo {

    private int mosaicPointSize;
    private int mosaicPointsCnt;
    private int[] mosaicPointsBuffer;

    public MosaicActionInfo() {
        super(ActionType.MOSAIC);
    }

    public MosaicActionInfo(int pointSize, int pointsCount, int[] pointsBuffer) {
        super(ActionType.MOSAIC);

        this.mosaicPointSize = pointSize;
        this.mosaicPointsCnt = pointsCount;
        this.mosaicPointsBuffer = pointsBuffer;
    }

    public int getMosaicPointSize() {
        return mosaicPointSize;
    }

    public void setMosaicPointSize(int mosaicPointSize) {
        this.mosaicPointSize = mosaicPointSize;
    }

    /**
     * If the count is 0 and a buffer exists, the buffer length is used and cached. For example, a
     * 6-element buffer gives 6. An explicit count is returned unchanged.
     */
    public int getMosaicPointsCnt() {
        if(mosaicPointsCnt == 0 && mosaicPointsBuffer != null) {
            mosaicPointsCnt = mosaicPointsBuffer.length;
        }
        return mosaicPointsCnt;
    }

    public void setMosaicPointsCnt(int mosaicPointsCnt) {
        this.mosaicPointsCnt = mosaicPointsCnt;
    }

    public int[] getMosaicPointsBuffer() {
        return mosaicPointsBuffer;
    }

    /**
     * A null buffer throws here; the constructor accepts null, and ImageProcessCore then creates
     * nothing.
     */
    public void setMosaicPointsBuffer(int[] mosaicPointsBuffer) {
        if (mosaicPointsBuffer == null) {
            throw new IllegalArgumentException("point array can't be null");
        }

        this.mosaicPointsBuffer = mosaicPointsBuffer;
    }
}
