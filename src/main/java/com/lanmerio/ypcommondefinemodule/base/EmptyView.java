package com.lanmerio.ypcommondefinemodule.base;

/**
 * 空View
 */
public interface EmptyView extends ManagerBase {
}
