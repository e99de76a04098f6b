// Stand-in for the engine's native log writer (metis-core, absent here): it appends each message
// as a line to the log file opened, up to the size given.
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@Implements(className = "com.brivano.core.jni.MessageWriterJni")
public class ShadowMessageWriterJni {
    private static File sFile;
    private static long sMaxSize;

    @Implementation
    protected synchronized int open(String logPath, long maxLogSize, int logLevel) {
        if (logPath == null) return -1;
        File file = new File(logPath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        sFile = file;
        sMaxSize = maxLogSize;
        return 0;
    }

    @Implementation
    protected synchronized int write(String message) {
        if (sFile == null || message == null) return -1;
        if (sMaxSize > 0 && sFile.length() + message.length() + 1 > sMaxSize) return -1;
        try (FileWriter out = new FileWriter(sFile, true)) {
            out.write(message + "\n");
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected synchronized void close() {
        sFile = null;
    }
}
