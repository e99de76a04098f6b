// Stand-in for the elvenor ad SDK (not served): its loader; there is no remote ad code to load here.
package com.elvenor.advlib.__bootstrap__;

import android.app.Activity;

public class LoadRemote {
    public static void LoadRemote(Activity activity) {
    }
}
