package com.lanmerio.ypcommondefinemodule.base;

public interface StatusSource {
    /**
     * Current progress, with isReady telling if the source is ready.
     */
    int getProgress();
    boolean isReady();
}
