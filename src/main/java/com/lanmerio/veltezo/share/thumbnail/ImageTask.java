/*
 * Background job that produces one thumbnail and reports it as a handler message. Its two
 * constructors choose the mode that run follows: a frame from a frame sequence, a video thumbnail
 * saved to a file, or a single frame decoded at a time. Each mode builds a ResultHolder with the
 * listener and view. It then sends what 13 on failure, 14 with a Parcelable bitmap, or 12 with a
 * file path; only frame-sequence results add a position.
 */
package com.lanmerio.veltezo.share.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.rentevio.recordlib.model.VideoFrameReader;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.List;

public class ImageTask implements Runnable {
    private static final String TAG = ImageTask.class.getSimpleName();

    private String sourcePath;

    private String outputDir;

    private String fileName;

    private ImageView imageView;

    private ImageLoadListener listener;

    private Handler handler;

    private boolean saveToFile;

    private int width;

    private int height;

    private long frameTime;

    private List<String> frames;
    private boolean fromFrames;

    private VideoFrameReader frameLoader;

    private int position;

    /**
     * Leaves fromFrames false and frameTime 0, so run takes the file path or the decode-at-time
     * path depending on saveToFile.
     */
    public ImageTask(ImageView imageView, String sourcePath, String outputDir, String fileName, int width, int height, ImageLoadListener listener, Handler handler, boolean saveToFile) {
        this.imageView = imageView;
        this.sourcePath = sourcePath;
        this.outputDir = outputDir;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.handler = handler;
        this.saveToFile = saveToFile;
    }

    /**
     * Builds a frame-sequence task. If loader is null, run creates a reader from frames before
     * reading.
     */
    public ImageTask(ImageView imageView, List<String> frames, long frameTime, ImageLoadListener listener, Handler handler, int width, int height, boolean fromFrames, VideoFrameReader loader, int position) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameTime = frameTime;
        this.listener = listener;
        this.handler = handler;
        this.fromFrames = fromFrames;
        this.width = width;
        this.height = height;
        this.frameLoader = loader;
        this.position = position;
    }

    @Override
    public void run() {
        Logger2.logVerbose(TAG, "开始执行线程");
        // fromFrames takes priority over saveToFile. decodeFrameAt is reached only through the
        // first constructor with saveToFile false, and then it asks for the frame at time 0.
        if (fromFrames) {
            loadFromFrameList();
        } else {
            if (saveToFile) {
                saveThumbnailToFile();
            } else {
                decodeFrameAt();
            }
        }
    }

    /**
     * 将缩略图缓存到文件
     */
    private void saveThumbnailToFile() {
        Bitmap bitmap;
        bitmap = extractVideoThumb(sourcePath, width, height, MediaStore.Video.Thumbnails.MINI_KIND);

        Message message = new Message();
        message.obj = new ResultHolder(listener, imageView);
        if (bitmap == null) {
            message.what = 13;
            handler.sendMessage(message);
        } else {
            BitmapUtils.saveBitmap(bitmap, outputDir, fileName, 100);
            message.what = 12;
            Bundle b = new Bundle();
            // The path is a plain concatenation, so outputDir needs a trailing separator:
            // "/cache/thumbs/" and "a.jpg" give "/cache/thumbs/a.jpg".
            b.putString("path", outputDir + fileName);
            message.setData(b);
            handler.sendMessage(message);
        }

    }

    private void decodeFrameAt() {
        Bitmap bitmap = extractFrameAt(sourcePath, frameTime, width, height);
        Message message = new Message();
        message.obj = new ResultHolder(listener, imageView);

        if (bitmap == null) {
            message.what = 13;
            handler.sendMessage(message);
        } else {
            message.what = 14;
            Bundle b = new Bundle();
            b.putParcelable("bitmap", bitmap);
            // No position is put in this bundle, so the handler reports 0 for it.
            message.setData(b);
            handler.sendMessage(message);
        }
    }

    /**
     * 从帧序列中抽取指定某一帧生成缩略图
     */
    private void loadFromFrameList() {
        if (frameLoader == null) {
            frameLoader = new VideoFrameReader(frames);
        }
        // The frame time, width and height go straight to the reader; a null result becomes
        // message 13.
        Bitmap bitmap = frameLoader.getFrameScaled(frameTime, width, height, false);
        Message message = new Message();
        message.obj = new ResultHolder(listener, imageView);
        if (bitmap == null) {
            message.what = 13;
            handler.sendMessage(message);
        } else {
            message.what = 14;
            Bundle b = new Bundle();
            b.putParcelable("bitmap", bitmap);
            b.putInt("position", position);
            message.setData(b);
            handler.sendMessage(message);
        }
    }

    // 用于生成视频缩略图
    private Bitmap extractVideoThumb(String videoPath, int width, int height, int kind) {
        // createVideoThumbnail can return null, and extractThumbnail then returns null too, which
        // the caller reports as a failure.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // Center-crops and scales to width by height. OPTIONS_RECYCLE_INPUT recycles the full-size
        // source bitmap.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    public Bitmap extractFrameAt(String path, long timeUs, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // timeUs is in microseconds. With no option given, the retriever returns a nearby sync
            // frame rather than the exact one.
            bitmap = retriever.getFrameAtTime(timeUs);
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
            // IllegalArgumentException is caught first and returns null with no log, because it is
            // a subclass of RuntimeException. Any other runtime error is logged here and also
            // yields null.
            Logger2.logVerbose(TAG, "Exception:" + ex.toString());
        } finally {
            try {
                // Released in finally so the native retriever is freed on every path; errors from
                // release itself are ignored.
                retriever.release();
            } catch (Exception ex) {
            }
        }
        if (bitmap != null)
            return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return null;
    }

    /**
     * Carries the listener and view to the handler thread in msg.obj. As an inner class, it also
     * holds a reference to its task.
     */
    public class ResultHolder {
        ImageLoadListener listener;
        ImageView imageView;

        public ResultHolder(ImageLoadListener listener, ImageView view) {
            this.listener = listener;
            this.imageView = view;
        }
    }
}
