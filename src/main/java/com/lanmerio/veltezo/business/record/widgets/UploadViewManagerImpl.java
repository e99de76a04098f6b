/*
 * Places one upload badge per Activity into that Activity's window and keeps each badge keyed by
 * its Activity. attach either hands an Activity's existing badge back to the shared presenter or
 * creates a new one. removeUploadView detaches a badge and forgets its Activity. release clears
 * and nulls the map, after which new badges are no longer recorded.
 */
package com.lanmerio.veltezo.business.record.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;

import java.util.HashMap;
import java.util.Map;

public class UploadViewManagerImpl implements UploadViewManager {
    /**
     * One badge per Activity, held until removeUploadView (at the Activity's destroy) or release().
     */
    private Map<Context, UploadProgressDisplay> viewMap = new HashMap<>();

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTGlobalUploadViewManager;
    }

    @Override
    public boolean attach(Context context) {
        // Reattaches the badge already in this Activity or creates one; always returns true.
        if (context instanceof Activity) {
            // When this layout id is found in the Activity, the map's entry for that Activity is
            // reattached instead of adding a new badge.
            View view = ((Activity)context).findViewById(R.id.root_upload_progress);
            ((ViewGroup)((Activity)context).getWindow().getDecorView()).removeView(view);
            if (view != null) {
                UploadProgressDisplay uploadProgressVie = viewMap.get(context);
                UploadPresenterImpl.getInstance().attach(uploadProgressVie);
            } else {
                addUploadView((Activity) context);
            }
        }
        return true;
    }

    private void addUploadView(Activity activity) {
        // The view's constructor already attaches the new badge to the presenter.
        UploadProgressView uploadProgressView = new UploadProgressView(activity);

        if (viewMap != null) {
            viewMap.put(activity, uploadProgressView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.rightMargin = ScreenUtils.dpToPx(10);
        params.topMargin = ScreenUtils.dpToPx(45);

        // addContentView layers the badge over the existing content at the top end, 10 dp in from
        // the edge and 45 dp down.
        activity.getWindow().addContentView(uploadProgressView, params);
    }

    /**
     * Detaches the Activity's badge from the presenter and forgets the Activity; meant for its
     * destroy.
     */
    public void removeUploadView(Context context) {
        if (viewMap != null && viewMap.containsKey(context)) {
            // The removed badge is passed to detach, so the presenter unsubscribes only if that
            // badge is the one currently attached.
            UploadPresenterImpl.getInstance().detach(viewMap.remove(context));
        }
    }

    @Override
    public void release() {
        try {
            if (viewMap != null) {
                viewMap.clear();
                viewMap = null;
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }
}
