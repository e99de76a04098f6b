/*
 * Supplies canned response bytes for a request URL whose query string has already been removed.
 */
package com.lanmerio.ypnetmodule.mock;

public interface MockBodyProvider {
    /**
     * 提供mock数据
     */
    byte[] getBody(String url);
}
