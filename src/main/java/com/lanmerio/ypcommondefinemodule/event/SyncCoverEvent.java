/*
 * Pairs a list position with the ImageView for it. The event holds a strong reference to the view
 * for as long as the event object is kept.
 */
package com.lanmerio.ypcommondefinemodule.event;

import android.widget.ImageView;

/**
 * A cover thumbnail at position has loaded into imageView.
 */
public class SyncCoverEvent {
    private int position;
    private ImageView imageView;

    public SyncCoverEvent(int position, ImageView imageView) {
        this.position = position;
        this.imageView = imageView;
    }

    public int getPosition() {
        return position;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
