/*
 * Combines exception reporting with typed result delivery, so one listener receives either
 * outcome.
 */
package com.lanmerio.ypnetmodule.callback;

public interface ExtendedCallback<T> extends ThrowableCallback, ValueCallback2<T> {
}
