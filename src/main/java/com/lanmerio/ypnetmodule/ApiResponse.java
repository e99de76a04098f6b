/*
 * A generic reply wrapper whose payload type T is chosen by the caller when the response is
 * deserialized.
 */
package com.lanmerio.ypnetmodule;

/**
 * The server's reply envelope: "code" (0 on success), "message", "currentTime" and the payload in
 * "data".
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private long currentTime;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public T getData() {
        return data;
    }

    /**
     * Checks only the code. Any nonzero value counts as failure, whatever message or data holds.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
