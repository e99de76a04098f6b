package com.lanmerio.ypnetmodule.callback;

/**
 * Callback with error code.
 */
public interface CodeCallback {
    /**
     *
     * @param ec error code.
     * @param messgage message.
     */
    void onFailure(int ec, String messgage);
}
