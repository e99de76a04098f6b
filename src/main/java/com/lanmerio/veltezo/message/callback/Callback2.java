/*
 * Empty marker type that lets a single send path accept either the system or the likes result
 * callback.
 */
package com.lanmerio.veltezo.message.callback;

public interface Callback2 {
}
