/*
 * Callbacks a progress presenter drives: limit, value, text, visibility and toasts.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

public interface ProgressView {
     void setMaxProgress(int max);
     void setProgress(int progress);
     void setDes(String des);
     void show();
     void hide();
     void showToast(String tips);
}
