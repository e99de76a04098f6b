/*
 * Loads MediaStore micro thumbnails on a fixed pool of three threads and delivers each one through
 * a handler bound to the constructing thread's looper. loadThumbnail registers a callback under a
 * packed int key and queues a task. The task queries MediaStore and then either drops the callback
 * when nothing came back, or posts the bitmap so the handler removes and calls the callback. The
 * callbacks map is the state shared by callers, workers and the handler thread.
 */
package com.lanmerio.veltezo.share.thumbnail;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThumbnailLoader {

    private static final String TAG = ThumbnailLoader.class.getSimpleName();
    private ContentResolver resolver;
    //key: makeKey生成的键, value: 回调
    private Map<Integer, ThumbnailCallback> callbacks =
            Collections.synchronizedMap(new HashMap<Integer, ThumbnailCallback>());
    //显示图片用
    private Handler mainHandler = new Handler();

    private Executor threadPool = Executors.newFixedThreadPool(3);

    public ThumbnailLoader(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * 加载缩略图
     */
    public void loadThumbnail(int fromCamera,
                              int mediaType,
                              int mediaId,
                              ThumbnailCallback callback) {
        // The key uses fromCamera and mediaType, matching the key the task rebuilds. A second load
        // with the same key replaces the earlier callback, so only the latest one is called.
        int key = makeKey(fromCamera, mediaType);
        ThumbnailTask task = new ThumbnailTask(fromCamera, mediaType, mediaId);
        // The map is a synchronized HashMap. It is written here and removed from on the worker
        // thread when the bitmap is null.
        callbacks.put(key, callback);
        threadPool.execute(task);
    }

    public static int makeKey(int fromCamera,
                              int mediaId) {
        // Puts fromCamera in the upper 16 bits, so fromCamera 1 with 5 gives 65536 | 5 = 65541. A
        // second value above 65535, or a negative one, overlaps the upper bits, and -1 yields -1
        // for any fromCamera.
        return (fromCamera << 16) | mediaId;
    }

    private class ThumbnailTask implements Runnable {
        private int fromCamera;
        private int mediaId;
        private int mediaType;

        public ThumbnailTask(int fromCamera,
                             int mediaType,
                             int mediaId) {
            this.fromCamera = fromCamera;
            this.mediaType = mediaType;
            this.mediaId = mediaId;
        }

        @Override
        public void run() {
            // Any exception from the MediaStore query leaves bitmap null, which is then handled as
            // no thumbnail.
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try {
                // mediaType为-1时改用mediaId查询
                if (fromCamera == 1) {
                    //图片
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(resolver,
                            mediaType == -1 ? (long) mediaId : mediaType,
                            MediaStore.Images.Thumbnails.MICRO_KIND, options);
                } else {
                    //视频
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver,
                            mediaType == -1 ? (long) mediaId : mediaType,
                            MediaStore.Images.Thumbnails.MICRO_KIND, options);
                }
            } catch (Exception e) {
            }

            final int key = makeKey(fromCamera, mediaType);
            if (bitmap == null) {
                // A failed load removes the callback without calling it, so the caller gets no
                // failure notice.
                if (callbacks.containsKey(key)) {
                    callbacks.remove(key);
                }
                Logger2.logVerbose(TAG, "ThumbnailTask bitmap == null");
            } else {
                final Bitmap thumbnail = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This check runs on the handler thread. remove hands back the callback
                        // and clears it, so each registered callback fires at most once.
                        if (callbacks.containsKey(key)) {
                            ThumbnailCallback callback = callbacks.remove(key);
                            if (callback != null) {
                                // The callback receives the packed key, not the media id.
                                callback.onThumbnailLoaded(key, thumbnail);
                            }
                        }
                    }
                });
            }
        }
    }

    public interface ThumbnailCallback {
        void onThumbnailLoaded(int key, Bitmap bitmap);
    }
}
