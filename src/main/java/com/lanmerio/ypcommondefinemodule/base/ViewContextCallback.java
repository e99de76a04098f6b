/*
 * A ContextView subtype that adds no methods; interfaces are implicitly abstract.
 */
package com.lanmerio.ypcommondefinemodule.base;

public abstract interface ViewContextCallback extends ContextView {
}
