package com.lanmerio.ypcommondefinemodule.base;

public interface StatusSource {
    /**
     * Message type of the last publish progress (0 upload, 1 save), with isPublishing telling if a
     * work is being published.
     */
    int getMsgType();
    boolean isPublishing();
}
