/*
 * Runs thumbnail jobs for image views on a small thread pool and hands their results back through
 * a handler. Each load call wraps its arguments in an ImageTask and queues it. The task decodes
 * off the calling thread, then posts a message that the handler turns into a listener call.
 * Frame-sequence loads share one VideoFrameReader that is kept across calls. release tears down
 * the reader, the pool and any results not yet delivered.
 */
package com.lanmerio.veltezo.share.thumbnail;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.rentevio.recordlib.model.VideoFrameReader;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader2 {
    private static final String TAG = ImageLoader2.class.getSimpleName();
    /**
     * The pool keeps 2 core threads and allows up to 5, and idle extra threads end after 3
     * seconds. Extra threads start only once this 256-slot queue is full. If that happens while 5
     * threads are busy, the oldest waiting task is dropped to make room.
     */
    private ArrayBlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<Runnable>(256);
    private VideoFrameReader frameCache;
    private ImageLoadListener listener;


    //执行缩略图抽取
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 5, 3, TimeUnit.SECONDS, taskQueue, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * The no-argument Handler binds to the looper of the thread that builds this loader, so
     * listener calls run there. Messages without a holder, listener or view are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImageTask.ResultHolder holder = null;
            if (msg.obj instanceof ImageTask.ResultHolder) {
                holder = (ImageTask.ResultHolder) msg.obj;
            }
            if (holder == null || holder.listener == null || holder.imageView == null) {
                return;
            }

            switch (msg.what) {
                case 14:
                    holder.listener.onImageLoaded(msg.getData().getInt("position"), holder.imageView, msg.getData().getParcelable("bitmap"));
                    break;
                case 12:
                    // Message 12 carries no position in its bundle, so getInt reports 0.
                    holder.listener.onImageLoaded(msg.getData().getInt("position"), holder.imageView, msg.getData().getString("path"));
                    break;
                case 13:
                    holder.listener.onImageFailed(holder.imageView);
                    break;
            }
        }
    };

    public ImageLoader2() {
    }

    /**
     * 加载图片
     */
    public void loadImage(ImageView imgView, String videoPath, String cacheDir,
                          String cacheFileName, int destWidth, int destHeight, ImageLoadListener listener) {
        this.listener = listener;
        ImageTask task = new ImageTask(imgView, videoPath, cacheDir, cacheFileName, destWidth, destHeight, listener, handler, true);
        executor.execute(task);
    }

    /**
     * 加载帧序列中指定某一帧的缩略图
     *
     * @param view   将缩略图放到此控件上
     * @param frames 帧路径序列
     * @param timeUs 此次从序列中取其中某一帧
     * @param listener 图片加载完成之后的回调
     * @param destWidth 目标宽
     * @param destHeight 目标高
     * @param position 帧页序
     */
    public void loadVideoFrames(ImageView view, List<String> frames, long timeUs, ImageLoadListener listener, int destWidth, int destHeight, int position) {
        this.listener = listener;
        // The reader is built from the frames list of the first call and reused for every later
        // call until release.
        if (frameCache == null) {
            frameCache = new VideoFrameReader(frames);
        }
        ImageTask task = new ImageTask(view, frames, timeUs, listener, handler, destWidth, destHeight, true, frameCache, position);
        executor.execute(task);
    }


    public void release() {
        trimCache(256);
        if (frameCache != null) {
            frameCache.release();
        }
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones. Under
            // DiscardOldestPolicy, loads sent after this are silently discarded.
            executor.shutdownNow();
        }
        if (handler != null) {
            // Removes results already posted but not yet handled, so no listener is called after
            // release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void trimCache(int maxCacheNum) {
    }

}
