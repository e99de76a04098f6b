/*
 * Callbacks a presenter uses to drive an upload badge's progress, label, messages and visibility.
 */
package com.lanmerio.veltezo.business.record.widgets;

public interface UploadProgressDisplay {
    void setMaxProgress(int max);

    void setProgress(int progress);

    void setDes(String des);

    void showMessage(String msg);

    void hide();

    void show();
}
