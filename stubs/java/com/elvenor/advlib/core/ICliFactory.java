// Stand-in for the elvenor ad SDK (not served): makes ad requests.
package com.elvenor.advlib.core;

import android.app.Activity;

public class ICliFactory {
    public ICliFactory(Activity activity) {
    }

    public AdRequest getADRequest() {
        return new AdRequest();
    }
}
