package com.lanmerio.ypnetmodule.scheduler;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.reactivestreams.Publisher;

/**
 * Shares one pool of five threads across all transformed streams, then switches delivery to the
 * Android main thread.
 */
public class IoSchedulerTransformer<T> implements FlowableTransformer<T, T> {
    /**
     * Static, so the pool is shared by every instance and is never shut down.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(5);
    private static Scheduler scheduler = Schedulers.from(threadPool);

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.subscribeOn(scheduler).unsubscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
