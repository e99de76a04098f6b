// Stand-in for the face-beauty engine (FaceUnity renderer over its native library, absent here).
// Its licence check stays in force: the engine is set up with the licence from authpack, and
// this stand-in, like an engine without a valid licence, refuses it; beauty then stays off.
package com.brivano.core.image.faceucore;

import android.content.Context;
import android.util.Log;

public class FURenderer {
    private static final String TAG = "FURenderer";
    private static volatile boolean sLibraryInit = false;

    public static void initFURenderer(Context context) {
        byte[] licence = authpack.A();
        sLibraryInit = setup(licence);
        if (!sLibraryInit) {
            Log.e(TAG, "face beauty licence refused, beauty is off");
        }
    }

    /** The engine's licence check: refused. */
    private static boolean setup(byte[] licence) {
        return false;
    }

    public static boolean isLibraryInit() {
        return sLibraryInit;
    }
}
