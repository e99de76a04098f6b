// Stand-in for the V5KF customer-service SDK renamed into the app (not served): the thumbnail size ImageLoader2.computeTargetSize returns.
package com.solrarix.client.ui.image;

public class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
