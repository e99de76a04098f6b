package com.lanmerio.ypnetmodule.scheduler;

import a.a.e_2;
import a.a.i_2;
import a.a.q;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.a.b_2;

/**
 * Shares one pool of five threads across all transformed streams, then switches delivery to the
 * scheduler from a.a.a.b.a_2.
 */
public class IoSchedulerTransformer<T> implements i_2<T, T> {
    /**
     * Static, so the pool is shared by every instance and is never shut down.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(5);
    private static q scheduler = a.a.h.a_2.a(threadPool);

    @Override
    public b_2<T> a(e_2<T> upstream) {
        return upstream.b(scheduler).c(scheduler)
                .a(a.a.a.b.a_2.a());
    }
}
