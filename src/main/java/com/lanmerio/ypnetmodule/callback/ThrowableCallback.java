/*
 * Declares a single failure hook that carries an error code, a message and the exception that
 * caused it.
 */
package com.lanmerio.ypnetmodule.callback;

public interface ThrowableCallback {
    /**
     *
     * @param ec error code.
     * @param message message.
     * @param tr exception.
     */
    void onException(int ec, String message, Throwable tr);

}
