package com.lanmerio.veltezo.main.contract;

/**
 * Shows a progress value, a message, and visibility for a progress indicator.
 */
public interface ProgressView {
    void showProgress();
    void hideProgress();

    void setProgress(int progress);
    void setProgressVisible(boolean visible);
    void showProgressMessage(String message);

    /**
     * Sets visibility, progress value and loading state in one call.
     */
    void updateProgressState(boolean visible, int progress, boolean loading);
}
