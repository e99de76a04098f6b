// Stand-in for Slidr (not served): the edge the activity is dragged away from.
package com.r0adkll.slidr.model;

/**
 * Only LEFT exists in this stub; Slidr also offers RIGHT, TOP and BOTTOM.
 */
public enum SlidrPosition {
    LEFT
}
