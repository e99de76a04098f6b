/*
 * Reports a file id and a result flag, both held in public, mutable fields.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class DeleteVideoEvent {

    public String fileId;
    public boolean result;

    public DeleteVideoEvent(String fileId, boolean result) {
        this.fileId = fileId;
        this.result = result;
    }
}
