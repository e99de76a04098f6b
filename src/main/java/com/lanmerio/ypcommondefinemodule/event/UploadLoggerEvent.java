/*
 * Event holding one boolean flag; the field is public and also has a getter and setter, so any
 * holder can change it.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class UploadLoggerEvent {
  public boolean UploadOrWrite;

  public UploadLoggerEvent(boolean uploadOrWrite) {
    UploadOrWrite = uploadOrWrite;
  }

  public boolean isUploadOrWrite() {
    return UploadOrWrite;
  }

  public void setUploadOrWrite(boolean uploadOrWrite) {
    UploadOrWrite = uploadOrWrite;
  }
}
