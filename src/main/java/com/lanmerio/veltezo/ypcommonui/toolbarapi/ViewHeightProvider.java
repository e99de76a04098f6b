package com.lanmerio.veltezo.ypcommonui.toolbarapi;

/**
 * 获取view高度
 */

public interface ViewHeightProvider {
    /**
     * Returns the layout resource id the activity inflates (0 or less: none).
     */
    int getLayoutId();
}
