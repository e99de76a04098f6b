package com.lanmerio.ypcommondefinemodule.base;

/**
 * 标记没有具体意义
 */
public interface EventMarker {
}
