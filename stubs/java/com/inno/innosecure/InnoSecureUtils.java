package com.inno.innosecure;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Inno secure SDK (not public), whose native library encrypts request data with a
 * device-bound secret. Without it the data goes out as its UTF-8 bytes.
 */
public class InnoSecureUtils {

    public static void init(Context context, String packageName) {
    }

    public static byte[] secureSo(Context context, String params, String packageName) {
        return params.getBytes(StandardCharsets.UTF_8);
    }
}
