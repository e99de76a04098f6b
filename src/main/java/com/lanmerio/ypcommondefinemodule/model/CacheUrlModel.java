/*
 * Wraps one url string, which getUrl returns as null until it is set.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class CacheUrlModel {
    private String url;

    public String getUrl() {
        return url;
    }

}
