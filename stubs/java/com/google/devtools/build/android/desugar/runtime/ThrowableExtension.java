package com.google.devtools.build.android.desugar.runtime;

import java.io.PrintWriter;

/**
 * Stand-in for the desugar runtime class that Android's build tool injects: prints a throwable's trace.
 */
public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void printStackTrace(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }
}
