/*
 * Native hooks for the log file path, an on/off switch and closing.
 */
package com.brinotia.media.decode;

class LogJni {
    static native void close();
    
    static native void setFile(String filePath);

    static native void enable(boolean enable);
}
