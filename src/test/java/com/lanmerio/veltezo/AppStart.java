package com.lanmerio.veltezo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanmerio.stubserver.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For tests: starts the app the way a person does. The backend stand-in is started (once), the
 * manifest's launcher activity (StartActivity) is launched under the real YPApp with its
 * permissions granted (as a person accepts the dialog), its splash fetches /app/start and moves
 * on after its delay, and the main activity it starts (MainActivityEx) is set up and returned.
 */
public class AppStart {
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /** Starts the backend (once) and the app from its launcher; returns the main activity shown next. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityClass(launch), launch).setup();
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return (T) Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    /**
     * Runs the main looper, advancing its clock, until done holds, giving background work (network,
     * threads) time between steps; fails after about 20 s.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in time");
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}
