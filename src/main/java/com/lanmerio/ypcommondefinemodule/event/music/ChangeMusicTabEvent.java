/*
 * Event that picks a music tab by int type and carries a refresh flag.
 */
package com.lanmerio.ypcommondefinemodule.event.music;

public class ChangeMusicTabEvent {

  public static final int HOT_RECOMMEND = 1;
  public static final int MY_COLLECTION = 2;

  private int mType;
  private boolean isRefresh;

  public ChangeMusicTabEvent(int type, boolean isRefresh) {

    this.mType = type;
    this.isRefresh = isRefresh;
  }

  public boolean isRefresh() {
    return isRefresh;
  }

  /**
   * A type other than 1 or 2 makes both isRecommend and isCollection return false.
   */
  public boolean isRecommend() {
    return mType == HOT_RECOMMEND;
  }

  public boolean isCollection() {
    return mType == MY_COLLECTION;
  }
}
