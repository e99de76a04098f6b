/*
 * Stores the video size and any explicit ratio; doMeasure turns a parent's measure specs into a
 * size with that ratio. Read the result with getMeasureWidth and getMeasureHeight after calling
 * doMeasure, since both are 0 until then.
 */
package com.cydarex.media.player.renderview;

import android.view.View;

import com.cydarex.media.player.utils.IQkmPlayer;

/**
 * Works out a render view's size: the largest size with the video's aspect ratio (or the one set
 * by setVideoAspectRatio(width, height)) that fits the space the parent offers.
 */
public class MeasureHelper {
    private final View mView;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mRatioWidth;
    private int mRatioHeight;
    private IQkmPlayer.AspectRatio mAspectRatio = IQkmPlayer.AspectRatio.AR_ASPECT_FIT_PARENT;
    private int mMeasureWidth;
    private int mMeasureHeight;

    public MeasureHelper(View view) {
        mView = view;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void setVideoAspectRatio(IQkmPlayer.AspectRatio ratio) {
        mAspectRatio = ratio;
    }

    public void setVideoAspectRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An explicit ratio above 0 takes precedence over the video size; with neither set, the
        // default size below stands.
        int ratioWidth = mRatioWidth > 0 ? mRatioWidth : mVideoWidth;
        int ratioHeight = mRatioHeight > 0 ? mRatioHeight : mVideoHeight;
        int width = View.getDefaultSize(ratioWidth, widthMeasureSpec);
        int height = View.getDefaultSize(ratioHeight, heightMeasureSpec);
        if (ratioWidth > 0 && ratioHeight > 0) {
            int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) specWidth = ratioWidth;
            // An UNSPECIFIED side has no limit, so it takes the ratio's own size.
            if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) specHeight = ratioHeight;
            // fit inside the parent: the side that would overflow is cut to the ratio
            if ((long) ratioWidth * specHeight > (long) specWidth * ratioHeight) {
                width = specWidth;
                height = (int) ((long) specWidth * ratioHeight / ratioWidth);
            } else {
                height = specHeight;
                width = (int) ((long) specHeight * ratioWidth / ratioHeight);
            }
        }
        mMeasureWidth = width;
        mMeasureHeight = height;
    }

    public int getMeasureWidth() {
        return mMeasureWidth;
    }

    public int getMeasureHeight() {
        return mMeasureHeight;
    }
}
