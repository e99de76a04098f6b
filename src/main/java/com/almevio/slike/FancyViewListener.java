/*
 * Callback contract a view uses to report taps and double taps.
 */
package com.almevio.slike;

/**
 * Clicks on a FancyViewLayout: a single click at (x, y), or a double click (which adds a like).
 */
public interface FancyViewListener {
    void onSingleClick(int x, int y);

    void onDoubleClick();
}
