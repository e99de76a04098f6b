/*
 * Declares a single hook that receives a successful result of type T.
 */
package com.lanmerio.ypnetmodule.callback;

public interface ValueCallback2<T> {
    /**
     * Callback with result.
     * @param r result
     */
    void onResult(T r);
}
