/*
 * Plain holder for one play's connect address and stage costs; every Stage starts with a cost of
 * 0, and callers fill and read the public fields directly.
 */
package com.cydarex.media.player;

/**
 * Timings of one play: the address connected to and the cost of each stage up to the first
 * rendered frame.
 */
public class QkmPlayData {
    public static class Stage {
        public long mCost1;
    }

    public String mConnectIpAddr;
    public Stage mDnsParser = new Stage();
    public Stage mConnect = new Stage();
    public Stage mFirstPkgRcv = new Stage();
    public Stage mFirstVidRcv = new Stage();
    public Stage mFirstVidRender = new Stage();
}
