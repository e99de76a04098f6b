/*
 * Combines code-and-message failure reporting with typed result delivery in one listener.
 */
package com.lanmerio.ypnetmodule.callback;

public interface TypedCallback<T> extends CodeCallback, ValueCallback2<T> {

}
