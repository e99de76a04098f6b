package com.lanmerio.veltezo.main.contract;

/**
 * The side column of a video item: follow and like state, comment count and the guides.
 */
public interface ProgressView {
    void playShareGuide();
    void playFollowGuide();

    void raiseCommentCount(int count);
    void showFollowState(boolean followed);
    void setCommentCount(String count);

    void setLikeState(boolean liked, int thumbNum, boolean showAnimation);
}
