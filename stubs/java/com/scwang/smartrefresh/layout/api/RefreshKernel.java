// Stand-in for SmartRefreshLayout 1.x (not served): gives parts of the layout access to the layout.
package com.scwang.smartrefresh.layout.api;

/**
 * Only getRefreshLayout exists in this stub; the library's kernel also moves the spinner and sets
 * refresh states.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
