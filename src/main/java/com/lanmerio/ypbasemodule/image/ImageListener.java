/*
 * Logs image load results and, when a load fails, starts one more load into the same view through
 * ImageLoader2 with the webp format suffix cut off the url.
 */
package com.lanmerio.ypbasemodule.image;

import android.widget.ImageView;

import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class ImageListener implements ImageLoader2.ImageLoadListener {

    private static String FORMAT_SUFFIX = "/format,webp";

    @Override
    public void onStart() {

    }

    @Override
    public void onImageSuccess(String url, ImageView view) {
        Logger2.logVerbose("displayImage", "onSuccess url = " + url);
    }

    @Override
    public void onImageError(String url, ImageView view) {
        Logger2.logVerbose("displayImage", "onError url = " + url);
        // The retry runs only when both view and url are non-null, and it uses the view's own
        // Context.
        if (view != null && url != null) {
            // retry without the webp format suffix
            if (url.contains(FORMAT_SUFFIX)) {
                // Cuts from the last occurrence to the end, e.g. "img/a.jpg/format,webp" becomes
                // "img/a.jpg"; a url without the suffix is loaded again unchanged.
                url = url.substring(0, url.lastIndexOf(FORMAT_SUFFIX));
            }
            ImageLoader2.displayImageWithCallbackAndError(view.getContext(), url, view, null, null, false);
        }
    }
}
