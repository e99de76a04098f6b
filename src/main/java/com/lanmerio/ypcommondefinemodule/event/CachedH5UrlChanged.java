/*
 * Reports, for one cached URL key, whether its value has changed; both values come from the
 * constructor and have no setters.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class CachedH5UrlChanged {

    private String urlKey;
    private boolean hasChanged;

    public CachedH5UrlChanged(String urlKey,boolean hasChanged){
        this.urlKey = urlKey;
        this.hasChanged = hasChanged;
    }

    public String getUrlKey(){
        return urlKey;
    }

    public boolean hasChanged(){
        return hasChanged;
    }
}
