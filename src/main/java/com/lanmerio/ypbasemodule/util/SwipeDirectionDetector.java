/*
 * Turns a pair of positions into a swipe direction. setStartPos records where a gesture began, and
 * onEndPos compares the end position with it and notifies the listener. An end that arrives within
 * minIntervalMs of the last reported one is ignored. Call setStartPos before each onEndPos,
 * because otherwise the previous start, 0 at first, is reused.
 */
package com.lanmerio.ypbasemodule.util;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class SwipeDirectionDetector {

    private static String logTag = SwipeDirectionDetector.class.getSimpleName();

    public enum SwipeDirection {
        kSDTail,
        kSDHead,
    }

    /**
     * Its onDirection does nothing by default, so subclasses override it to react.
     */
    public static abstract class DirectionListener {
        public void onDirection(SwipeDirection direction) {

        }
    }

    private long minIntervalMs = 200; //200ms 间隔

    private int startPos = 0;

    private long lastTriggerTime = 0;

    private DirectionListener listener;

    /**
     * The given interval replaces the 200 ms default.
     */
    public SwipeDirectionDetector(long triggerIntervalMs) {
        minIntervalMs = triggerIntervalMs;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
        Logger2.logVerbose(logTag, "begin pos=" + startPos);
    }

    public void onEndPos(int endPos) {
        Logger2.logVerbose(logTag, "end pos=" + endPos);
        long ctime = System.currentTimeMillis();
        long delta = ctime - lastTriggerTime;
        // With a 200 ms interval, an end 150 ms after the last report is ignored and one at 250 ms
        // is reported. abs() also treats a small negative delta as too soon.
        if (Math.abs(delta) < minIntervalMs) {
            return;
        }
        int distance = endPos - startPos;
        // Equal positions count as kSDTail, so start 5 and end 5 give kSDTail, while start 5 and
        // end 2 give kSDHead.
        SwipeDirection direct = distance >= 0 ? SwipeDirection.kSDTail : SwipeDirection.kSDHead;
        // The time is updated only for a reported swipe, so ignored ends do not extend the waiting
        // window. It is updated even when no listener is set.
        lastTriggerTime = ctime;

        Logger2.logVerbose(logTag, "end pos, direction=" + direct);

        if (null != listener) {
            listener.onDirection(direct);
        }
    }

    public void setListener(DirectionListener listener) {
        this.listener = listener;
    }
}
