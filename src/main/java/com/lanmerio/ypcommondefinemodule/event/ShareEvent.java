/*
 * Built empty and filled by setters. Until setIsSuccess(true) is called, isSuccess reads false, so
 * an unfilled event looks like a failure.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * Result of a share: the platform's error code and the type of its answer.
 */
public class ShareEvent {
    private boolean isSuccess;
    private int code;
    private int type;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }
}
