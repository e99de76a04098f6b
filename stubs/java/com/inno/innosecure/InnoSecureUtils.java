// Stand-in for the Inno secure SDK (not served): no native encoder here, so secureSo gives null.
package com.inno.innosecure;

import android.content.Context;

public class InnoSecureUtils {

    public static void init(Context context, String packageName) {
    }

    public static byte[] secureSo(Context context, String params, String packageName) {
        return null;
    }
}
