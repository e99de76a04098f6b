/*
 * Keeps a clock aligned to server time. updateServerTime stores seconds, a HandlerThread-backed
 * handler advances them by one each second through tick, and getCurrentTime returns milliseconds.
 * post holds runnables in a queue until a server time is known, and updateServerTime drains that
 * queue. init must run before tick, since tick posts to the handler that init creates.
 */
package com.lanmerio.ypcommondefinemodule.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanmerio.ypcommondefinemodule.base.AppController;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <p>  唯一的更新本地的时间的任务
 *
 */
public class LocaleTimeManager {


    /**
     * 唯一的实例化实例
     */
    private static LocaleTimeManager instance;
    /**
     * 服务器时间，单位秒
     */
    private final AtomicLong serverTime = new AtomicLong( 0 );

    /**
     * 因为没有服务器时间没有启动的任务
     */
    private final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable> ();

    /**
     * handler
     */
    private Handler handler;

    private LocaleTimeManager() {
    }

    /**
     * 获取唯一的实例
     *
     * @return 唯一的实例
     */
    public static LocaleTimeManager getInstance() {
        // Created lazily; the second check inside the lock stops two racing threads from each
        // building an instance.
        if (instance == null) {
            synchronized (LocaleTimeManager.class) {
                if (instance == null) {
                    instance = new LocaleTimeManager ();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 LocaleTimeTask
     */
    public void init() {
        Logger2.logError("init LocaleTimeTask");
        if (handler != null) {
            Logger2.logError("LocaleTimeTask already init");
        } else {
            HandlerThread handlerThread = new HandlerThread ("LocaleTimeThread",
                    8 + 1);
            handlerThread.start ();
            // The handler is assigned before tick() runs because tick posts its next run to it.
            handler = new LocaleTimeHandler (handlerThread.getLooper ());
            tick ();
        }
    }

    public void updateServerTime(long time) {
        // Zero or negative times are ignored, which leaves serverTime and the pending queue
        // unchanged.
        if (time > 0) {
            serverTime.lazySet ( time );
            Runnable var;
            // Queued tasks run on the caller's thread here, not through submitToExecutor.
            while ((var = pendingTasks.poll ()) != null) {
                 var.run();
            }
        }
    }

    public long getCurrentTime() {
        long var = serverTime.get ();
        // Before any server time arrives this falls back to device milliseconds. Afterwards a
        // stored 100 seconds returns 100000.
        if (var  <= 0)
            return System.currentTimeMillis ();
        else
            return var * 1000;
    }

    public void post(Runnable runnable) {
        AppController var1 = AppContext.getManager ();
        if (var1 != null) {
            // With no AppController registered, the runnable is dropped and not queued.
            if (serverTime.get () > 0)
                var1  .submitToExecutor (runnable);
            else {
                pendingTasks.add ( runnable );
            }
        }
    }


    public long tick() {
        // The next tick is scheduled 1000 ms ahead before counting, so the loop keeps running for
        // the life of the thread.
        handler.postDelayed (new Runnable () {
            @Override
            public void run() {
                tick ();
            }
        }, 1000);
        long var = serverTime.get ();
        // Only a known time is advanced. The method returns the new value in milliseconds, or 0
        // while no server time is set.
        return var > 0 ? serverTime.incrementAndGet ()*1000:0;
    }

    private static class LocaleTimeHandler extends Handler {
        LocaleTimeHandler(Looper looper){
            super(looper);
        }
    }

}
