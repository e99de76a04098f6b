/*
 * Lets a caller react when the video edit is completed.
 */
package com.lanmerio.veltezo.widgets.editVideo;

public interface DoneListener {
    /**
     * 编辑完成点击完成后的回调
     */
    void onDone();
}
