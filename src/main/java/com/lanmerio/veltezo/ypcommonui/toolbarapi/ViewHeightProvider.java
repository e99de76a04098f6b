package com.lanmerio.veltezo.ypcommonui.toolbarapi;

/**
 * 获取view高度
 */

public interface ViewHeightProvider {
    /**
     * Named getHeight2, so it does not clash with View.getHeight when implemented by a view.
     */
    int getHeight2();
}
