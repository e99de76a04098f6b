/*
 * A process-wide singleton around a cached thread pool. getInstance creates it lazily with
 * double-checked locking on a volatile field, and execute hands each Runnable to the pool, which
 * reuses idle threads and starts new ones as needed.
 */
package com.lanmerio.ypbasemodule.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager
{
    ExecutorService executor = null;
    private static volatile ThreadPoolManager instance = null;


    private ThreadPoolManager()
    {
        executor = Executors.newCachedThreadPool();
    }

    public static ThreadPoolManager getInstance()
    {
        if (instance == null)
        {
            synchronized (ThreadPoolManager.class)
            {
                if (instance == null)
                {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task asynchronously; failures inside it do not reach the caller.
     */
    public void execute(Runnable runnable)
    {
        executor.execute(runnable);
    }
}
