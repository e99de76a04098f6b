// Stand-in for the V5KF customer-service SDK renamed into the app (not served): view helpers; processImageFile leaves the downloaded file as it is.
package com.solrarix.client.ui.image;

import android.content.Context;

public class ViewUtils {
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void processImageFile(String path) {
    }
}
