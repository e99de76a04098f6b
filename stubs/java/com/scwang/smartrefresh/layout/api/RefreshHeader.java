// Stand-in for SmartRefreshLayout 1.x (not served): a header view shown above the content while pulling.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Only getView exists in this stub; the library's header interface also has state and moving
 * callbacks.
 */
public interface RefreshHeader {
    View getView();
}
