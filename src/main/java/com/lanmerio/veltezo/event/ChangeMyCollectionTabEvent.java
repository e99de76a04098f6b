/*
 * Event that asks the my-collection screen to switch between its collection and like tabs, holding
 * the target type and a tag.
 */
package com.lanmerio.veltezo.event;

/**
 * 切换我的收藏 -> 收藏和喜欢的 Tab
 */
public class ChangeMyCollectionTabEvent {

    private int mType;
    private String mTag;//我的收藏 or 喜欢

    public
    static final int MY_COLLECTION = 1; //我的收藏
    public static final int MY_LIKE = 2; //我的喜欢

    public ChangeMyCollectionTabEvent(int type, String tag) {
        mType = type;
        mTag = tag;
    }

    public int getType() {
        return mType;
    }

    public String getmTag() {
        return mTag;
    }

    /**
     * A type matching neither constant makes both this and isLikeSelected return false.
     */
    public boolean isCollectionSelected() {
        return mType == MY_COLLECTION;
    }

    public boolean isLikeSelected() {
        return mType == MY_LIKE;
    }


}
