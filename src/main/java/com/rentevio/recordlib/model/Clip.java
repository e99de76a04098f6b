/*
 * Holds one recorded segment's length in milliseconds and its file path; the path can be replaced
 * later, and reset clears them to zero and null.
 */
package com.rentevio.recordlib.model;

public class Clip {

    private int durationMs;

    private String path;

    public Clip(int durationMs, String path){
        this.durationMs = durationMs;
        this.path = path;
    }

    public int getDurationMs(){
        return durationMs;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void reset(){
        durationMs = 0;
        path = null;
    }

}
