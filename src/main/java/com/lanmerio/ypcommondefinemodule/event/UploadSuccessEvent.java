/*
 * Event holding a PublishModel that callers can replace after construction.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.PublishModel;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: UploadSuccessEvent
 * @Description: 上传成功发送的事件
 */

public class UploadSuccessEvent {

  private PublishModel publishModel;

  public UploadSuccessEvent(PublishModel publishModel) {
    this.publishModel = publishModel;
  }

  public PublishModel getPublishModel() {

    return publishModel;
  }

  /**
   * Swapping the model here means a receiver that reads it later sees the replacement, not the
   * model given at construction.
   */
  public void setPublishModel(PublishModel publishModel) {
    this.publishModel = publishModel;
  }
}
