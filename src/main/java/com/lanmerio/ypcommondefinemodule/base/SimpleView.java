/*
 * A ManagerBase marker that adds no methods of its own.
 */
package com.lanmerio.ypcommondefinemodule.base;

public interface SimpleView extends ManagerBase {
}
