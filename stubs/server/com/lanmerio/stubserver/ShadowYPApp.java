package com.lanmerio.stubserver;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.NotificationDb;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric host fix, registered in robolectric.properties. Robolectric runs many tests in one JVM
 * and builds a new YPApp for each, where a device has one application per process:
 * - onCreate first clears the singletons that keep the previous test's application (ARouter's init
 *   state and route tables, NotificationDb's helper, DownloadManager's context and store, LeakCanary's installed
 *   watcher, the default EventBus with the previous test's subscribers, ButterKnife's click debounce left
 *   off by a click whose re-enable was posted to a view that never ran it, ClickUtil's last tap), so each
 *   application starts as in a fresh process;
 * - the startup job that loadAsync hands to its own thread runs before the test body instead of
 *   beside it: that job empties the cache directory (initFiles), which would take files a test has
 *   just written there, and a startup thread would otherwise run on into the next test.
 */
@Implements(YPApp.class)
public class ShadowYPApp extends ShadowApplication {
    @RealObject
    private Application realApp;

    @Implementation
    protected void onCreate() {
        // ClipboardUtil keeps the clipboard of the application that first asked for it.
        ReflectionHelpers.setStaticField(com.lanmerio.ypbasemodule.util.ClipboardUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ARouter.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        LogisticsCenter.suspend();
        NotificationDb.databaseHelper = null;
        NotificationDb.database = null;
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadManager.class, "context", null);
        ReflectionHelpers.setStaticField(DownloadManager.class, "taskParams", null);
        ClickUtil.resetClickState();
        LeakCanaryInternals.installedRefWatcher = null;
        ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(LeakCanaryInternals.class, "leakDirectoryProvider", null);
        // Through @Direct this runs YPApp's own onCreate, not this shadow again, so the real body
        // follows the resets above.
        reflector(YPAppReflector.class, realApp).onCreate();
    }

    /** The body of YPApp.loadAsync's job, on the calling thread. */
    @Implementation
    protected void loadAsync() {
        ReflectionHelpers.callInstanceMethod(realApp, "initAllModules");
        ReflectionHelpers.callInstanceMethod(realApp, "initCrashHandler");
        ReflectionHelpers.callInstanceMethod(realApp, "initV5kf");
        ReflectionHelpers.callInstanceMethod(realApp, "initFURender");
        ReflectionHelpers.setField(realApp, "refWatcher", LeakCanary.install(realApp));
    }

    @ForType(YPApp.class)
    interface YPAppReflector {
        @Direct
        void onCreate();
    }
}
