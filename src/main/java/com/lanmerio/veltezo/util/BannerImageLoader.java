/*
 * Adapts the banner library's image loader to ImageLoader2; each banner path must be a String, or
 * the cast fails.
 */
package com.lanmerio.veltezo.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.lanmerio.ypbasemodule.util.ImageLoader2;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader2.displayImage(context, (String) path, imageView);
    }
}
