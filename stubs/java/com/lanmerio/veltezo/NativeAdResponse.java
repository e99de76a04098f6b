// Plain stand-in for the native ad SDK (not available): an ad delivered by NativeAdLoader, which delivers none.
package com.lanmerio.veltezo;

import android.view.View;

import java.util.List;

public class NativeAdResponse {
    private String title;
    private String imageUrl;
    private List<String> imageUrls;
    private String fallbackImageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getFallbackImageUrl() {
        return fallbackImageUrl;
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }
}
