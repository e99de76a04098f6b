/*
 * Loads and shows remote images through Picasso, mostly via one shared instance built lazily by
 * getPicasso and dropped by release. The resized variants append an image-processing query with
 * target width, height and webp format to the URL. displayImage and displayImageWithCallback both
 * lead to displayImageWithCallbackAndError. That method tags each request so pauseTag and
 * resumeTag can hold and restart it, and wraps the caller's ImageLoadListener in CallbackAdapter
 * to report success or error. Synchronous bitmap loads use Picasso's global instance instead.
 */
package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.image.ImageListener;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class ImageLoader2 {

    /**
     * Shared instance; null until getPicasso is first called, and null again after release.
     */
    private static Picasso picasso;

    /**
     * Blocking fetch through Picasso.with, not the shared instance. Picasso refuses get() on the
     * main thread; that, any load failure, or an empty url yields null.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                bitmap = Picasso.with(context).load(url).get();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        return bitmap;
    }

    public static Bitmap loadResizedBitmap(Context context, String url, int width, int height) {
        Bitmap bitmap = null;
        // Example: url "img.jpg" at 200 by 100 gives
        // "img.jpg?x-oss-process=image/resize,w_200,h_100/format,webp".
        String imgUrl = url + "?x-oss-process=image/resize,w_" + width + ",h_" + height + "/format,webp";
        if (!TextUtils.isEmpty(imgUrl)) {
            try {
                bitmap = Picasso.with(context).load(imgUrl).get();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

        }
        return bitmap;
    }

    /**
     * Shows url in image with a new ImageListener as the listener and no options.
     */
    public static void displayImage(Context c, String url, ImageView image) {

        displayImageWithCallback(c, url, image, new ImageListener(), null);
    }


    public static void displayResizedImage(Context c, String imgUrl,  ImageView image, int width, int height) {
        // Same suffix as loadResizedBitmap; the final URL is logged after the request is queued.
        final String url = imgUrl + "?x-oss-process=image/resize,w_" + width + ",h_" + height + "/format,webp";
        displayImageWithCallback(c, url, image, new ImageListener(), null);
        Logger2.logVerbose(" ==== > " + url);
    }


    public static void displayImageWithCallback(Context c, String url, ImageView image, ImageLoadListener imageLoadListener, ImageLoadOptions options) {

        displayImageWithCallbackAndError(c, url, image, imageLoadListener, options, false);
    }

    /**
     * Loads the resized URL with the placeholder colour shown while loading and a
     * RoundCornerTransform built from position; a null imageView does nothing.
     */
    public static void displayTransformedImage(Context c, String imgUrl, ImageView imageView, int width, int height, int position) {

        final String url = imgUrl + "?x-oss-process=image/resize,w_" + width + ",h_" + height + "/format,webp";
        getPicasso(c);
        if (imageView != null) {

            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(R.color.placeholder);
            }
            picasso.load(url)
                    .placeholder(R.color.placeholder)
                    .transform(new RoundCornerTransform(position))
                    .into(imageView);
        }
    }

    /**
     * With an empty url, the view gets the placeholder colour and the listener gets onImageError
     * at once, with no onStart. Otherwise onStart fires before the request is queued, and
     * CallbackAdapter reports the outcome.
     */
    public static void displayImageWithCallbackAndError(Context c, String url, ImageView image, ImageLoadListener imageLoadListener, ImageLoadOptions options, boolean displayError) {

        getPicasso(c);
        if (image != null) {

            if (TextUtils.isEmpty(url)) {
                image.setImageResource(R.color.placeholder);
                if (imageLoadListener != null) {
                    imageLoadListener.onImageError(url, image);
                }
            } else {

                // pauseTag and resumeTag act on this request when called with the same tag string.
                RequestCreator creator = picasso.load(url).tag("qdp_picasso");
                if (displayError) {
                    // Without displayError, a failed load leaves the view's current drawable
                    // untouched.
                    creator.error(R.color.placeholder);
                }

                if (imageLoadListener != null) {
                    imageLoadListener.onStart();
                }

                // No placeholder is set, so the view keeps whatever it showed until the new image
                // arrives.
                creator.noPlaceholder();
                creator.into(image, new CallbackAdapter(url, image, imageLoadListener, options));
            }
        }
    }

    /**
     * On first use, builds the shared instance with a listener that prints every load failure and
     * with the app's shared executor for downloads. Later calls return that same instance and
     * ignore c.
     */
    public static Picasso getPicasso(Context c) {
        if (picasso == null) {
            picasso =
                    new Picasso.Builder(c)
                            .listener(
                                    new Picasso.Listener() {
                                        @Override
                                        public void onImageLoadFailed(
                                                Picasso picasso, Uri uri, Exception exception) {
                                            ThrowableExtension.printStackTrace(exception);
                                        }
                                    })
                            .executor(AppContext.getManager().getExecutor())
                            .build();
        }

        return picasso;
    }

    /**
     * Shuts the shared instance down and clears it, so the next getPicasso call builds a new one.
     */
    public static void release() {
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
    }

    /**
     * Does nothing when no shared instance exists; exceptions are logged, not thrown.
     */
    public static void resumeTag(String tag) {

        try {
            if (picasso != null) {
                Logger2.logVerbose("qdp_picasso", "resumeTag");
                picasso.resumeTag(tag);
            }
        } catch (Exception e) {
            Logger2.logVerbose("qdp_picasso", "resumeTag exception:" + e.toString());
        }

    }

    public static void pauseTag(String tag) {

        try {
            if (picasso != null) {
                Logger2.logVerbose("qdp_picasso", "pauseTag");
                picasso.pauseTag(tag);
            }
        } catch (Exception e) {
            Logger2.logVerbose("qdp_picasso", "pauseTag exception:" + e.toString());
        }
    }

    /**
     * Forwards Picasso's callback to the listener, together with the URL and view it was created
     * for.
     */
    private static class CallbackAdapter implements Callback {

        String url;
        ImageView imageView;
        ImageLoadListener imageLoadListener;

        public CallbackAdapter(String url, final ImageView imageView, ImageLoadListener imageLoadListener, ImageLoadOptions options) {
            this.url = url;
            this.imageView = imageView;
            this.imageLoadListener = imageLoadListener;
        }

        @Override
        public void onSuccess() {

            if (imageLoadListener != null) {
                imageLoadListener.onImageSuccess(url, imageView);
            }
        }

        @Override
        public void onError() {

            if (imageLoadListener != null) {
                imageLoadListener.onImageError(url, imageView);
            }
        }
    }

    /**
     * Warms Picasso's cache for the resized URL without a target; the outcome is only logged. If c
     * is null and no shared instance exists yet, nothing is fetched.
     */
    public static void preloadResizedImage(Context c, String imgUrl, int width, int height) {

        if (c != null) {
            getPicasso(c);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            String imageUrl = imgUrl + "?x-oss-process=image/resize,w_" + width + ",h_" + height + "/format,webp";
            Logger2.logVerbose(" ==== > imgUrl " + imageUrl);
            if (picasso != null) {
                picasso.load(imageUrl)
                        .fetch(new Callback() {
                            @Override
                            public void onSuccess() {
                                Logger2.logWarn("preLoadImageWithSize onSuccess");
                            }

                            @Override
                            public void onError() {
                                Logger2.logWarn("preLoadImageWithSize onError");
                            }
                        });
            }
        }
    }

    /**
     * Callbacks for displayImageWithCallbackAndError: onStart before a real request, then
     * onImageSuccess or onImageError with the URL and view.
     */
    public interface ImageLoadListener {

        void onImageSuccess(String imageUrl, ImageView imageView);

        void onImageError(String imageUrl, ImageView imageView);

        void onStart();
    }

    public interface ImageLoadOptions {

    }
}
