/*
 * Wraps a task together with a delay value that callers read from the public field. run executes
 * the wrapped task at most once successfully, then drops the reference so later calls do nothing.
 * Any Throwable is caught, so nothing escapes run.
 */
package com.scwang.smartrefresh.layout.util;

/**
 * 安全任务
 */
public class DelayedRunnable implements Runnable {
    private Runnable b = null;
    public long a;

    public DelayedRunnable(Runnable runnable, long delay) {
        this.b = runnable;
        this.a = delay;
    }

    /**
     * The task is cleared only after it returns normally. Throwables are reported, except
     * NoClassDefFoundError, which is dropped.
     */
    @Override
    public void run() {
        try {
            if (b != null) {
                b.run();
                b = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
