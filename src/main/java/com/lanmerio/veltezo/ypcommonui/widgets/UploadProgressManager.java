/*
 * Keeps one upload progress view per Activity and hands it to the shared UploadProgressPresenter.
 * attach either reuses the view cached for that Activity or creates a new one and layers it over
 * the window content. removeProgressView detaches the view from the presenter and drops it from
 * the cache. release clears and nulls the cache; after that, every method skips the map through
 * its null checks.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.ypcommonutils.R;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypcommondefinemodule.base.EmptyView;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传进度条
 */

public class UploadProgressManager implements EmptyView {
    private static volatile UploadProgressManager instance;
    /**
     * Keyed by the Activity instance given to attach; entries stay until removeProgressView or
     * release removes them.
     */
    private Map<Context, ProgressView> uploadViews = new HashMap<>();

    @Override
    public boolean attach(Context context) {
        if (context instanceof Activity) {
            View rootView = ((Activity) context).findViewById(R.id.root_upload_progress);
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).removeView(rootView);
            // A found view means this Activity already got one from addProgressView. The cached
            // instance is then attached to the presenter instead of a new one, and it is null if
            // release ran in between.
            if (rootView != null) {
                ProgressView view = uploadViews != null ? uploadViews.get(context) : null;
                UploadProgressPresenter.getInstance().attachView(view);
            } else {
                addProgressView(((Activity) context));
            }
        }
        return true;
    }

    private void addProgressView(Activity activity) {
        UploadProgressView view = new UploadProgressView(activity);
        if (uploadViews != null) {
            uploadViews.put(activity, view);
        }
        // Wrapped size, pinned to the end edge with a 10dp right margin and a 45dp top margin,
        // added above the Activity's own content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.rightMargin = ScreenUtils.dpToPx(10);
        params.topMargin = ScreenUtils.dpToPx(45);
        activity.getWindow().addContentView(view, params);
    }

    public void removeProgressView(Context context) {
        if (uploadViews != null && uploadViews.containsKey(context)) {
            UploadProgressPresenter.getInstance().detachView(uploadViews.get(context));
            uploadViews.remove(context);
        }
    }

    @Override
    public void release() {
        try {
            if (uploadViews != null) {
                uploadViews.clear();
                uploadViews = null;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public ManagerType getManagerType() {
        return ManagerType.kMTGlobalUploadViewManager;
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static UploadProgressManager getInstance() {
        if (instance == null) {
            synchronized (UploadProgressManager.class) {
                if (instance == null) {
                    instance = new UploadProgressManager();
                }
            }
        }
        return instance;
    }
}
