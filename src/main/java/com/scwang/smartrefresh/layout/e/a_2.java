package com.scwang.smartrefresh.layout.e;

/**
 * 安全任务
 */
public class a_2 implements Runnable {
    private Runnable b = null;
    public long a;

    public a_2(Runnable runnable, long delay) {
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
