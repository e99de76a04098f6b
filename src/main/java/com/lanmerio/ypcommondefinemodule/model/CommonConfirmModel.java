/*
 * Holds four ints for a confirm dialog, tip text, tip image, left and right button text, set once
 * in the constructor and never changed, as there are no setters.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class CommonConfirmModel {

    private int mTipText;//显示提示语
    private int mTipImage;//显示提示语图片
    private int mLeftBtnText;//左边按钮
    private int mRightBtnText;//右边按钮

    public CommonConfirmModel(int mTipText, int mTipImage, int mLeftBtnText, int mRightBtnText) {
        this.mTipText = mTipText;
        this.mTipImage = mTipImage;
        this.mLeftBtnText = mLeftBtnText;
        this.mRightBtnText = mRightBtnText;
    }

    public int getText() {
        return mTipText;
    }

    public int getImage() {
        return mTipImage;
    }

    public int getLeftBtnText() {
        return mLeftBtnText;
    }

    public int getRightBtnText() {
        return mRightBtnText;
    }

}
